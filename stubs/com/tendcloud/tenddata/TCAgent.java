/*
 * Stand-in for the TalkingData analytics SDK: there is no analytics service here, so events are
 * not recorded.
 */
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.Map;

public class TCAgent {

    public static void onEvent(Context context, String eventId, String label, Map<String, Object> params) {
    }
}
