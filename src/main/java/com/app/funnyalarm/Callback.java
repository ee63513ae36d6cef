/*
 * Single-method callback that signals some operation has completed.
 */
package com.app.funnyalarm;

public interface Callback {
    void onComplete();
}
