package com.jalrotro.aibei.events;

/**
 * Posted when a user has logged in or registered.
 */
public class RefreshEvent {
}
