/*
 * Fragment page that shows a URL in a WebView. onInit builds the title bar, then the WebView,
 * shows the loading layer and starts the load. Back presses step through the web history, and the
 * first such step reveals a close button. With no history left the page closes. When loading
 * reaches 100%, the layer is hidden and a page script is injected.
 */
package com.android.base.controller;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.base.R;

import ui.StatusLayout;
import ui.TitleBar;
import util.ViewUtil;

public class BaseBrowser extends BaseFragment {

    public WebView webView;

    public String url;

    public boolean showCloseButton;

    public View closeView;

    public TitleBar createTitleBar() {
        TitleBar titleBar = TitleBar.createBrowser(this);
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackClick(BaseBrowser.this);
            }
        });
        // showCloseButton is read only here, so it must be set before onInit builds the title bar.
        if (showCloseButton) titleBar.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClicked();
            }
        });
        return titleBar;
    }

    public static void onBackClick(BaseBrowser browser) {
        browser.goBack();

    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebView createWebView() {
        // Found inside this fragment's view, so this must run after the view exists, as it does
        // from onInit.
        WebView webView = this.findView(R.id.base_browser_web);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Each report of 100 hides the layer and runs the injected script again.
                if (100 == newProgress) {
                    if (bodyLayer != null) bodyLayer.hide();
                    webView.loadUrl(getInjectedScript());
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                // Returning false lets the WebView load every link itself instead of handing it
                // elsewhere.
                return false;
            }
        });


        return webView;
    }

    public final void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            // closeView stays non-null after the first back step inside the history, so the close
            // button is wired and faded in only once.
            if (closeView == null) {
                closeView = actionBar.findView(R.id.action_button);
                closeView.setEnabled(true);
                closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        close();
                    }
                });
                ViewUtil.fadeIn(closeView);
            }
        } else {
            // With no web history left, the page itself is closed through the navigator.
            close();
        }
    }

    @Override
    public StatusLayout getBodyLayer() {
        // Attached to the browser body container rather than the whole root view as in
        // BaseFragment, and created lazily on first use.
        if (bodyLayer == null) bodyLayer = StatusLayout.attach(findView(R.id.base_browser_body));
        return bodyLayer;
    }

    @Override
    public int layoutId() {
        return R.layout.base_browser;
    }

    @Override
    public boolean onBackPressed() {
        // Always consumes the back press. The history-or-close choice is made in goBack.
        goBack();
        return true;
    }

    @Override
    public void onInit() {
        // actionBar and webView must be set before any goBack call uses them. The layer is shown
        // before loadUrl so the 100% progress callback can hide it.
        actionBar = createTitleBar();
        webView = createWebView();
        getBodyLayer().show();
        webView.loadUrl(url);
    }

    /**
     * Does nothing here. It runs from the title bar's close listener when showCloseButton was on.
     */
    public void onCloseClicked() {

    }

    //页面js注入
    public String getInjectedScript() {

        // The script calls $ from the loaded page and reads the first g-wrapper-author element. If
        // its HTML contains '&nbsp;', only the part between the first and second '&nbsp;' is kept
        // as its text.
        return "javascript:$('.g-header').hide();$('.fix-download').hide();$('.g-header').hide();$('.g-relevant').hide();$('.g-relevant-item').hide();\n" +
                "if(document.getElementsByClassName('g-wrapper-author')[0].innerHTML.indexOf('&nbsp;') == -1){\n" +
                "  $('.g-wrapper-author').text(document.getElementsByClassName('g-wrapper-author')[0].innerHTML);\n" +
                "}else{\n" +
                "     $('.g-wrapper-author').text(document.getElementsByClassName('g-wrapper-author')[0].innerHTML.split('&nbsp;')[1]); \n" +
                "};";
    }
}
