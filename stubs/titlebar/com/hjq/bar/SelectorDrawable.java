// Stand-in for TitleBar (com.hjq.bar), not served by any registry: a state list drawable built step
// by step.
package com.hjq.bar;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public final class SelectorDrawable extends StateListDrawable {

    public static final class Builder {
        private Drawable defaultDrawable;

        /** The drawable shown in every state. */
        public Builder setDefault(Drawable drawable) {
            defaultDrawable = drawable;
            return this;
        }

        public SelectorDrawable build() {
            SelectorDrawable selector = new SelectorDrawable();
            if (defaultDrawable != null) selector.addState(new int[]{}, defaultDrawable);
            return selector;
        }
    }
}
