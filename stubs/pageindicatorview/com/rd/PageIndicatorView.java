// Stand-in for PageIndicatorView (com.rd), not served by any registry. The app only finds it in
// layouts and sets nothing on it, so the stand-in is a plain view that draws nothing.
package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
