package com.jalrotro.aibei.widget;

import com.jalrotro.aibei.packing.widgets.TextWatcherAdapter;

import rx.functions.Action1;

/**
 * A TextWatcher that hands the field's whole text, as a String, to an action after every change.
 */
public class TextChangeWatcher extends TextWatcherAdapter {

    public TextChangeWatcher(Action1<String> action) {
        super(action::call);
    }
}
