/*
 * Seek bar that reads a thumb size and thumb drawable from its XML attributes when it is built,
 * then, once attached to a window, swaps in a thumb drawn at that size and sets horizontal padding
 * to a quarter of it. The two steps share thumbSize and thumbResId. With no attributes both fields
 * stay zero and the attach step changes nothing.
 */
package com.evririo.aqara.common.ui.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.evririo.aqara.application.utils.SeekbarThumbUtil;
import com.evririo.aqaralife.R;

public class CommonSeekBar extends AppCompatSeekBar {
    public float thumbSize;
    public int thumbResId;

    public CommonSeekBar(Context context) {
        this(context, null);
    }

    public CommonSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public CommonSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        if (context != null && attrs != null) {
            TypedArray seekBarArray = context.obtainStyledAttributes(attrs, R.styleable.CommonSeekBar);
            TypedArray appCompatArray = context.obtainStyledAttributes(attrs, R.styleable.AppCompatSeekBar);
            // Index 0 is the first CommonSeekBar styleable attribute; when it is not set, the size
            // falls back to the dp_20 dimension in pixels.
            thumbSize = seekBarArray.getDimensionPixelSize(0, getResources().getDimensionPixelSize(R.dimen.dp_20));
            thumbResId = appCompatArray.getResourceId(R.styleable.AppCompatSeekBar_android_thumb, 0);
            seekBarArray.recycle();
            appCompatArray.recycle();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A thumb resource of 0 means the layout set no android:thumb, so the default thumb is
        // kept.
        if (getContext() != null && thumbResId != 0 && thumbSize > 0) {
            setThumb(SeekbarThumbUtil.getThumbDrawable(getContext(), thumbResId, (int) thumbSize, (int) thumbSize));
            // Example: a thumbSize of 40 px gives 10 px of padding on the left and on the right.
            setPadding((int) thumbSize / 4, 0, (int) thumbSize / 4, 0);
        }
    }
}
