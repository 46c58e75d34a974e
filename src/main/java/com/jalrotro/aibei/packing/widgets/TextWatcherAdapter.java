/*
 * Adapts TextWatcher to one callback: the before and during hooks do nothing, and only the
 * finished edit is passed on, as the whole field text.
 */
package com.jalrotro.aibei.packing.widgets;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalrotro.aibei.packing.callback.TextChangeCallback;

/**
 * Passes the text to the callback after every change.
 */
public class TextWatcherAdapter implements TextWatcher {
    private TextChangeCallback<String> callback;

    public TextWatcherAdapter(TextChangeCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The callback must be set, since it is called without a null check.
        callback.onChanged(s.toString());
    }
}
