/*
 * Binds the alarm-type layout by turning its view tree into one object that holds the LinearLayout
 * root and seven TextViews looked up by id. Both inflate overloads end in bind, which throws if
 * any of the seven views is absent, so a built instance never holds a null view field. Fields are
 * final and set once in the private constructor, so callers can get instances only through inflate
 * or bind.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.camera.R;

/** View binding of lm_camera_scroll_alarm_type.xml (its root and every view with an id). */
public final class LmCameraScrollAlarmTypeBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the inflated layout itself, not any parent it was added to.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTypeAuto;

    @NonNull
    public final TextView tvTypeCry;

    @NonNull
    public final TextView tvTypeFace;

    @NonNull
    public final TextView tvTypeHuman;

    @NonNull
    public final TextView tvTypeMove;

    @NonNull
    public final TextView tvTypePet;

    @NonNull
    public final TextView tvTypeVoice;

    /**
     * Private, so every instance has gone through the null checks in bind first.
     */
    private LmCameraScrollAlarmTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTypeAuto, @NonNull TextView tvTypeCry, @NonNull TextView tvTypeFace, @NonNull TextView tvTypeHuman, @NonNull TextView tvTypeMove, @NonNull TextView tvTypePet, @NonNull TextView tvTypeVoice) {
        this.rootView = rootView;
        this.tvTypeAuto = tvTypeAuto;
        this.tvTypeCry = tvTypeCry;
        this.tvTypeFace = tvTypeFace;
        this.tvTypeHuman = tvTypeHuman;
        this.tvTypeMove = tvTypeMove;
        this.tvTypePet = tvTypePet;
        this.tvTypeVoice = tvTypeVoice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent
     * until the caller adds it somewhere.
     */
    @NonNull
    public static LmCameraScrollAlarmTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, since it is then used for
     * addView.
     */
    @NonNull
    public static LmCameraScrollAlarmTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so its layout params apply; attach is always false here so
        // inflate returns the layout root rather than the parent, and the root is then added by
        // hand below.
        View root = inflater.inflate(R.layout.lm_camera_scroll_alarm_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout and contain all seven ids; otherwise this throws instead of
     * returning a partial binding.
     */
    @NonNull
    public static LmCameraScrollAlarmTypeBinding bind(@NonNull View rootView) {
        // The ids are checked in a fixed order, so if several are missing, the exception names
        // only the first one, tv_type_auto before tv_type_cry and so on.
        TextView tvTypeAuto = ViewBindings.findChildViewById(rootView, R.id.tv_type_auto);
        if (tvTypeAuto == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_type_auto)));
        }
        TextView tvTypeCry = ViewBindings.findChildViewById(rootView, R.id.tv_type_cry);
        if (tvTypeCry == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_type_cry)));
        }
        TextView tvTypeFace = ViewBindings.findChildViewById(rootView, R.id.tv_type_face);
        if (tvTypeFace == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_type_face)));
        }
        TextView tvTypeHuman = ViewBindings.findChildViewById(rootView, R.id.tv_type_human);
        if (tvTypeHuman == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_type_human)));
        }
        TextView tvTypeMove = ViewBindings.findChildViewById(rootView, R.id.tv_type_move);
        if (tvTypeMove == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_type_move)));
        }
        TextView tvTypePet = ViewBindings.findChildViewById(rootView, R.id.tv_type_pet);
        if (tvTypePet == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_type_pet)));
        }
        TextView tvTypeVoice = ViewBindings.findChildViewById(rootView, R.id.tv_type_voice);
        if (tvTypeVoice == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_type_voice)));
        }
        // This cast throws ClassCastException if the layout's root element is not a LinearLayout.
        return new LmCameraScrollAlarmTypeBinding((LinearLayout) rootView, tvTypeAuto, tvTypeCry, tvTypeFace, tvTypeHuman, tvTypeMove, tvTypePet, tvTypeVoice);
    }
}
