/*
 * Single-method callback that passes one untyped value to whatever implements accept.
 */
package com.fentanix.mytrip.c;

public interface Callback {
    void accept(Object data);
}
