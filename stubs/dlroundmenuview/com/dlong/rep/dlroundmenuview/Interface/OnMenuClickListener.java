// Stand-in for DLRoundMenuView (com.dlong.rep.dlroundmenuview.Interface), not served by any registry.
package com.dlong.rep.dlroundmenuview.Interface;

public interface OnMenuClickListener {
    void OnMenuClick(int index);
}
