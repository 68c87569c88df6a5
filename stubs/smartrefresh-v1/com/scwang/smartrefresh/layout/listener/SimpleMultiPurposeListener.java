// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout.listener), not served by any
// registry: what SmartRefreshLayout reports while the header moves and when a refresh starts.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SimpleMultiPurposeListener {
    /** The header is pulled: percent is offset / headerHeight. */
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
    }

    public void onRefresh(RefreshLayout refreshLayout) {
    }
}
