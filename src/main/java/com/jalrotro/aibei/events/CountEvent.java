package com.jalrotro.aibei.events;

public class CountEvent extends SimpleEvent {
    private int count;

    public CountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
