// Stands in for com.scwang.smart.refresh.layout.constant.RefreshState (SmartRefreshLayout).
package com.scwang.smart.refresh.layout.constant;

public enum RefreshState {
    None, Refreshing, Loading
}
