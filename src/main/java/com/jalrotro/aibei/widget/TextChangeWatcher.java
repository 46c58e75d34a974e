package com.jalrotro.aibei.widget;

import android.text.Editable;
import android.text.TextWatcher;

import rx.functions.Action1;

/**
 * A TextWatcher that hands the field's whole text, as a String, to an action after every change.
 */
public class TextChangeWatcher implements TextWatcher {
    private Action1<String> action;

    public TextChangeWatcher(Action1<String> action) {
        this.action = action;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        action.call(s.toString());
    }
}
