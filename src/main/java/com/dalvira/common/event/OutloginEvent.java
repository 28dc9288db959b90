/*
 * Carries a type code and a message in final fields that have no getters, so only toString exposes
 * them; for example, type 1 with message "bye" prints as OutloginEvent{type=1, message='bye'}.
 */
package com.dalvira.common.event;

/** Posted on EventBus when the user is signed out (logout or a closed account). */
public class OutloginEvent {

    private final int type;
    private final String message;

    public OutloginEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }

    @Override
    public String toString() {
        return "OutloginEvent{type=" + type + ", message='" + message + "'}";
    }
}
