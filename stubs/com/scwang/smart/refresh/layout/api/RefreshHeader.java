// Stands in for com.scwang.smart.refresh.layout.api.RefreshHeader (SmartRefreshLayout): shown while refreshing.
package com.scwang.smart.refresh.layout.api;

public interface RefreshHeader extends RefreshComponent {
}
