package com.android.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A dialog made from a layout. The bind callback gets the inflated view each time it is shown;
 * the requests added to disposables end when it is dismissed.
 */
public class Overlay {

  public interface Callback {
    void back(Overlay overlay, View view);
  }

  public final CompositeDisposable disposables = new CompositeDisposable();
  private final int layoutRes;
  private boolean cancelable = true;
  private Callback callback;
  private common.Action dismissListener;
  private Dialog dialog;

  private Overlay(int layoutRes) {
    this.layoutRes = layoutRes;
  }

  public static Overlay create(@LayoutRes int layoutRes) {
    return new Overlay(layoutRes);
  }

  /**
   * A dialog that is not cancelable ignores the back key and taps outside its views.
   */
  public Overlay setCancelable(boolean cancelable) {
    this.cancelable = cancelable;
    return this;
  }

  public Overlay cancelable(boolean cancelable) {
    return setCancelable(cancelable);
  }

  public Overlay setCallback(Callback callback) {
    this.callback = callback;
    return this;
  }

  public Overlay callback(Callback callback) {
    return setCallback(callback);
  }

  public Overlay setViewCallback(Callback callback) {
    return setCallback(callback);
  }

  public Overlay setOnBindListener(Callback callback) {
    return setCallback(callback);
  }

  public Overlay setBackListener(Callback callback) {
    return setCallback(callback);
  }

  public Overlay setOnDismissListener(common.Action dismissListener) {
    this.dismissListener = dismissListener;
    return this;
  }

  /**
   * Nothing is shown without a live activity.
   */
  public Overlay show(Activity activity) {
    if (activity == null || activity.isFinishing() || activity.isDestroyed()) return this;
    View view = LayoutInflater.from(activity).inflate(layoutRes, null);
    dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
    dialog.setContentView(view);
    dialog.setCancelable(cancelable);
    dialog.setOnDismissListener(d -> {
      disposables.clear();
      if (dismissListener != null) dismissListener.run();
    });
    if (callback != null) callback.back(this, view);
    dialog.show();
    return this;
  }

  public boolean isAdded() {
    return dialog != null && dialog.isShowing();
  }

  public void dismiss() {
    if (isAdded()) dialog.dismiss();
  }

  public void close() {
    dismiss();
  }
}
