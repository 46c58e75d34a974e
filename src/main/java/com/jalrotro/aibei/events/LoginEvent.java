package com.jalrotro.aibei.events;

/**
 * Posted when the session ends (user and token cleared).
 */
public class LoginEvent {
}
