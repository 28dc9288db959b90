/*
 * Immutable holder whose final string is set once at construction.
 */
package com.dalvira.common.event;

/**
 * Posted on EventBus for the muscle device: a frame it sent that passed its XOR check, as
 * upper-case hex, or "connect" / "disconnect" when its link changes.
 */
public class MuscledataEvent {
    public final String data;

    public MuscledataEvent(String data) {
        this.data = data;
    }
}
