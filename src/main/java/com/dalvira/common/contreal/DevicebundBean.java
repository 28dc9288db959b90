package com.dalvira.common.contreal;

/**
 * The answer of the bind check (Gson bean). The screens only need to know that it succeeded: a
 * device bound to another account fails with 703.
 */
public class DevicebundBean {
}
