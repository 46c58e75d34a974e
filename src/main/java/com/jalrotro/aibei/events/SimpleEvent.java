package com.jalrotro.aibei.events;

/**
 * Base of the counted events; a subscriber of SimpleEvent also receives each CountEvent.
 */
public class SimpleEvent {
}
