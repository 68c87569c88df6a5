/*
 * A Resources object that forwards lookups to a wrapped Resources instance. The exception is
 * colors and color state lists whose full resource name contains kanban_ or card_, which are
 * fetched from the skin library's SkinCompatResources singleton instead. The name test, the skin
 * lookup and the fallback all sit in the four color methods. Any exception from the first two is
 * printed, and the wrapped instance answers instead. Configuration updates go both to this
 * object's own state and to the wrapped instance. Drawables, raw values and typed arrays are
 * served by the wrapped instance without the name test.
 */
package com.drabevan.module.homeconfiguration.utils.widget;

import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

import skin.support.content.res.SkinCompatResources;

public class ResourcesWrapper extends Resources {

    /**
     * Every call that is not a color lookup is forwarded here. The field is null only while the
     * super constructor runs.
     */
    public final Resources wrappedResources;

    public ResourcesWrapper(Resources base) {
        // The super constructor is given the wrapped instance's assets, metrics and configuration,
        // so this object's own state starts out matching it.
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        this.wrappedResources = base;
    }

    @Override
    public XmlResourceParser getAnimation(int id) throws NotFoundException {
        return wrappedResources.getAnimation(id);
    }

    @Override
    public boolean getBoolean(int id) throws NotFoundException {
        return wrappedResources.getBoolean(id);
    }

    @Override
    public Configuration getConfiguration() {
        // Answers from the wrapped instance rather than from the state handed to super, so any
        // change made directly on the wrapped object shows here.
        return wrappedResources.getConfiguration();
    }

    @Override
    public float getDimension(int id) throws NotFoundException {
        return wrappedResources.getDimension(id);
    }

    @Override
    public int getDimensionPixelOffset(int id) throws NotFoundException {
        return wrappedResources.getDimensionPixelOffset(id);
    }

    @Override
    public int getDimensionPixelSize(int id) throws NotFoundException {
        return wrappedResources.getDimensionPixelSize(id);
    }

    @Override
    public DisplayMetrics getDisplayMetrics() {
        // Read from the wrapped instance for the same reason as getConfiguration.
        return wrappedResources.getDisplayMetrics();
    }

    @Override
    public float getFraction(int id, int base, int pbase) {
        return wrappedResources.getFraction(id, base, pbase);
    }

    @Override
    public int getIdentifier(String name, String defType, String defPackage) {
        return wrappedResources.getIdentifier(name, defType, defPackage);
    }

    @Override
    public int[] getIntArray(int id) throws NotFoundException {
        return wrappedResources.getIntArray(id);
    }

    @Override
    public int getInteger(int id) throws NotFoundException {
        return wrappedResources.getInteger(id);
    }

    @Override
    public XmlResourceParser getLayout(int id) throws NotFoundException {
        return wrappedResources.getLayout(id);
    }

    @Override
    public Movie getMovie(int id) throws NotFoundException {
        return wrappedResources.getMovie(id);
    }

    @Override
    public String getQuantityString(int id, int quantity, Object... formatArgs) throws NotFoundException {
        return wrappedResources.getQuantityString(id, quantity, formatArgs);
    }

    @Override
    public String getQuantityString(int id, int quantity) throws NotFoundException {
        return wrappedResources.getQuantityString(id, quantity);
    }

    @Override
    public CharSequence getQuantityText(int id, int quantity) throws NotFoundException {
        return wrappedResources.getQuantityText(id, quantity);
    }

    @Override
    public String getResourceEntryName(int resid) throws NotFoundException {
        return wrappedResources.getResourceEntryName(resid);
    }

    @Override
    public String getResourceName(int resid) throws NotFoundException {
        return wrappedResources.getResourceName(resid);
    }

    @Override
    public String getResourcePackageName(int resid) throws NotFoundException {
        return wrappedResources.getResourcePackageName(resid);
    }

    @Override
    public String getResourceTypeName(int resid) throws NotFoundException {
        return wrappedResources.getResourceTypeName(resid);
    }

    @Override
    public String getString(int id) throws NotFoundException {
        return wrappedResources.getString(id);
    }

    @Override
    public String getString(int id, Object... formatArgs) throws NotFoundException {
        return wrappedResources.getString(id, formatArgs);
    }

    @Override
    public String[] getStringArray(int id) throws NotFoundException {
        return wrappedResources.getStringArray(id);
    }

    @Override
    public CharSequence getText(int id) throws NotFoundException {
        return wrappedResources.getText(id);
    }

    @Override
    public CharSequence getText(int id, CharSequence def) {
        return wrappedResources.getText(id, def);
    }

    @Override
    public CharSequence[] getTextArray(int id) throws NotFoundException {
        return wrappedResources.getTextArray(id);
    }

    /**
     * Value lookups skip the name test, so a color read through getValue comes from the wrapped
     * instance even when its name would be skinned by getColor.
     */
    @Override
    public void getValue(int id, TypedValue outValue, boolean resolveRefs) throws NotFoundException {
        wrappedResources.getValue(id, outValue, resolveRefs);
    }

