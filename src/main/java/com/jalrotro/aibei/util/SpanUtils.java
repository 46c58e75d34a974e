package com.jalrotro.aibei.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class SpanUtils {

    /**
     * Colours the characters from start (inclusive) to end (exclusive) of the view's text.
     */
    public static void setColorSpan(TextView textView, int start, int end, int color) {
        SpannableString text = new SpannableString(textView.getText());
        text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }
}
