package com.android.base.controller;

import android.os.Bundle;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = inflateBinding(inflater, container);
        View view = binding.getRoot();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });
        return attachSwipe(view);
    }

    @Override
    public void onShow() {
        super.onShow();
        onVisible();
    }

    public void onVisible() {
    }
}
