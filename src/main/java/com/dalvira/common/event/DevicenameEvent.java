/*
 * Immutable holder of the new name, which is fixed at construction and read through getName.
 */
package com.dalvira.common.event;

/** Posted on EventBus when a device has been renamed; the device centre shows the new name. */
public class DevicenameEvent {

    private final String name;

    public DevicenameEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
