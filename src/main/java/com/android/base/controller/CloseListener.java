/*
 * Receives the CloseResult telling whether a closed page left a result.
 */
package com.android.base.controller;

public interface CloseListener {
    void onClosed(CloseResult result);
}
