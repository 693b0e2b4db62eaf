package com.android.base.controller;

/**
 * What a page reports to its CloseListener: the default result when the page did its job,
 * an empty one when it was closed without one.
 */
public class CloseResult {

    public final boolean empty;

    private CloseResult(boolean empty) {
        this.empty = empty;
    }

    public static CloseResult createDefault() {
        return new CloseResult(false);
    }

    public static CloseResult createEmpty() {
        return new CloseResult(true);
    }
}
