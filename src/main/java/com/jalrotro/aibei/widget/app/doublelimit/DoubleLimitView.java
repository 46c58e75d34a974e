/*
 * Combines a DoubleSeekBar with a DoubleTextView whose two labels follow the thumbs. The seek bar
 * reports each thumb's 0–100 value and pixel offset, and the listener passes both to the text
 * view, which moves and relabels the matching text. This view takes every touch for itself,
 * forwards it to the seek bar and keeps its parent from intercepting, so a scrolling container
 * cannot take over a drag. The chosen limits are read back from the labels through getLimitNum.
 */
package com.jalrotro.aibei.widget.app.doublelimit;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.jalrotro.aibei.R;

public class DoubleLimitView extends FrameLayout {
    private DoubleSeekBar seekBar;
    private DoubleTextView textView;

    public DoubleLimitView(@NonNull Context context) {
        this(context, null);
    }

    public DoubleLimitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_double_limit, this);

        seekBar = view.findViewById(R.id.double_seek_bar);
        textView = view.findViewById(R.id.double_text);

        seekBar.setOnSeekBarChangeListener(new DoubleSeekBar.SeekBarChangeListener() {
            @Override
            public void onLeftChanged(DoubleSeekBar bar, int value, int position) {
                textView.updateLeft(position, value);
            }

            @Override
            public void onRightChanged(DoubleSeekBar bar, int value, int position) {
                textView.updateRight(position, value);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Repeated for every event, so the parent cannot start intercepting part-way through a
        // gesture while a thumb is dragged.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting all events sends every touch, including touches over the child views, to
        // onTouchEvent below.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event is passed without offsetting, so the seek bar reads its x as if in its own
        // coordinates.
        seekBar.onTouchEvent(event);
        return true;
    }

    public void reset() {
        seekBar.reset();
        textView.reset();
    }

    public void setValues(int min, int max) {
        textView.setValues(min, max);
    }

    public int[] getLimitNum() {
        return textView.getLimitNum();
    }
}
