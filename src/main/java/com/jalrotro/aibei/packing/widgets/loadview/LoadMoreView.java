/*
 * Base class for load-more footers: a FrameLayout that leaves the LoadMoreState calls to
 * subclasses and gives itself full-width, content-height layout params.
 */
package com.jalrotro.aibei.packing.widgets.loadview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class LoadMoreView extends FrameLayout implements LoadMoreState {

    public LoadMoreView(@NonNull Context context) {
        this(context, null);
    }

    public LoadMoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set in the constructor so the footer has full width and wraps its height even when a
        // container adds it without explicit layout params.
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
    }
}
