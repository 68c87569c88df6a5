// Stand-in for skin-support (skin.support.content.res), not served by any registry: resolves the
// app's colour and drawable ids against the current skin: first the skin's strategy, then the skin
// package's resource of the same entry name, else the app's own resource.
package skin.support.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import skin.support.SkinCompatManager;

public final class SkinCompatResources {
    private static final SkinCompatResources INSTANCE = new SkinCompatResources();

    private Resources skinResources;
    private String skinPkgName = "";
    private String skinName = "";
    private SkinCompatManager.SkinLoaderStrategy strategy;
    private boolean defaultSkin = true;

    private SkinCompatResources() {
    }

    public static SkinCompatResources getInstance() {
        return INSTANCE;
    }

    public Resources getSkinResources() {
        return skinResources;
    }

    /** Makes the given skin current; resources may be null when the strategy answers by itself. */
    public void setupSkin(Resources resources, String pkgName, String skinName, SkinCompatManager.SkinLoaderStrategy strategy) {
        this.skinResources = resources;
        this.skinPkgName = pkgName;
        this.skinName = skinName;
        this.strategy = strategy;
        this.defaultSkin = resources == null && strategy == null;
    }

    /** Back to the app's own resources. */
    public void reset() {
        setupSkin(null, "", "", null);
    }

    private static Context appContext() {
        return SkinCompatManager.getInstance().getContext();
    }

    private int skinId(Context context, int resId, String type) {
        if (skinResources == null) return 0;
        String name = strategy != null ? strategy.getTargetResourceEntryName(context, skinName, resId) : null;
        if (name == null) name = context.getResources().getResourceEntryName(resId);
        return skinResources.getIdentifier(name, type, skinPkgName);
    }

    /**
     * No user-theme colours are looked up first, unlike skin-support, which asks
     * SkinCompatUserThemeManager before it tries the strategy and the skin package.
     */
    private ColorStateList skinColor(Context context, int resId, boolean stateList) {
        if (!defaultSkin) {
            if (strategy != null) {
                ColorStateList c = stateList ? strategy.getColorStateList(context, skinName, resId)
                        : strategy.getColor(context, skinName, resId);
                if (c != null) return c;
            }
            int id = skinId(context, resId, "color");
            if (id != 0) return skinResources.getColorStateList(id, null);
        }
        return ContextCompat.getColorStateList(context, resId);
    }

    public int getColor(int resId) {
        return skinColor(appContext(), resId, false).getDefaultColor();
    }

    public ColorStateList getColorStateList(int resId) {
        return skinColor(appContext(), resId, true);
    }

    public static int getColor(Context context, int resId) {
        return INSTANCE.skinColor(context, resId, false).getDefaultColor();
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return INSTANCE.skinColor(context, resId, true);
    }

    public static Drawable getDrawable(Context context, int resId) {
        SkinCompatResources r = INSTANCE;
        if (!r.defaultSkin) {
            if (r.strategy != null) {
                Drawable d = r.strategy.getDrawable(context, r.skinName, resId);
                if (d != null) return d;
            }
            int id = r.skinId(context, resId, context.getResources().getResourceTypeName(resId));
            if (id != 0) return r.skinResources.getDrawable(id, null);
        }
        return ContextCompat.getDrawable(context, resId);
    }
}
