/*
 * Holds one BindingAction given at construction and runs it on each execute(); built with null,
 * execute() does nothing.
 */
package com.dalvira.baselib.binding.command;

/**
 * A view model's action that a layout's click runs (the binding calls execute()).
 */
public class BindingCommand {
    private final BindingAction execute;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }
}
