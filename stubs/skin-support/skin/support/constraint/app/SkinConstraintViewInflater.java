// Stand-in for skin-support (skin.support.constraint.app), not served by any registry. The original makes
// skin-aware copies of the ConstraintLayout ; the stand-in has none of those, so it returns null and the
// tag is created as usual (by AppCompat), unskinned. The app's own skin views come from its own inflater.
package skin.support.constraint.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;

public class SkinConstraintViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
