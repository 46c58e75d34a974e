/*
 * setSplashData stores the image and action URLs in ConfigPrefs, and each later show() reads them
 * back. show() lays a white full-window FrameLayout over the decor view, holding the image and a
 * skip label, and a Handler counts down once a second. The overlay goes away when the count runs
 * out, when the skip label is tapped or when an image with an action URL is tapped. Each path runs
 * through dismiss, which removes the overlay and then tells the listener whether the user caused
 * it.
 */
package com.jalrotro.aibei.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrotro.aibei.packing.widgets.ImageLoader;

/**
 * Splash ad over the whole window: the image saved by setSplashData (or the default image), a
 * skip button counting down the seconds, and a tap on the image that hands its action URL on.
 */
public class SplashView {
    private static final String KEY_IMG_URL = "splash_img_url";
    private static final String KEY_ACTION_URL = "splash_action_url";

    public interface OnSplashActionListener {
        void onImageClick(String actionUrl);

        /**
         * initiativeDismiss is true after a skip or image tap and false when the countdown ends.
         */
        void onDismiss(boolean initiativeDismiss);
    }

    /**
     * An empty image URL makes later show() calls fall back to the default image resource.
     */
    public static void setSplashData(Activity activity, String imgUrl, String actionUrl) {
        ConfigPrefs.put(KEY_IMG_URL, imgUrl);
        ConfigPrefs.put(KEY_ACTION_URL, actionUrl);
    }

    public static void show(Activity activity, final int seconds, int defaultImgRes, final OnSplashActionListener listener) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final FrameLayout splash = new FrameLayout(activity);
        splash.setBackgroundColor(Color.WHITE);
        // Clickable, so taps on the overlay are consumed and do not reach the screen underneath.
        splash.setClickable(true);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String imgUrl = ConfigPrefs.getString(KEY_IMG_URL);
        if (TextUtils.isEmpty(imgUrl)) {
            image.setImageResource(defaultImgRes);
        } else {
            ImageLoader.with(activity).load(imgUrl).error(defaultImgRes).into(image);
        }
        splash.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView skip = new TextView(activity);
        skip.setBackgroundColor(0x99000000);
        skip.setTextColor(Color.WHITE);
        skip.setPadding(24, 12, 24, 12);
        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        skipParams.setMargins(0, 48, 32, 0);
        splash.addView(skip, skipParams);
        decor.addView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final Handler handler = new Handler();
        final Runnable tick = new Runnable() {
            // With seconds 3, the runs show 跳过 3, 2 and 1 a second apart, and the fourth run
            // dismisses.
            int left = seconds;

            @Override
            public void run() {
                // No parent means a tap already removed the overlay, so the pending tick stops
                // without a second onDismiss.
                if (splash.getParent() == null) {
                    return;
                }
                if (left <= 0) {
                    dismiss(decor, splash, false, listener);
                    return;
                }
                skip.setText("跳过 " + left--);
                handler.postDelayed(this, 1000);
            }
        };
        // Runs at once so the label has text before the first frame; with seconds 0 or less, the
        // overlay is dismissed here, before any click listener is set.
        tick.run();
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(decor, splash, true, listener);
            }
        });
        // Read once, so a later setSplashData does not change what this overlay opens.
        final String actionUrl = ConfigPrefs.getString(KEY_ACTION_URL);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no action URL, a tap on the image does nothing and the countdown goes on.
                if (!TextUtils.isEmpty(actionUrl)) {
                    listener.onImageClick(actionUrl);
                    dismiss(decor, splash, true, listener);
                }
            }
        });
    }

    private static void dismiss(ViewGroup decor, View splash, boolean initiative, OnSplashActionListener listener) {
        // Removing first means a still-pending tick finds no parent and stops.
        decor.removeView(splash);
        listener.onDismiss(initiative);
    }
}
