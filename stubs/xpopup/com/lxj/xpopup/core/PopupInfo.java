// Stand-in for XPopup (com.lxj.xpopup.core), not served by any registry: the options a popup is
// shown with, set through XPopup.Builder.
package com.lxj.xpopup.core;

import androidx.lifecycle.Lifecycle;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean autoOpenSoftInput = false;
    public Boolean hasShadowBg = true;
    /** Kept for callers; the stand-in's bottom popups are never dragged. */
    public boolean enableDrag = true;
    /** Kept for callers; the stand-in's window is resized by the system for the keyboard. */
    public Boolean isMoveUpToKeyboard = true;
    public Lifecycle hostLifecycle;
}
