package com.jalrotro.aibei.events;

/**
 * A money range to filter the products by.
 */
public class LimitEvent {
    private int min;
    private int max;

    public LimitEvent(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }
}
