/*
 * Pairs a boolean flag with a payload of any type, both held in public, mutable fields.
 */
package com.dalvira.common.contreal;

public class CheckBean<T> {
    public boolean isCheck;
    public T t;

    public CheckBean(boolean isCheck, T t) {
        this.isCheck = isCheck;
        this.t = t;
    }
}
