package com.jalrotro.aibei.events;

public class PositionEvent {
    private int position;

    public PositionEvent(int position) {
        this.position = position;
    }
}
