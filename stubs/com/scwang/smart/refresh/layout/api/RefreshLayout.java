// Stands in for com.scwang.smart.refresh.layout.api.RefreshLayout (SmartRefreshLayout): the layout as its header, footer and listeners see it.
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {
    /** Colour resources: the first is the background of header and footer, the second their accent. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
