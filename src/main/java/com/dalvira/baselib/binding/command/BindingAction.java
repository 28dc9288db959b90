/*
 * Body of a BindingCommand, usually a lambda from a view model.
 */
package com.dalvira.baselib.binding.command;

/**
 * What a BindingCommand runs: no argument, no result.
 */
public interface BindingAction {
    void call();
}
