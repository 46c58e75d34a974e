package com.jalrotro.aibei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * The "me" tab's menu block. A vertical drag that starts on one of its entries is taken from the
 * entry, so the layout's own touch listener can stretch it; a plain tap still reaches the entry.
 */
public class MyLayout extends RelativeLayout {
    private final int touchSlop;
    private float downY;

    public MyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                return Math.abs(ev.getRawY() - downY) > touchSlop;
        }
        return false;
    }
}
