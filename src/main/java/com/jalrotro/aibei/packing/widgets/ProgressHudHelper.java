package com.jalrotro.aibei.packing.widgets;

import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * 加载的进度提示
 */
public class ProgressHudHelper {
    /**
     * Only one HUD is kept for the whole app; a second show reuses or replaces it rather than
     * stacking.
     */
    private static KProgressHUD progressHud;
    /**
     * 显示DiLog
     */
    public static void show(Context context) {
        show(context, null);
    }

    /**
     * 显示DiLog
     */
    public static void show(Context context, String message) {
        if (context == null) {
            // A null context fails fast here instead of inside the HUD builder.
            throw new NullPointerException("context==null");
        }
        // An existing instance that is still showing is reused; otherwise a new
        // non-cancellable spinner HUD is created and the message may be null.
        if (progressHud != null&&progressHud.isShowing()) {
            progressHud.show();
        } else {
            progressHud = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel(message).setCancellable(false).setDimAmount(0.5f).show();
        }

    }



    public static void dismiss() {
        if (progressHud != null) {
            progressHud.dismiss();
            // Clearing the reference makes the next show build a fresh HUD.
            progressHud = null;
        }
    }
}
