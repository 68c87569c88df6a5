/*
 * Masks text for display by substituting a mask character, while letting newly typed characters
 * stay readable for about a second. getTransformation tags the source with a weak ViewReference
 * span and returns a PasswordCharSequence that keeps the source reference, so later edits show
 * through on each read. onTextChanged acts only after that tag exists: it wraps the inserted range
 * in a Visible span that schedules its own removal. When the span's timer runs, it drops the span
 * and invalidates the view so the range redraws masked.
 */
package com.drabevan.arn.widget.dialog;

import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.GetChars;
import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.text.style.UpdateLayout;
import android.view.View;

import java.lang.ref.WeakReference;

public class RNPasswordTransformationMethod implements TransformationMethod, TextWatcher {
    /**
     * Reads the public, writable maskChar on each call, so assigning maskChar changes what every
     * later charAt and getChars returns.
     */
    public static char getMaskChar() {
        return maskChar;
    }

    public static char maskChar = '\u2022';
    public static final int MASK_LENGTH = 8;

    /**
     * Only onTextChanged reacts to edits; the before and after callbacks are required by
     * TextWatcher and do nothing.
     */
    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    /**
     * start and count give the inserted range: typing one character at index 3 gives start 3 and
     * count 1, so only index 3 gets a Visible span.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s instanceof Spannable) {
            Spannable sp = (Spannable) s;

            ViewReference[] vr = sp.getSpans(0, s.length(),
                    ViewReference.class);
            // No ViewReference means getTransformation has not tagged this text, so the edit
            // leaves every span as it is.
            if (vr.length == 0) {
                return;
            }

            View v = null;
            // Takes the first reference whose view is still reachable; if every referent has been
            // collected, the method returns without touching any span.
            for (int i = 0; v == null && i < vr.length; i++) {
                v = vr[i].get();
            }

            if (v == null) {
                return;
            }

            // Only one typed range stays readable at a time: earlier Visible spans are removed
            // before the new one is added, even if their timers have not fired.
            removeVisibleSpans(sp);

            // Briefly leave the newly typed characters unmasked
            sp.setSpan(new Visible(sp, this), start, start + count,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Replaces any earlier ViewReference so the text points only at this view, and clears leftover
     * Visible spans so no old range starts out readable.
     */
    public CharSequence getTransformation(CharSequence source, View view) {
        if (source instanceof Spannable) {
            Spannable sp = (Spannable) source;

            ViewReference[] vr = sp.getSpans(0, sp.length(),
                    ViewReference.class);
            for (int i = 0; i < vr.length; i++) {
                sp.removeSpan(vr[i]);
            }

            RNPasswordTransformationMethod.removeVisibleSpans(sp);
            sp.setSpan(new ViewReference(view), 0, 0,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        // Text that is not Spannable gets no span bookkeeping and is masked in full by
        // PasswordCharSequence.
        return new PasswordCharSequence(source);
    }

    /**
     * Keeps the text only while the view is unfocused, so clearVisibleSpans has something to
     * clear; losing focus with non-Spannable text keeps the previous value.
     */
    public void onFocusChanged(View view, CharSequence sourceText,
                               boolean focused, int direction, Rect previouslyFocusedRect) {

        if (focused) {
            focusedText = null;
        } else {
            if (sourceText instanceof Spannable) {
                focusedText = (Spannable) sourceText;
            }
        }
    }

    /**
     * Does nothing until onFocusChanged has recorded a text while losing focus.
     */
    public void clearVisibleSpans() {
        if (focusedText != null) {
            removeVisibleSpans(focusedText);
        }
    }

    /**
     * Removes every Visible span on the text, whichever transformation created it.
     */
    public static void removeVisibleSpans(Spannable sp) {
        Visible[] old = sp.getSpans(0, sp.length(), Visible.class);

        for (int i = 0; i < old.length; i++) {
            sp.removeSpan(old[i]);
        }
    }

    public static class PasswordCharSequence
            implements CharSequence, GetChars {
        public CharSequence mSource;

        public PasswordCharSequence(CharSequence source) {
            mSource = source;
        }

        public int length() {
            return mSource.length();
        }

        /**
         * A source that is not Spanned has no spans to consult, so every index returns the mask
         * character.
         */
        public char charAt(int i) {
            if (mSource instanceof Spanned) {
                Spanned sp = (Spanned) mSource;

                // Both calls return -1 when unmaskSpanKey is not attached, so no index falls
                // inside that range.
                int st = sp.getSpanStart(unmaskSpanKey);
                int en = sp.getSpanEnd(unmaskSpanKey);

                if (i >= st && i < en) {
                    return mSource.charAt(i);
                }

                Visible[] visible = sp.getSpans(0, sp.length(), Visible.class);
                for (int i1 = 0; i1 < visible.length; i1++) {
                    // A Visible span counts only when its owning transformation is itself attached
                    // as a span on this text; otherwise the character stays masked.
                    if (sp.getSpanStart(Visible.getOwner(visible[i1])) < 0) {
                        continue;
                    }

                    st = sp.getSpanStart(visible[i1]);
                    en = sp.getSpanEnd(visible[i1]);

                    if (i >= st && i < en) {
                        return mSource.charAt(i);
                    }
                }
            }

            return getMaskChar();
        }

        public String toString() {
            return subSequence(0, length()).toString();
        }

        /**
         * Returns a String copy of the masked characters; end less than start gives a negative
         * array size and throws.
         */
        public CharSequence subSequence(int start, int end) {

            char[] buf = new char[end - start];
            getChars(start, end, buf, 0);
            return new String(buf);
        }

        /**
         * Copies the raw characters into dest, then overwrites each position outside the unmasked
         * and counted Visible ranges with the mask character.
         */
        public void getChars(int start, int end, char[] dest, int off) {

            TextUtils.getChars(mSource, start, end, dest, off);
            int st = -1;
            int[] vst = null;

            // With a source that is not Spanned, nvst stays -1 so the range loop never runs, and
            // st and en of -1 match nothing: every copied character is masked.
            int nvst = -1;
            int en = -1;
            int[] ven = null;
            int nven = -1;

            if (mSource instanceof Spanned) {

                Spanned sp = (Spanned) mSource;

                st = sp.getSpanStart(unmaskSpanKey);
                en = sp.getSpanEnd(unmaskSpanKey);

                Visible[] visible = sp.getSpans(0, sp.length(), Visible.class);
                nvst = visible.length;
                vst = new int[nvst];
                nven = visible.length;
                ven = new int[nven];

                // Skipped spans keep vst and ven at 0, an empty range matching no index. Example:
                // one counted span over 2 to 3 with start 0, end 4 and off 0 keeps dest[2] and
                // masks dest[0], dest[1] and dest[3].
                for (int i = 0; i < nvst; i++) {
                    if (sp.getSpanStart(Visible.getOwner(visible[i])) < 0) {
                        continue;
                    }

                    vst[i] = sp.getSpanStart(visible[i]);
                    ven[i] = sp.getSpanEnd(visible[i]);
                }

            }

            for (int i = start; i < end; i++) {

                if (!(i >= st && i < en)) {
                    boolean visible = false;

                    for (int i1 = 0; i1 < nvst; i1++) {
                        if (i >= vst[i1] && i < ven[i1]) {
                            visible = true;
                            break;
                        }
                    }

                    if (!visible) {
                        // i - start + off maps the source index into dest, so the copied block
                        // begins at dest[off].
                        dest[i - start + off] = getMaskChar();
                    }
                }
            }
        }
    }

    /**
     * Each instance is both the span marking a readable range and the Runnable that later removes
     * it.
     */
    public static class Visible
            extends Handler
            implements UpdateLayout, Runnable {
        public Spannable mText;
        public RNPasswordTransformationMethod mTransformation;

        public Visible(Spannable sp, RNPasswordTransformationMethod ptm) {
            mText = sp;
            mTransformation = ptm;

            // Schedules run 1000 ms of uptime after construction, so a typed character stays
            // readable for about one second unless removeVisibleSpans clears it sooner.
            postAtTime(this, SystemClock.uptimeMillis() + 1000L);
        }

        public static RNPasswordTransformationMethod getOwner(Visible v) {
            return v.mTransformation;
        }

        /**
         * Removing the span alone does not repaint, so the first still-reachable view is
         * invalidated to redraw the range masked; later references are not touched.
         */
        public void run() {
            mText.removeSpan(this);

            int length = mText.length();
            ViewReference[] vr = mText.getSpans(0, length,
                    ViewReference.class);

            for (int i = 0; i < vr.length; i++) {
                View v = vr[i].get();
                if (v != null) {
                    v.invalidate();
                    return;
                }
            }
        }
    }

    /**
     * Holds the view weakly so the span does not keep it alive; each reader checks get() for null.
     */
    public static class ViewReference
            extends WeakReference<View>
            implements NoCopySpan {
        public ViewReference(View v) {
            super(v);
        }
    }

    /**
     * Attaching this key as a span over a range leaves that range unmasked in both charAt and
     * getChars.
     */
    public static final Object unmaskSpanKey = new NoCopySpan.Concrete();
    /**
     * Written by onFocusChanged and read by clearVisibleSpans; null while the view has focus.
     */
    public Spannable focusedText = null;

    /**
     * Creates the instance on the first call and returns the stored one afterwards.
     */
    public static RNPasswordTransformationMethod getInstance() {
        if (instance != null)
            return instance;

        instance = new RNPasswordTransformationMethod();
        return instance;
    }

    public static RNPasswordTransformationMethod instance;
    public static final Object spanKey = new NoCopySpan.Concrete();
}
