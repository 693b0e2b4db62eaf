package com.android.base.jsbridge;

/**
 * The answer to one message of the page: onCallBack hands data to the page's callback.
 */
public interface BridgeMessage {
    void onCallBack(String data);
}
