/*
 * Immutable holder: the string is set once in the constructor and the field is final.
 */
package com.dalvira.common.event;

/**
 * Posted on EventBus for the blood-pressure device: a frame it sent, as upper-case hex, or
 * "connect" / "disconnect" when its link changes.
 */
public class BluedateEvent {
    public final String data;

    public BluedateEvent(String data) {
        this.data = data;
    }
}
