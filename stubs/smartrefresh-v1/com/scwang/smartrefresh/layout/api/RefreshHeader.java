// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout.api), not served by any registry
// (the served v2 2.0.5 is built on the old support library and does not link here): the view shown
// above the content while it is pulled down.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();
}
