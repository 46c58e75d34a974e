/*
 * Builds a grid of TextView keys into a container view and routes each tap to a KeyboardCallback,
 * so the callback alone changes the text. The showing flag follows showKeyboard and hideKeyboard,
 * which switch the container's visibility and notify the callback when one is set.
 * setKeyboardCallback must run before the first key tap.
 */
package com.jalrotro.aibei.widget.keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An on-screen number pad built in code into a container: rows 1 2 3 / 4 5 6 / 7 8 9 / 清空 0 删除.
 * A key reports onKeyClick(key, position) and then onInput(digit), onClear() or onDelete(); the
 * callback edits the field. Showing and hiding the pad shows and hides the container.
 */
public class KeyboardNumberUtil {
    public enum CUSTOMER_KEYBOARD_TYPE {
        NUMBER
    }

    public interface KeyboardCallback {
        void onKeyboardShow();

        void onKeyboardHide();

        void onKeyClick(View view, int position);

        void onDelete();

        void onInput(String code);

        void onClear();
    }

    private static final String KEY_CLEAR = "清空";
    private static final String KEY_DELETE = "删除";
    /**
     * The pad is read row by row from this array, and a key's position is its index here, so 9 is
     * 清空, 10 is 0 and 11 is 删除.
     */
    private static final String[] NUMBER_KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", KEY_CLEAR, "0", KEY_DELETE};

    private final View container;
    private KeyboardCallback keyboardCallback;
    private boolean showing;

    /**
     * Replaces whatever the container held with a new pad, hidden until showKeyboard(). The keys
     * type into editText through the callback.
     */
    public KeyboardNumberUtil(Activity activity, View container, CUSTOMER_KEYBOARD_TYPE type, EditText editText) {
        this.container = container;
        // The container must be a ViewGroup, or this cast throws ClassCastException.
        ViewGroup parent = (ViewGroup) container;
        parent.removeAllViews();
        parent.addView(buildPad(activity), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Starts hidden, which matches showing being false.
        container.setVisibility(View.GONE);
    }

    private View buildPad(Activity activity) {
        // Each row is 52 dp high, converted to pixels for this screen.
        int keyHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52,
                activity.getResources().getDisplayMetrics());
        LinearLayout pad = new LinearLayout(activity);
        pad.setOrientation(LinearLayout.VERTICAL);
        pad.setBackgroundColor(Color.parseColor("#DDDDDD"));
        LinearLayout row = null;
        for (int i = 0; i < NUMBER_KEYS.length; i++) {
            // Each index divisible by 3 starts a new row, so the 12 keys begin rows at 0, 3, 6 and
            // 9.
            if (i % 3 == 0) {
                row = new LinearLayout(activity);
                pad.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyHeight));
            }
            TextView key = new TextView(activity);
            key.setText(NUMBER_KEYS[i]);
            key.setGravity(Gravity.CENTER);
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            key.setTextColor(Color.parseColor("#333333"));
            key.setBackgroundColor(Color.WHITE);
            // A final copy of i, so each listener reports its own key's index.
            final int position = i;
            key.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(v, position);
                }
            });
            // Width 0 with weight 1 splits a row into three equal columns, and the 1-pixel margins
            // let the grey pad show between keys as grid lines.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.setMargins(1, 1, 1, 1);
            row.addView(key, params);
        }
        return pad;
    }

    private void onKey(View key, int position) {
        // A tap before setKeyboardCallback throws NullPointerException here, since the callback is
        // not checked.
        keyboardCallback.onKeyClick(key, position);
        String text = NUMBER_KEYS[position];
        // Matched on the key's label, so the two word keys go to onClear and onDelete and every
        // digit goes to onInput.
        if (KEY_CLEAR.equals(text)) {
            keyboardCallback.onClear();
        } else if (KEY_DELETE.equals(text)) {
            keyboardCallback.onDelete();
        } else {
            keyboardCallback.onInput(text);
        }
    }

    public void setKeyboardCallback(KeyboardCallback keyboardCallback) {
        this.keyboardCallback = keyboardCallback;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * May come before setKeyboardCallback; the callback then hears only later changes.
     */
    public void showKeyboard() {
        container.setVisibility(View.VISIBLE);
        showing = true;
        if (keyboardCallback != null) {
            keyboardCallback.onKeyboardShow();
        }
    }

    public void hideKeyboard() {
        // The callback is notified even when the pad was already hidden, because showing is not
        // checked first.
        container.setVisibility(View.GONE);
        showing = false;
        if (keyboardCallback != null) {
            keyboardCallback.onKeyboardHide();
        }
    }
}
