package com.jalrotro.aibei.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame around the "me" tab's content.
 */
public class LoadingLayout extends FrameLayout {

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
