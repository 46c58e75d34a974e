package com.jalrotro.aibei.util;

/**
 * Posts on the default greenrobot EventBus.
 */
public class EventBus {

    public static void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
