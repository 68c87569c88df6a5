// Stand-in for UETool (me.ele.uetool), not served by any registry. The original floats a UI-inspection
// menu over the app in a system overlay window (a developer tool, not rebuilt here): the stand-in shows
// nothing and says so.
package me.ele.uetool;

public final class UETool {
    private UETool() {
    }

    /** Returns whether the menu is shown: never, here. */
    public static boolean showUETMenu() {
        return false;
    }

    public static void dismissUETMenu() {
    }
}
