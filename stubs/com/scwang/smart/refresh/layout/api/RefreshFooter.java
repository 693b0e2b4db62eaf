// Stands in for com.scwang.smart.refresh.layout.api.RefreshFooter (SmartRefreshLayout): shown while loading more.
package com.scwang.smart.refresh.layout.api;

public interface RefreshFooter extends RefreshComponent {
}
