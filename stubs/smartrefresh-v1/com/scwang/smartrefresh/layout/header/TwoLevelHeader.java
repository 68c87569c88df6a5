// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout.header), not served by any
// registry: a header holding an inner refresh header; pulled past twice its height it opens a second
// level, as its listener decides.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class TwoLevelHeader extends FrameLayout implements RefreshHeader {
    private boolean enableTwoLevel = true;
    private OnTwoLevelListener twoLevelListener;

    public TwoLevelHeader(Context context) {
        super(context);
    }

    public TwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    public TwoLevelHeader setEnableTwoLevel(boolean enabled) {
        enableTwoLevel = enabled;
        return this;
    }

    public TwoLevelHeader setRefreshHeader(RefreshHeader header) {
        View view = header.getView();
        if (view.getParent() == null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        }
        return this;
    }

    public TwoLevelHeader setOnTwoLevelListener(OnTwoLevelListener listener) {
        twoLevelListener = listener;
        return this;
    }

    /** Called by the layout when released past the second level; true keeps it open. */
    public boolean openTwoLevel(RefreshLayout layout) {
        return enableTwoLevel && twoLevelListener != null && twoLevelListener.onTwoLevel(layout);
    }
}
