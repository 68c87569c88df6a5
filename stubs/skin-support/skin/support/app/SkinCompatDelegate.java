// Stand-in for skin-support (skin.support.app), not served by any registry: the LayoutInflater factory
// that asks the registered SkinLayoutInflaters for each tag (else AppCompat's delegate, when given), keeps
// the skin-aware views it made and re-skins them whenever a skin is loaded.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import skin.support.SkinCompatManager;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatDelegate implements LayoutInflater.Factory2, Runnable {
    private final AppCompatDelegate appCompatDelegate;
    private final List<WeakReference<SkinCompatSupportable>> views = new ArrayList<>();

    private SkinCompatDelegate(AppCompatDelegate appCompatDelegate) {
        this.appCompatDelegate = appCompatDelegate;
        SkinCompatManager manager = SkinCompatManager.getInstance();
        if (manager != null) manager.addObserver(this);
    }

    public static SkinCompatDelegate create(Context context) {
        // The context is not kept and no AppCompat delegate is set, so a tag that no registered
        // inflater claims comes back null and LayoutInflater builds it. Skin-support's own view
        // inflater still tries to create such tags itself.
        return new SkinCompatDelegate(null);
    }

    public static SkinCompatDelegate create(Context context, AppCompatDelegate appCompatDelegate) {
        return new SkinCompatDelegate(appCompatDelegate);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        View view = null;
        SkinCompatManager manager = SkinCompatManager.getInstance();
        if (manager != null) {
            for (SkinLayoutInflater inflater : manager.getInflaters()) {
                view = inflater.createView(context, name, attrs);
                if (view != null) break;
            }
        }
        if (view == null && appCompatDelegate != null) view = appCompatDelegate.createView(parent, name, context, attrs);
        if (view instanceof SkinCompatSupportable) {
            synchronized (views) {
                views.add(new WeakReference<>((SkinCompatSupportable) view));
            }
        }
        return view;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }

    /** Re-skins every live view this factory made. */
    public void applySkin() {
        List<SkinCompatSupportable> live = new ArrayList<>();
        synchronized (views) {
            for (Iterator<WeakReference<SkinCompatSupportable>> it = views.iterator(); it.hasNext(); ) {
                SkinCompatSupportable view = it.next().get();
                if (view == null) it.remove();
                else live.add(view);
            }
        }
        for (SkinCompatSupportable view : live) view.applySkin();
    }

    @Override
    public void run() {
        applySkin();
    }
}
