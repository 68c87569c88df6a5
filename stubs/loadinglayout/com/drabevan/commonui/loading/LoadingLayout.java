// Stand-in for the state-switching layout library (LoadingLayout, JitPack only) that the app repackaged
// under com.drabevan.commonui.loading: wraps its content child and shows one of content, loading, empty
// or error at a time. Layouts set by id are inflated on first show; the built-in empty/error views are a
// picture, a text and (error) a retry button.
package com.drabevan.commonui.loading;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class LoadingLayout extends FrameLayout {

    public interface OnInflateListener {
        void onInflate(View view);
    }

    private static final int CONTENT = -1, DEFAULT_LOADING = -2, DEFAULT_EMPTY = -3, DEFAULT_ERROR = -4;

    public int mLoadingResId = DEFAULT_LOADING;
    public int mEmptyResId = DEFAULT_EMPTY;
    public int mErrorResId = DEFAULT_ERROR;
    public final Map<Integer, View> mLayouts = new HashMap<>();

    private View content;
    private CharSequence emptyText = "";
    private CharSequence errorText = "";
    private int emptyImage;
    private int errorImage;
    public int mTextColor = 0xFF999999;
    private int mTextSize;
    private Drawable mButtonBackground;
    private View.OnClickListener retryListener;
    private OnInflateListener onEmptyInflateListener;
    private OnInflateListener onErrorInflateListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
            mLayouts.put(CONTENT, content);
        }
    }

    public LoadingLayout setLoading(int id) {
        replace(mLoadingResId, id);
        mLoadingResId = id;
        return this;
    }

    public LoadingLayout setEmpty(int id) {
        replace(mEmptyResId, id);
        mEmptyResId = id;
        return this;
    }

    public LoadingLayout setError(int id) {
        replace(mErrorResId, id);
        mErrorResId = id;
        return this;
    }

    public CharSequence getEmptyText() {
        return emptyText;
    }

    public LoadingLayout setEmptyText(CharSequence text) {
        emptyText = text;
        updateText(mEmptyResId, text);
        return this;
    }

    public LoadingLayout setErrorText(CharSequence text) {
        errorText = text;
        updateText(mErrorResId, text);
        return this;
    }

    public LoadingLayout setEmptyImage(int resId) {
        emptyImage = resId;
        updateImage(mEmptyResId, resId);
        return this;
    }

    public LoadingLayout setErrorImage(int resId) {
        errorImage = resId;
        updateImage(mErrorResId, resId);
        return this;
    }

    public LoadingLayout setMTextColor(int color) {
        mTextColor = color;
        return this;
    }

    public LoadingLayout setMTextSize(int px) {
        mTextSize = px;
        return this;
    }

    public LoadingLayout setMButtonBackground(Drawable background) {
        mButtonBackground = background;
        return this;
    }

    public LoadingLayout setRetryListener(View.OnClickListener listener) {
        retryListener = listener;
        View error = mLayouts.get(mErrorResId);
        if (error != null && error.findViewWithTag(RETRY) != null) error.findViewWithTag(RETRY).setOnClickListener(listener);
        return this;
    }

    public LoadingLayout setOnEmptyInflateListener(OnInflateListener listener) {
        onEmptyInflateListener = listener;
        return this;
    }

    public LoadingLayout setOnErrorInflateListener(OnInflateListener listener) {
        onErrorInflateListener = listener;
        return this;
    }

    public void showLoading() {
        show(mLoadingResId);
    }

    public void showEmpty() {
        show(mEmptyResId);
    }

    public void showError() {
        show(mErrorResId);
    }

    public void showContent() {
        show(CONTENT);
    }

    private static final String RETRY = "LoadingLayout.retry";

    private void show(int id) {
        View target = layout(id);
        for (View view : mLayouts.values()) {
            view.setVisibility(view == target ? VISIBLE : GONE);
        }
    }

    private void replace(int oldId, int newId) {
        View old = mLayouts.remove(oldId);
        if (old != null) removeView(old);
    }

    private View layout(int id) {
        View view = mLayouts.get(id);
        if (view != null || id == CONTENT) return view;
        if (id == DEFAULT_LOADING) {
            ProgressBar progress = new ProgressBar(getContext());
            view = centered(progress);
        } else if (id == DEFAULT_EMPTY || id == DEFAULT_ERROR) {
            view = stateView(id == DEFAULT_ERROR);
        } else {
            view = LayoutInflater.from(getContext()).inflate(id, this, false);
        }
        mLayouts.put(id, view);
        addView(view);
        if (id == mEmptyResId) {
            updateText(id, emptyText);
            updateImage(id, emptyImage);
            if (onEmptyInflateListener != null) onEmptyInflateListener.onInflate(view);
        } else if (id == mErrorResId) {
            updateText(id, errorText);
            updateImage(id, errorImage);
            if (onErrorInflateListener != null) onErrorInflateListener.onInflate(view);
        }
        return view;
    }

    private View centered(View child) {
        FrameLayout frame = new FrameLayout(getContext());
        frame.addView(child, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }

    private View stateView(boolean error) {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(getContext());
        box.addView(image);
        TextView text = new TextView(getContext());
        text.setTextColor(mTextColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        text.setGravity(Gravity.CENTER);
        box.addView(text);
        if (error) {
            Button retry = new Button(getContext());
            retry.setTag(RETRY);
            retry.setText(android.R.string.ok);
            if (mButtonBackground != null) retry.setBackground(mButtonBackground);
            retry.setOnClickListener(v -> {
                if (retryListener != null) retryListener.onClick(v);
            });
            box.addView(retry);
        }
        return box;
    }

    private void updateText(int id, CharSequence text) {
        View view = mLayouts.get(id);
        if (view == null || (id != DEFAULT_EMPTY && id != DEFAULT_ERROR)) return;
        ((TextView) ((LinearLayout) view).getChildAt(1)).setText(text);
    }

    private void updateImage(int id, int resId) {
        View view = mLayouts.get(id);
        if (view == null || resId == 0 || (id != DEFAULT_EMPTY && id != DEFAULT_ERROR)) return;
        ((ImageView) ((LinearLayout) view).getChildAt(0)).setImageResource(resId);
    }
}
