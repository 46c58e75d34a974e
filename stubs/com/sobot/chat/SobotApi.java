/*
 * Stand-in for the Sobot customer-service chat SDK: there is no chat service here, so nothing is
 * set up and no chat screen is started.
 */
package com.sobot.chat;

import android.content.Context;

import com.sobot.chat.api.model.Information;

public class SobotApi {

    public static void initSobotChannel(Context context) {
    }

    public static void startSobotChat(Context context, Information information) {
    }
}
