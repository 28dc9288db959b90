/*
 * Sends the event to every subscriber of its type registered on EventBus.getDefault().
 */
package com.dalvira.baselib.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts app events on the default EventBus.
 */
public class EventBusUtil {
    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
