// Stands in for com.scwang.smart.refresh.layout.api.RefreshComponent (SmartRefreshLayout): a header or footer view.
package com.scwang.smart.refresh.layout.api;

import android.view.View;

public interface RefreshComponent {
    View getView();

    void setPrimaryColors(int... colors);
}