    @Override
    public void getValue(String name, TypedValue outValue, boolean resolveRefs) throws NotFoundException {
        wrappedResources.getValue(name, outValue, resolveRefs);
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    public void getValueForDensity(int id, int density, TypedValue outValue, boolean resolveRefs) throws NotFoundException {
        wrappedResources.getValueForDensity(id, density, outValue, resolveRefs);
    }

    @Override
    public XmlResourceParser getXml(int id) throws NotFoundException {
        return wrappedResources.getXml(id);
    }

    @Override
    public TypedArray obtainAttributes(AttributeSet set, int[] attrs) {
        // Attribute sets are resolved by the wrapped instance, so colors they reference do not
        // pass through the name test below.
        return wrappedResources.obtainAttributes(set, attrs);
    }

    @Override
    public TypedArray obtainTypedArray(int id) throws NotFoundException {
        return wrappedResources.obtainTypedArray(id);
    }

    @Override
    public InputStream openRawResource(int id) throws NotFoundException {
        return wrappedResources.openRawResource(id);
    }

    @Override
    public InputStream openRawResource(int id, TypedValue value) throws NotFoundException {
        return wrappedResources.openRawResource(id, value);
    }

    @Override
    public AssetFileDescriptor openRawResourceFd(int id) throws NotFoundException {
        return wrappedResources.openRawResourceFd(id);
    }

    @Override
    public void parseBundleExtra(String tagName, AttributeSet attrs, Bundle outBundle) throws XmlPullParserException {
        wrappedResources.parseBundleExtra(tagName, attrs, outBundle);
    }

    @Override
    public void parseBundleExtras(XmlResourceParser parser, Bundle outBundle) throws XmlPullParserException, IOException {
        wrappedResources.parseBundleExtras(parser, outBundle);
    }

    @Override
    public void updateConfiguration(Configuration config, DisplayMetrics metrics) {
        // super runs first to keep this object's own configuration and metrics current. The
        // wrapped instance is then updated with the same values.
        super.updateConfiguration(config, metrics);
        // The super constructor calls this before the wrapped resources are assigned
        if (wrappedResources != null) {
            wrappedResources.updateConfiguration(config, metrics);
        }
    }

    @Override
    public int getColor(int id) throws NotFoundException {
        try {
            // getResourceName returns package:type/entry, and the test matches anywhere in that
            // string. For example, pkg:color/card_title and pkg:color/mycard_bg both contain card_
            // and are skinned, while pkg:color/cardbg is not.
            String resourceName = getResourceName(id);
            if (resourceName.contains("kanban_") || resourceName.contains("card_")) {
                return SkinCompatResources.getInstance().getColor(id);
            }
        } catch (Exception e) {
            // A NotFoundException from getResourceName, or any failure in the skin lookup, lands
            // here. The call then falls through to the wrapped instance, which throws
            // NotFoundException for an unknown id.
            e.printStackTrace();
        }
        // Reached for every name without either marker and after any caught exception.
        return wrappedResources.getColor(id);
    }

    @Override
    public ColorStateList getColorStateList(int id) throws NotFoundException {
        try {
            // Uses the same name test as getColor, so any name whose color is skinned also has its
            // state list skinned.
            String resourceName = getResourceName(id);
            if (resourceName.contains("kanban_") || resourceName.contains("card_")) {
                return SkinCompatResources.getInstance().getColorStateList(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wrappedResources.getColorStateList(id);
    }

    @Override
    public Drawable getDrawable(int id) throws NotFoundException {
        // Drawables are not name-checked, so the wrapped instance serves them without consulting
        // the skin.
        return wrappedResources.getDrawable(id);
    }

    // Api 15 imp
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    public Drawable getDrawableForDensity(int id, int density) throws NotFoundException {
        return wrappedResources.getDrawableForDensity(id, density);
    }

    // Api 21 imp
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public Drawable getDrawable(int id, @Nullable Resources.Theme theme) throws NotFoundException {
        // The theme is passed on unchanged, and only the wrapped instance applies it.
        return wrappedResources.getDrawable(id, theme);
    }

    // Api 21 imp
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public Drawable getDrawableForDensity(int id, int density, @Nullable Resources.Theme theme) {
        return wrappedResources.getDrawableForDensity(id, density, theme);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public int getColor(int id, @Nullable Resources.Theme theme) throws NotFoundException {
        try {
            String resourceName = getResourceName(id);
            if (resourceName.contains("kanban_") || resourceName.contains("card_")) {
                // The skinned path drops theme, so the theme has no effect on colors whose names
                // match.
                return SkinCompatResources.getInstance().getColor(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only this fallback applies the theme.
        return wrappedResources.getColor(id, theme);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @NonNull
    @Override
    public ColorStateList getColorStateList(int id, @Nullable Theme theme) throws NotFoundException {
        try {
            String resourceName = getResourceName(id);
            if (resourceName.contains("kanban_") || resourceName.contains("card_")) {
                // The theme is used only in the fallback; a skinned color state list ignores it.
                return SkinCompatResources.getInstance().getColorStateList(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wrappedResources.getColorStateList(id, theme);
    }
}
