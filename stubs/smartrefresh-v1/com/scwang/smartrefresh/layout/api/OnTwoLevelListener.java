// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout.api), not served by any registry:
// asked when the header is pulled to its second level; true keeps the second level open.
package com.scwang.smartrefresh.layout.api;

public interface OnTwoLevelListener {
    boolean onTwoLevel(RefreshLayout refreshLayout);
}
