// Stand-in for skin-support (skin.support), not served by any registry: holds the skin loading
// strategies and view inflaters, loads a skin by name in the background through its strategy, keeps
// the current skin name (saved, and loaded again at start) and tells the skin-aware views to re-skin.
package skin.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import skin.support.app.SkinLayoutInflater;
import skin.support.content.res.SkinCompatResources;

public final class SkinCompatManager {
    public static final int SKIN_LOADER_STRATEGY_NONE = -1;

    private static final String PREFS = "meta-data";
    private static final String KEY_NAME = "skin-name";
    private static final String KEY_STRATEGY = "skin-strategy";

    private static volatile SkinCompatManager instance;

    private final Context context;
    private final SparseArray<SkinLoaderStrategy> strategies = new SparseArray<>();
    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    private final List<java.lang.ref.WeakReference<Runnable>> observers = new ArrayList<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String curSkinName = "";

    /** Callback of loadSkin. */
    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    /** How a skin of one type is found and read. */
    public interface SkinLoaderStrategy {
        /** Loads the skin (e.g. by SkinCompatResources.setupSkin); returns its name, or null on failure. */
        String loadSkinInBackground(Context context, String skinName);

        /** The resource entry name in the skin for the app's resId; null = the app's own entry name. */
        String getTargetResourceEntryName(Context context, String skinName, int resId);

        android.content.res.ColorStateList getColor(Context context, String skinName, int resId);

        android.content.res.ColorStateList getColorStateList(Context context, String skinName, int resId);

        android.graphics.drawable.Drawable getDrawable(Context context, String skinName, int resId);

        int getType();
    }

    private SkinCompatManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static SkinCompatManager init(Context context) {
        if (instance == null) {
            synchronized (SkinCompatManager.class) {
                if (instance == null) instance = new SkinCompatManager(context);
            }
        }
        return instance;
    }

    public static SkinCompatManager getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public SkinCompatManager addStrategy(SkinLoaderStrategy strategy) {
        strategies.put(strategy.getType(), strategy);
        return this;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    public List<SkinLayoutInflater> getInflaters() {
        return inflaters;
    }

    public String getCurSkinName() {
        return curSkinName;
    }

    /** Registers a re-skin callback (the skin delegates of the inflated screens), weakly held. */
    public void addObserver(Runnable observer) {
        synchronized (observers) {
            observers.add(new java.lang.ref.WeakReference<>(observer));
        }
    }

    private void notifyUpdateSkin() {
        List<Runnable> live = new ArrayList<>();
        synchronized (observers) {
            for (java.util.Iterator<java.lang.ref.WeakReference<Runnable>> it = observers.iterator(); it.hasNext(); ) {
                Runnable observer = it.next().get();
                if (observer == null) it.remove();
                else live.add(observer);
            }
        }
        for (Runnable observer : live) observer.run();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Loads the skin saved by the last successful loadSkin, if any. */
    public void loadSkin() {
        String name = prefs().getString(KEY_NAME, "");
        int strategy = prefs().getInt(KEY_STRATEGY, SKIN_LOADER_STRATEGY_NONE);
        if (!name.isEmpty() && strategy != SKIN_LOADER_STRATEGY_NONE) loadSkin(name, null, strategy);
    }

    public void loadSkin(final String skinName, final SkinLoaderListener listener, final int strategyType) {
        final SkinLoaderStrategy strategy = strategies.get(strategyType);
        if (strategy == null) {
            if (listener != null) listener.onFailed("No strategy of type " + strategyType);
            return;
        }
        if (listener != null) listener.onStart();
        executor.execute(() -> {
            String loaded;
            String error = null;
            try {
                loaded = strategy.loadSkinInBackground(context, skinName);
            } catch (RuntimeException e) {
                loaded = null;
                error = e.getMessage();
            }
            final String result = loaded;
            final String message = error != null ? error : "Failed to load skin " + skinName;
            mainHandler.post(() -> {
                if (result == null) {
                    SkinCompatResources.getInstance().reset();
                    if (listener != null) listener.onFailed(message);
                    return;
                }
                curSkinName = skinName;
                prefs().edit().putString(KEY_NAME, skinName).putInt(KEY_STRATEGY, strategyType).apply();
                notifyUpdateSkin();
                if (listener != null) listener.onSuccess();
            });
        });
    }
}
