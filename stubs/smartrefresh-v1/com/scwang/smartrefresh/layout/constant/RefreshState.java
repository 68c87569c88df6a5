// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout.constant), not served by any registry:
// the layout's state, whether the header (refresh) or the footer (load-more) side is in it, and whether it
// is finishing.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None(0, false), Refreshing(1, false), Loading(2, false), RefreshFinish(1, true), LoadFinish(2, true);

    public final boolean isHeader;
    public final boolean isFooter;
    public final boolean isFinishing;

    RefreshState(int side, boolean finishing) {
        isHeader = side == 1;
        isFooter = side == 2;
        isFinishing = finishing;
    }
}
