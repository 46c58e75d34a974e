package com.jalrotro.aibei.events;

/**
 * Carries the page to show on the home tab.
 */
public class ValueEvent {
    private int value;

    public ValueEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
