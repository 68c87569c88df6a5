/*
 * Masks text with a mask character, except for the characters most recently typed, which stay
 * readable for about one second. getTransformation tags the text with a weak ViewReference span
 * and wraps it in a PasswordCharSequence. If the tagged view is still alive, onTextChanged marks
 * the inserted range with a Visible span. PasswordCharSequence checks the ACTIVE span and the live
 * Visible spans on every read. Each Visible span later removes itself and invalidates the view, so
 * the range redraws masked. getInstance hands out one shared instance.
 */
package com.drabevan.module.camera.ui;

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

public class CustomPasswordTransformationMethod
    implements TransformationMethod, TextWatcher {
    public static final int DEFAULT_FLAGS = 8;
    public Spannable mLastText = null;
    /**
     * Shared instance that getInstance creates lazily.
     */
    public static CustomPasswordTransformationMethod sInstance;
    /**
     * Span markers; as NoCopySpan objects they are not carried into copies of the text. Characters
     * inside an ACTIVE span are shown unmasked.
     */
    public static final Object ACTIVE = new NoCopySpan.Concrete();
    public static final Object PASSWORD = new NoCopySpan.Concrete();
    public static char DOT = 0x2022;
    public static char getMaskChar(){
        return DOT;
    }
    /**
     * Creates the instance on the first call and returns that same object on each later call.
     */
    public static CustomPasswordTransformationMethod getInstance() {
        if (sInstance != null)
            return sInstance;

        sInstance = new CustomPasswordTransformationMethod();
        return sInstance;
    }
    @Override
    public CharSequence getTransformation(CharSequence source, View view){
        // A plain CharSequence is still wrapped, but it carries no spans, so every character reads
        // as the mask character.
        if (source instanceof Spannable) {
            Spannable sp = (Spannable) source;
            // Drops references left by an earlier view, so only one ViewReference, to the current
            // view, stays on the text. Old Visible spans are cleared too, so nothing starts out
            // revealed.
            ViewReference[] vrefs = sp.getSpans(0, sp.length(), ViewReference.class);
            for (int i = 0; i < vrefs.length; i++) {
                sp.removeSpan(vrefs[i]);
            }
            removeVisibleSpans(sp);
            // A zero-length point span at offset 0 is enough to tag the text, because
            // onTextChanged and Visible.run find it by type, not by position.
            sp.setSpan(new ViewReference(view), 0, 0, Spannable.SPAN_POINT_POINT);
        }
        return new PasswordCharSequence(source);
    }
    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect){
        // Keeps the text while the view is unfocused so clearVisibleSpans can re-mask it;
        // regaining focus forgets it.
        if (!focused) {
            if (sourceText instanceof Spannable)
                mLastText = (Spannable) sourceText;
        } else {
            mLastText = null;
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after){
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count){
        // Reveals only newly inserted characters: count characters put in at start get a Visible
        // span from start to start+count. For example, typing one character at offset 4 reveals
        // index 4 only.
        if (s instanceof Spannable) {
            Spannable sp = (Spannable) s;
            ViewReference[] vrefs = sp.getSpans(0, s.length(), ViewReference.class);
            if (vrefs.length == 0) {
                return;
            }
            View v = null;
            // Uses the first reference whose view has not been garbage-collected; if none is
            // alive, nothing is revealed.
            for (int i = 0; v == null && i < vrefs.length; i++) {
                v = vrefs[i].get();
            }
            if (v == null) {
                return;
            }
            // Clearing earlier Visible spans first keeps only the latest edit readable.
            removeVisibleSpans(sp);
            sp.setSpan(new Visible(sp, this),
                start,
                start + count,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
    @Override
    public void afterTextChanged(Editable s){
    }
    /**
     * Re-masks the text saved by onFocusChanged; does nothing while focused or when no text was
     * saved.
     */
    public void clearVisibleSpans(){
        if (mLastText != null) {
            removeVisibleSpans(mLastText);
        }
    }
    public static void removeVisibleSpans(Spannable sp){
        Visible[] old = sp.getSpans(0, sp.length(), Visible.class);
        for (int i = 0; i < old.length; i++) {
            sp.removeSpan(old[i]);
        }
    }
    /**
     * Read-only view of the source with one-to-one indices that returns the mask character for
     * each index outside ACTIVE and outside every live Visible span.
     */
    public static class PasswordCharSequence
        implements CharSequence, GetChars {
        public CharSequence mSource;
        public PasswordCharSequence(CharSequence s){
            mSource = s;
        }
        public int length(){
            return mSource.length();
        }
        public char charAt(int i){
            if (mSource instanceof Spanned) {
                Spanned sp = (Spanned) mSource;
                // When ACTIVE is absent both calls return -1, so i >= -1 && i < -1 fails for every
                // index.
                int st = sp.getSpanStart(ACTIVE);
                int en = sp.getSpanEnd(ACTIVE);
                if (i >= st && i < en) {
                    return mSource.charAt(i);
                }
                Visible[] visible = sp.getSpans(0, sp.length(), Visible.class);
                for (int j = 0; j < visible.length; j++) {
                    // A Visible span counts only while its owning method object is itself attached
                    // as a span on the same text (start >= 0).
                    if (sp.getSpanStart(Visible.getMethod(visible[j])) >= 0) {
                        st = sp.getSpanStart(visible[j]);
                        en = sp.getSpanEnd(visible[j]);
                        if (i >= st && i < en) {
                            return mSource.charAt(i);
                        }
                    }
                }
            }
            return getMaskChar();
        }
        public CharSequence subSequence(int start, int end){
            // Builds a plain String through getChars, so the result holds masked characters and no
            // spans.
            char dest[] = new char[end - start];
            getChars(start, end, dest, 0);
            return new String(dest);
        }
        public String toString(){
            return subSequence(0, length()).toString();
        }
        public void getChars(int start, int end, char[] dest, int off){
            // Copies the real characters first, then overwrites the masked positions; span ranges
            // are collected once rather than per character.
            TextUtils.getChars(mSource, start, end, dest, off);
            int st = -1;
            int en = -1;
            int[] starts = null;
            int[] ends = null;
            int length = 0;
            if (mSource instanceof Spanned) {
                Spanned sp = (Spanned) mSource;
                st = sp.getSpanStart(ACTIVE);
                en = sp.getSpanEnd(ACTIVE);
                Visible[] visible = sp.getSpans(0, sp.length(), Visible.class);
                length = visible.length;
                starts = new int[length];
                ends = new int[length];
                for (int i = 0; i < length; i++) {
                    // Visible spans whose method is not attached keep the range 0..0, which
                    // matches no index.
                    if (sp.getSpanStart(Visible.getMethod(visible[i])) >= 0) {
                        starts[i] = sp.getSpanStart(visible[i]);
                        ends[i] = sp.getSpanEnd(visible[i]);
                    }
                }
            }
            for (int i = start; i < end; i++) {
                if (!(i >= st && i < en)) {
                    boolean visible = false;
                    for (int j = 0; j < length; j++) {
                        if (i >= starts[j] && i < ends[j]) {
                            visible = true;
                            break;
                        }
                    }
                    if (!visible) {
                        // dest is filled from off, so source index i goes to dest[i - start +
                        // off]. For example, with start 2 and off 0, index 5 lands in dest[3].
                        dest[i - start + off] = getMaskChar();
                    }
                }
            }
        }
    }
    /**
     * Timed span over a revealed range. As a Handler it posts itself on the constructing thread's
     * Looper to run 1000 ms after creation.
     */
    public static class Visible
        extends Handler
        implements UpdateLayout, Runnable {
        public CustomPasswordTransformationMethod method;
        public Spannable text;
        public Visible(Spannable sp, CustomPasswordTransformationMethod ptm){
            text = sp;
            method = ptm;
            postAtTime(this, SystemClock.uptimeMillis() +
                1000L);
        }
        public void run(){
            // Removes only this span, then invalidates the first still-alive view found through a
            // ViewReference, so the range redraws masked.
            text.removeSpan(this);
            Spannable sp = text;
            ViewReference[] vrefs = sp.getSpans(0, sp.length(), ViewReference.class);
            for (int i = 0; i < vrefs.length; i++) {
                View v = vrefs[i].get();
                if (v != null) {
                    v.invalidate();
                    return;
                }
            }
        }
        public static CustomPasswordTransformationMethod getMethod(Visible v){
            return v.method;
        }
    }
    /**
     * A weak reference, so the text does not keep the view alive; as a NoCopySpan it is not copied
     * with the text.
     */
    public static class ViewReference
        extends WeakReference<View>
        implements NoCopySpan {
        public ViewReference(View v){
            super(v);
        }
    }
}
