// Stand-in for XPopup (com.lxj.xpopup.core), not served by any registry: a popup shown in its own
// full-screen translucent dialog window. The subclass's layout (getImplLayoutId) is put into a
// container placed by the subclass; a tap on the shade outside it or Back dismisses it unless the
// PopupInfo says otherwise. Hooks: addInnerContent, initPopupContent, onCreate (once), onShow, onDismiss.
// Its own lifecycle: created before onCreate, resumed while shown, stopped when dismissed, destroyed with the host.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    private static final int SHADOW_COLOR = 0x9F000000;

    public PopupInfo popupInfo;
    private final SizedFrameLayout container;
    private Dialog dialog;
    private boolean created;
    private boolean show;
    private Lifecycle watchedLifecycle;
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private final LifecycleEventObserver hostObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dismiss();
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
    };

    /**
     * Any context is taken, unlike XPopup, whose constructor throws IllegalArgumentException for
     * an Application context; here show() just returns when no unfinished activity is found.
     */
    public BasePopupView(Context context) {
        super(context);
        container = new SizedFrameLayout(context);
        container.setClickable(true);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, containerGravity()));
        setOnClickListener(v -> {
            if (info().isDismissOnTouchOutside) dismiss();
        });
    }

    private PopupInfo info() {
        if (popupInfo == null) popupInfo = new PopupInfo();
        return popupInfo;
    }

    /** Where the content sits in the window. */
    protected int containerGravity() {
        return Gravity.CENTER;
    }

    /** The view group the content goes into. */
    protected ViewGroup getPopupContainer() {
        return container;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Upper bound of the content width in pixels; 0 = none. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Fixed content width in pixels; 0 = as the content wants. */
    protected int getPopupWidth() {
        return 0;
    }

    /** Inflates the layout of getImplLayoutId into the container. */
    protected void addInnerContent() {
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), getPopupContainer(), true);
        }
    }

    /** Applies the width rules once the content is in place. */
    protected void initPopupContent() {
        container.maxWidth = getMaxWidth();
        container.fixedWidth = getPopupWidth();
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public boolean isShow() {
        return show;
    }

    public BasePopupView show() {
        if (show) return this;
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) return this;
        if (!created) {
            addInnerContent();
            initPopupContent();
            if (info().hasShadowBg) setBackgroundColor(SHADOW_COLOR);
        }
        if (dialog == null) {
            dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setOnDismissListener(d -> onWindowGone());
        }
        dialog.setCancelable(info().isDismissOnBackPressed);
        Window window = dialog.getWindow();
        // enableDrag and isMoveUpToKeyboard from PopupInfo are never read in this class, so the
        // content is not lifted above the keyboard or dragged away as in XPopup; this window's
        // adjust-resize mode is the only reaction to the keyboard.
        if (window != null) window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        watchedLifecycle = info().hostLifecycle != null ? info().hostLifecycle
                : activity instanceof LifecycleOwner ? ((LifecycleOwner) activity).getLifecycle() : null;
        if (watchedLifecycle != null) watchedLifecycle.addObserver(hostObserver);
        show = true;
        // The popup and its shade appear at once with no enter animation, and dismissal likewise
        // has no exit animation, unlike XPopup, which animates both.
        dialog.show();
        if (!created) {
            created = true;
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            onCreate();
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        if (info().autoOpenSoftInput) openSoftInput();
        onShow();
        return this;
    }

    public void dismiss() {
        if (show && dialog != null) dialog.dismiss();
    }

    private void onWindowGone() {
        if (!show) return;
        show = false;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onDismiss();
    }

    private void openSoftInput() {
        EditText input = findEditText(this);
        if (input == null || dialog.getWindow() == null) return;
        input.requestFocus();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The content frame: fixed width, or at most maxWidth, else as measured. */
    private static final class SizedFrameLayout extends FrameLayout {
        int maxWidth;
        int fixedWidth;

        SizedFrameLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int size = MeasureSpec.getSize(widthMeasureSpec);
            if (fixedWidth > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(fixedWidth, MeasureSpec.EXACTLY);
            } else if (maxWidth > 0 && (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || size > maxWidth)) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
