package com.android.base.controller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * A page whose view comes from a generated binding instead of layoutId(). onVisible runs each
 * time the page is shown.
 */
public abstract class ViewBindingFragment<T extends ViewBinding> extends BaseFragment {

    public T binding;

    public abstract T inflateBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    public int layoutId() {
        return 0;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        binding = inflateBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onShow() {
        super.onShow();
        onVisible();
    }

    public void onVisible() {
    }
}
