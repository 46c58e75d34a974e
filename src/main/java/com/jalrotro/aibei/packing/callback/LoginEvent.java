package com.jalrotro.aibei.packing.callback;

/**
 * EventBus event posted by the pack register screens; both close on it.
 */
public class LoginEvent {
}
