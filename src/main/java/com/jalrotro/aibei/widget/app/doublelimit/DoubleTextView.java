/*
 * Shows two labels, each following one seek-bar thumb. updateLeft and updateRight shift a text by
 * translationX and map a 0–100 value onto one of six limit labels. The left label takes the step
 * the value falls in, and the right label takes the step above it. getLimitNum parses the current
 * label texts back into a minimum and a maximum.
 */
package com.jalrotro.aibei.widget.app.doublelimit;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalrotro.aibei.R;

public class DoubleTextView extends FrameLayout {
    private static final String[] LIMIT_LABELS = {"1", "1000", "2000", "5000", "10000", "10000+"};
    private TextView leftText;
    private TextView rightText;
    /**
     * 100 / 5 = 20 value units per label step.
     */
    private static float labelStep = 100f / (LIMIT_LABELS.length - 1);
    private int leftValue;
    private int rightValue;

    public DoubleTextView(@NonNull Context context) {
        this(context, null);
    }

    public DoubleTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_double, this);
        leftText = view.findViewById(R.id.left_text);
        rightText = view.findViewById(R.id.right_text);
    }

    /**
     * set values
     *
     * @param leftValue  left circle value
     * @param rightValue right circle value
     */
    public void setValues(int leftValue, int rightValue) {
        this.leftValue = leftValue;
        this.rightValue = rightValue;

        // The texts show the full range, first and last label, whatever the arguments are.
        leftText.setText(LIMIT_LABELS[0]);
        rightText.setText(LIMIT_LABELS[LIMIT_LABELS.length - 1]);
    }

    public void reset() {
        updateLeft(0, 0);
        // Value 100 gives index 5 + 1 = 6, which is clamped to 5, so the right label shows
        // "10000+".
        updateRight(0, 100);
    }

    public void updateLeft(int dis, int value) {
        leftText.setTranslationX(dis);
        leftText.setText(leftLabel(value));
    }

    public void updateRight(int dis, int value) {
        rightText.setTranslationX(dis);
        rightText.setText(rightLabel(value));
    }

    private String leftLabel(int value) {
        // Example: value 51 gives 51/20 = 2.55, which truncates to 2, giving "2000"; value 100
        // gives 5, giving "10000+".
        int idx = (int) (value / labelStep);
        if (idx == LIMIT_LABELS.length) idx = LIMIT_LABELS.length - 1;
        return LIMIT_LABELS[idx];
    }

    private String rightLabel(int value) {
        // Example: value 40 gives 2 + 1 = 3, giving "5000"; value 100 gives 6, which is clamped to
        // 5.
        int idx = (int) (value / labelStep) + 1;
        if (idx == LIMIT_LABELS.length) idx = LIMIT_LABELS.length - 1;
        return LIMIT_LABELS[idx];
    }

    public int[] getLimitNum() {
        int limitNum[] = new int[2];
        // Every label the left text can show is numeric, so it parses directly.
        limitNum[0] = Integer.parseInt(leftText.getText().toString());
        limitNum[1] = getMaxNum();
        return limitNum;
    }

    private int getMaxNum() {
        String maxLimit = rightText.getText().toString();
        String labelMax = LIMIT_LABELS[LIMIT_LABELS.length - 1];
        // "10000+" is reported as 1000000; every other label parses as written.
        return labelMax.equals(maxLimit) ? 1000000 : Integer.parseInt(maxLimit);
    }
}
