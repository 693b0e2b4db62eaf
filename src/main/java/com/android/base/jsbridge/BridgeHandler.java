package com.android.base.jsbridge;

/**
 * Handles a message the page sends through the bridge; the answer goes back through function.
 */
public interface BridgeHandler {
    void handle(String data, BridgeMessage function);
}
