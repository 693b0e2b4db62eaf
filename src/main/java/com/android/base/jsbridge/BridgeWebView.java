package com.android.base.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.android.base.x5.X5WebView;

import org.json.JSONObject;

/**
 * A web view with a message bridge to its page. The page sends a message with
 * WebViewJavascriptBridge.send(data, callback); the default handler gets it with a BridgeMessage
 * whose answer reaches the callback. callHandler(data) hands a message to the page's
 * WebViewJavascriptBridge.onMessage. The page's side is given to each page once it has loaded
 * (BridgeWebViewClient); pages that wait for it listen for "WebViewJavascriptBridgeReady".
 */
public class BridgeWebView extends X5WebView {

    /**
     * The name under which the page reaches the native side.
     */
    public static final String NATIVE_NAME = "bridgeNative";

    static final String BRIDGE_SCRIPT = "if(!window.WebViewJavascriptBridge){window.WebViewJavascriptBridge={callbacks:{},seq:0,"
            + "send:function(data,callback){var id='';if(callback){id='cb'+(++this.seq);this.callbacks[id]=callback;}"
            + "bridgeNative.send(typeof data=='string'?data:JSON.stringify(data),id);},"
            + "_callback:function(id,data){var cb=this.callbacks[id];delete this.callbacks[id];if(cb)cb(data);},"
            + "_receive:function(data){if(this.onMessage)this.onMessage(data);}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));}";

    private final Handler main = new Handler(Looper.getMainLooper());

    private BridgeHandler defaultHandler;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new PageSide(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    /**
     * Hands a message to the page.
     */
    public void callHandler(String data) {
        evaluateJavascript("window.WebViewJavascriptBridge&&WebViewJavascriptBridge._receive(" + JSONObject.quote(data) + ")", null);
    }

    void injectBridge() {
        evaluateJavascript(BRIDGE_SCRIPT, null);
    }

    /**
     * The native side as the page sees it. Pages call it on their own thread; messages are
     * handled on the main thread.
     */
    public class PageSide {
        @JavascriptInterface
        public void send(final String data, final String callbackId) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (defaultHandler == null) return;
                    defaultHandler.handle(data, new BridgeMessage() {
                        @Override
                        public void onCallBack(String result) {
                            if (callbackId == null || callbackId.isEmpty()) return;
                            evaluateJavascript("WebViewJavascriptBridge._callback(" + JSONObject.quote(callbackId) + ","
                                    + JSONObject.quote(result) + ")", null);
                        }
                    });
                }
            });
        }
    }
}
