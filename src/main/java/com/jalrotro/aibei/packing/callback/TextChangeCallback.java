package com.jalrotro.aibei.packing.callback;

public interface TextChangeCallback<T> {
    void onChanged(T value);
}
