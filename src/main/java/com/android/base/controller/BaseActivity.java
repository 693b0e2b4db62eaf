package com.android.base.controller;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentActivity;

import com.android.base.R;

import nav.ActivityNav;
import page.BackHandler;
import page.Page;

/**
 * Base activity. It hosts the Navigator's page stack in the container viewId() and hands back
 * presses to the top page first.
 */
public class BaseActivity extends FragmentActivity {

    public Navigator navigator;

    public int layoutId() {
        return R.layout.base_activity;
    }

    public int viewId() {
        return R.id.base_container;
    }

    public void onInit() {
    }

    public <V extends View> V findView(@IdRes int id) {
        return findViewById(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigator = new Navigator(this);
        setContentView(layoutId());
        onInit();
    }

    @Override
    public void onBackPressed() {
        Page top = navigator.getTopFragment();
        if (top instanceof BackHandler && ((BackHandler) top).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ActivityNav.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pages' onDestroyView, which still use the navigator, have run by now.
        navigator.release();
    }
}
