package com.jalrotro.aibei.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jalrotro.aibei.R;

/**
 * An EditText with a clear icon at its right end while it holds text; tapping the icon empties
 * the field. The icon is the right compound drawable, so it lies between getTotalPaddingRight()
 * and getPaddingRight() from the right edge.
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable clearIcon;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = ContextCompat.getDrawable(context, R.drawable.icon_close);
        int size = (int) getTextSize();
        clearIcon.setBounds(0, 0, size, size);
        showClearIcon(length() > 0);
        addTextChangedListener(new TextChangeWatcher(s -> showClearIcon(s.length() > 0)));
    }

    private void showClearIcon(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
