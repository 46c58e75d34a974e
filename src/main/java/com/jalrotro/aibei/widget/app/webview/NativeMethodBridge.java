/*
 * Methods that page scripts call through the WebView's JavaScript interface, each acting on the
 * Activity passed in. They open the main screen and post the chosen limits on EventBus, dial a
 * number after asking for CALL_PHONE, start a customer-service chat, open a link in another app,
 * and open the feedback screen. dial is private and reaches the main thread only through tel.
 */
package com.jalrotro.aibei.widget.app.webview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.jalrotro.aibei.app.config.ApiKeys;
import com.jalrotro.aibei.events.LimitEvent;
import com.jalrotro.aibei.ui.main.MainActivity;
import com.jalrotro.aibei.ui.my.activity.FeedBackActivity;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class NativeMethodBridge {
    private Activity activity;

    public NativeMethodBridge(Activity activity) {
        this.activity = activity;
    }

    /**
     * 拨打电话（直接拨打电话）
     *
     * @param phone 电话号码
     */
    private void dial(final String phone) {
        // Example: " 12-34 " becomes "1234".
        final String phoneNum = phone.replaceAll("-", "").trim();
        RxPermissions rxPermissions = new RxPermissions(activity);
        // The request completes asynchronously; when permission is denied, nothing happens.
        rxPermissions.request(new String[]{Manifest.permission.CALL_PHONE})
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
                            try {
                                // A failed call start is logged and dropped.
                                activity.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    //define interface to provide call to javascript
    @JavascriptInterface
    public void endQueAnd(int min, int max) {
        MainActivity.start(activity);
        // A plain post reaches only subscribers registered at that moment.
        EventBus.getDefault().post(new LimitEvent(min, max));
    }

    @JavascriptInterface
    public void tel(final String number) {
        // a page calls on the WebView's bridge thread; asking for the permission needs the main thread
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dial(number);
            }
        });
    }

    @JavascriptInterface
    public void telAuto(){
        Information information = new Information();
        information.setAppkey(ApiKeys.appKey);
        information.setUseVoice(true);
        // The channel is initialised before the chat starts; the chat uses the app key with voice
        // enabled.
        SobotApi.initSobotChannel(activity);
        SobotApi.startSobotChat(activity, information);
    }

    @JavascriptInterface
    public void download(String link) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri href = Uri.parse(link);
        intent.setData(href);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The page's link is opened with ACTION_VIEW; unlike dial, a failure here is not caught.
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void toFeedback() {
        FeedBackActivity.start(activity);
    }
}
