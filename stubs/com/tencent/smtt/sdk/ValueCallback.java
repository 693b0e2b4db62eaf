// Stand-in for the X5 web engine (Tencent TBS): receives the result of a script run in the page.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
