/*
 * Handles broadcasts from the JPush SDK by branching on the intent action. Most actions are only
 * logged. When a notification is opened, handleSkip parses its extra JSON and starts a web page, a
 * product detail screen or the main screen. Parse failures are caught in onReceive and only
 * printed.
 */
package com.jalrotro.aibei.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.jalrotro.aibei.ui.WebViewActivity;
import com.jalrotro.aibei.ui.home.ProductDetailActivity;
import com.jalrotro.aibei.ui.main.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d("极光-》", "onReceive - " + intent.getAction());

        // Read before the action is known, although only the notification-opened branch uses it.
        String jsonStr = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // registration needs no handling
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d("极光-》", "收到了自定义消息。消息内容是：" + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            System.out.println("收到了通知");
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            System.out.println("用户点击打开了通知");
            Log.d("极光-》", "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
            // 在这里可以自己写代码去定义用户点击后的行为
            try {
                handleSkip(context, jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            System.out.println("该方法执行了");
            Log.d("极光-》", "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else {
            Log.d("极光-》", "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Expects skipType and skipContent as string keys. getString throws JSONException if either is
     * missing, and onReceive catches it. A skipType other than "1", "2" or "3" starts nothing.
     */
    private void handleSkip(Context context, String jsonStr) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonStr);
        String skipType = jsonObject.getString("skipType");
        String skipContent = jsonObject.getString("skipContent");
        switch (skipType) {
            case "1":
                // The new-task starters let these screens open from the receiver's context, which
                // may not be an activity.
                WebViewActivity.startInNewTask(context, skipContent);
                break;
            case "2":
                ProductDetailActivity.startNewTask(context, skipContent, "");
                break;
            case "3":
                // Converts a 1-based number to 0-based and clamps it. "3" gives 2. "0" gives -1,
                // which is clamped to 0. "abc" fails parsing and gives 0.
                int pos = 0;
                try {
                    pos = Integer.parseInt(skipContent) - 1;
                    if (pos < 0) pos = 0;
                } catch (NumberFormatException e) {
                    pos = 0;
                }
                MainActivity.startWithPosition(context, pos);
                break;
        }
    }
}
