/*
 * SwipeRefreshLayout whose spinner takes the colorPrimary colour, set once at construction. It has
 * only the AttributeSet constructor, so it can be created only the way layout inflation creates
 * it.
 */
package com.jalrotro.aibei.widget.app;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.jalrotro.aibei.R;

public class AppSwipeRefreshLayout extends SwipeRefreshLayout {
    public AppSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(ContextCompat.getColor(context, R.color.colorPrimary));
    }
}
