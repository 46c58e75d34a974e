/*
 * Adds no behaviour to AppCompatRadioButton and has only the attribute constructor, so it can be
 * inflated from layout XML.
 */
package com.jalrotro.aibei.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * Bottom tab button of MainActivity.
 */
public class MyRadioButton extends AppCompatRadioButton {

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
