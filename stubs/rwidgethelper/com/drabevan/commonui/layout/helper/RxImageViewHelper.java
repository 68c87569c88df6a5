// Stand-in for the view-helper library (RWidgetHelper, JitPack only): the helper of image views; the image
// is drawn by the ImageView itself.
package com.drabevan.commonui.layout.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RxImageViewHelper extends RxBaseHelper<ImageView> {
    public RxImageViewHelper(Context context, ImageView view, AttributeSet attrs) {
        super(context, view, attrs);
    }

    public boolean isDefaultDraw() {
        return true;
    }

    public void onDraw(Canvas canvas) {
    }
}
