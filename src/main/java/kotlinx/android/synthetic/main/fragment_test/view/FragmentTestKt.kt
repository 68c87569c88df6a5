/*
 * Adds Button properties to any View; each inline getter keeps no field, so every read calls
 * KaceViewUtils.findViewById with the id and Button class.
 */
package kotlinx.android.synthetic.main.fragment_test.view

import android.view.View
import android.widget.Button

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.btnTest1: Button
    inline get() {
        return KaceViewUtils.findViewById(this, R.id.btnTest1, Button::class.java);
    }


public val View.btnTest2: Button
    inline get() {
        return KaceViewUtils.findViewById(this, R.id.btnTest2, Button::class.java);
    }
