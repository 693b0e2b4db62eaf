/*
 * Base page that ties the fragment lifecycle to the host activity's Navigator. onActivityCreated
 * registers the page unless it is retained, creates the disposable list, calls onInit and closes
 * the page on a swipe past the threshold. onDestroyView unregisters the page, disposes
 * subscriptions and clears per-view state. Open and close calls pass through the navigator using
 * this page's tag and print any exception rather than throwing it. The tag defaults to the class
 * name when none is set.
 */
package com.android.base.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.AnimRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.android.base.R;
import com.android.base.application.BaseApp;

import page.BackHandler;
import page.Page;

import ui.StatusLayout;
import ui.TitleBar;
import util.ViewUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseFragment extends SwipeBackFragment implements BackHandler, Page {
    public TitleBar actionBar;

    public CompositeDisposable callbacks;

    @Nullable
    public StatusLayout bodyLayer;

    public CloseListener closeListener;

    public CloseResult closeResult;

    @Nullable
    public Activity hostActivity;

    public Page.OpenListener openListener;

    public boolean pending;

    public boolean retained;

    public String tag;

    public static String getClassName(Class<?> pageClass) {
        return pageClass == null ? null : pageClass.getName();
    }

    @Override
    public Page setPending(boolean pending) {
        this.pending = pending;
        return this;
    }

    @Override
    public boolean isPending() {
        return this.pending;
    }

    /**
     * Appends the current milliseconds to the simple class name, so two pages of one class get
     * different tags unless they are created in the same millisecond.
     */
    public Page generateTag() {
        setTag(getClass().getSimpleName() + System.currentTimeMillis());
        return this;
    }

    @Override
    public String tag() {
        // Without a tag, every instance of a class shares the class name. Opening a second one
        // makes Navigator.addFragment throw DuplicateTagException, which the open methods here
        // only print.
        return tag == null ? getClassName(getClass()) : tag;
    }

    public Page setCloseResult(CloseResult result) {
        this.closeResult = result;
        return this;
    }

    public Page setCloseDefault() {
        this.setCloseResult(CloseResult.createDefault());
        return this;
    }

    public Page setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * A retained page skips confirmOpen and confirmClose, so it never enters or leaves the
     * navigator's tag stack.
     */
    public <F extends BaseFragment> F setRetained() {
        this.retained = true;
        return (F) this;
    }

    @Override
    public void onHide() {
        hideKeyboard();
    }

    @Override
    public void onShow() {
    }

    public View getRootView() {
        return getView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only the first attach is kept. getHostActivity falls back to this field when getActivity
        // is null.
        if (this.hostActivity == null) {
            this.hostActivity = activity;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity && this.hostActivity == null) {
            hostActivity = (Activity) context;
        }
    }

    @Override
    public boolean onBackPressed() {
        close();
        return true;
    }

    @Override
    public Page onClose() {
        if (this.closeListener != null) {
            // A listener always receives a result: an empty one when none was set.
            this.closeListener.onClosed((this.closeResult != null) ? this.closeResult : CloseResult.createEmpty());
        }
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated page is wrapped by attachSwipe, so getView later returns the
        // SwipeBackLayout and not this view.
        View view = inflateView(inflater, container);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });
        return attachSwipe(view);
    }

    /**
     * The page's own view, before onCreateView wraps it; ViewBindingFragment inflates its binding here.
     */
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(layoutId(), container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // confirmOpen pauses the old top page and pushes this tag before onInit runs.
        if (!this.retained) {
            getNavigator().confirmOpen(this);
        }
        // Created before onInit so that addCallback calls made there are kept, not ignored.
        this.callbacks = new CompositeDisposable();
        onInit();
        this.getSwipeLayout().addListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state) {

            }

            @Override
            public void onEdgeTouch(int edgeFlag) {

            }

            @Override
            public void onScrollPercentChange(float scrollPercent) {

            }

            @Override
            public void onScrollOverThreshold() {
                close();
            }
        });
        this.getSwipeLayout().setSwipeThreshold(0.2f);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // confirmClose removes this page by tag(), so it must run before tag is cleared below.
        if (!retained && getNavigator() != null) {
            getNavigator().confirmClose(this);
        }
        if (callbacks != null) {
            callbacks.dispose();
            callbacks = null;
        }
        if (this.bodyLayer != null) {
            this.bodyLayer.release();
        }
        // These are cleared so a recreated view starts fresh. With tag null, tag() falls back to
        // the class name.
        this.actionBar = null;
        this.bodyLayer = null;
        this.tag = null;
        this.openListener = null;
        this.closeListener = null;
        this.closeResult = null;
    }

    @Override
    public Page onOpen() {
        if (this.openListener != null) {
            this.openListener.onOpen();
        }
        return this;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The navigator calls onHide only when this page is the top of its stack, and onResume
        // below does the same with onShow.
        getNavigator().pauseFragment(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getNavigator().resumeFragment(this);
    }

    public Page close() {
        // popFragment removes this page and every page above it, then shows the one below.
        return closeWithTag(tag());
    }

    public Page closeWithTag(String tag) {
        try {
            getNavigator().closeByTag(tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public Page closeWithAnim(@AnimRes int enterAnim, @AnimRes int exitAnim) {
        try {
            getNavigator().closeWithAnim(tag(), enterAnim, exitAnim);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public <V extends View> V findView(@IdRes int id) {
        return ViewUtil.findView(getView(), id);
    }

    public void finishActivity() {
        Activity activity = getHostActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public TitleBar getActionBar() {
        return getActionBar(true);
    }

    public TitleBar getActionBar(boolean backIcon) {
        // The bar is built once. backIcon matters only on the first call.
        if (actionBar == null) {
            actionBar = TitleBar.create(this);
            if (backIcon) {
                actionBar.setBackIcon(R.mipmap.c_arrow_left_color);
                actionBar.setBackListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With one page in the stack, back goes to the activity instead of closing
                        // that last page.
                        if (BaseFragment.this.getNavigator().size() == 1) {
                            BaseFragment.this.getHostActivity().onBackPressed();
                        } else {
                            close();
                        }
                    }
                });
            }
        }
        return actionBar;
    }

    public <A extends BaseActivity> A getHostActivity() {
        // Casts to whatever BaseActivity subtype the caller expects, which fails at the call site
        // if the host is another type.
        return getActivity() == null ? (A) hostActivity : (A) getActivity();
    }

    public void addCallback(@Nullable Disposable disposable) {
        // Ignored before onActivityCreated and after onDestroyView, when callbacks is null.
        if (callbacks != null && disposable != null) callbacks.add(disposable);
    }

    public Page openFragment(Page page) {
        try {
            // The host activity's viewId is the container. Navigator ignores the call when that id
            // is zero or negative.
            getNavigator().openFragment(page, getHostActivity().viewId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public Page openWithStack(Page page, int containerId, boolean recycle) {
        try {
            getNavigator().openWithStack(page, containerId, recycle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public Page openWithAnim(Page page, @AnimRes int enterAnim, @AnimRes int exitAnim) {
        try {
            getNavigator().openWithAnim(page, getHostActivity().viewId(), enterAnim, exitAnim);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public Page openByTag(Page page, String tag) {
        try {
            // The page with this tag and those above it are removed and dest is added in one
            // commit.
            getNavigator().openByTag(page, tag, getHostActivity().viewId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public Page openWithTag(Page page) {
        return openByTag(page, tag());
    }

    // Only starts the activity if something can handle the intent and the fragment is attached
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (intent != null && intent.resolveActivity(BaseApp.instance().getPackageManager()) != null && isAdded()) {
            super.startActivityForResult(intent, requestCode);
        }
    }

    public boolean hideKeyboard() {
        return ViewUtil.hideKeyboard(getActivity());
    }

    public StatusLayout getBodyLayer() {
        // Attached lazily to getView, which is the swipe wrapper built in onCreateView.
        if (bodyLayer == null) bodyLayer = StatusLayout.attach(getView());
        return bodyLayer;
    }

    public Navigator getNavigator() {
        // Valid only while a host activity is known, since the navigator is read from it.
        return getHostActivity().navigator;
    }

    public CompositeDisposable getCallbackList() {
        return callbacks;
    }

    public Page setOnCloseListener(CloseListener listener) {
        this.closeListener = listener;
        return this;
    }
}
