/*
 * Turns the lm_camera_component_doorbell_incoming layout into an object that holds its
 * LinearLayout root and twelve descendant views as final non-null fields. Both inflate overloads
 * end in bind. bind looks up each child by id, throws on the first one it cannot find, and only
 * then calls the private constructor. The instance holds no mutable state, so the only order rule
 * is that a view tree exists before bind is called.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.camera.R;
import com.hjq.shape.layout.ShapeLinearLayout;

/** View binding of lm_camera_component_doorbell_incoming.xml (its root and every view with an id). */
public final class LmCameraComponentDoorbellIncomingBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind fills it by casting the view it receives, so that view must itself
     * be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public view field is set once in the constructor and is never null, because bind throws
     * rather than build a binding with a missing view.
     */
    @NonNull
    public final Button btnAnswer;

    @NonNull
    public final Button btnHangUp;

    @NonNull
    public final Button btnQuickReply;

    /**
     * Typed ConstraintLayout while the root is cast to LinearLayout, so this is a separate view
     * inside the tree and not the object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ImageView ivAnswer;

    @NonNull
    public final ImageView ivReject;

    @NonNull
    public final ShapeLinearLayout llQuickReply;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvIncomingTip;

    @NonNull
    public final TextView tvQuickReply;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this. Arguments arrive in field order, so adding a view means changing the
     * field list, this signature and the final call in bind together.
     */
    private LmCameraComponentDoorbellIncomingBinding(@NonNull LinearLayout rootView, @NonNull Button btnAnswer, @NonNull Button btnHangUp, @NonNull Button btnQuickReply, @NonNull ConstraintLayout clRoot, @NonNull ImageView ivAnswer, @NonNull ImageView ivReject, @NonNull ShapeLinearLayout llQuickReply, @NonNull TextView tvDeviceName, @NonNull TextView tvIncomingTip, @NonNull TextView tvQuickReply, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnAnswer = btnAnswer;
        this.btnHangUp = btnHangUp;
        this.btnQuickReply = btnQuickReply;
        this.clRoot = clRoot;
        this.ivAnswer = ivAnswer;
        this.ivReject = ivReject;
        this.llQuickReply = llQuickReply;
        this.tvDeviceName = tvDeviceName;
        this.tvIncomingTip = tvIncomingTip;
        this.tvQuickReply = tvQuickReply;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LmCameraComponentDoorbellIncomingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraComponentDoorbellIncomingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lm_camera_component_doorbell_incoming, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LmCameraComponentDoorbellIncomingBinding bind(@NonNull View rootView) {
        Button btnAnswer = ViewBindings.findChildViewById(rootView, R.id.btn_answer);
        if (btnAnswer == null) {
            // getResourceName turns the numeric id into its full resource name, so the message
            // shows a readable id rather than a number.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_answer)));
        }
        Button btnHangUp = ViewBindings.findChildViewById(rootView, R.id.btn_hang_up);
        if (btnHangUp == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_hang_up)));
        }
        Button btnQuickReply = ViewBindings.findChildViewById(rootView, R.id.btn_quick_reply);
        if (btnQuickReply == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_quick_reply)));
        }
        ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, R.id.cl_root);
        if (clRoot == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cl_root)));
        }
        ImageView ivAnswer = ViewBindings.findChildViewById(rootView, R.id.iv_answer);
        if (ivAnswer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_answer)));
        }
        ImageView ivReject = ViewBindings.findChildViewById(rootView, R.id.iv_reject);
        if (ivReject == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_reject)));
        }
        ShapeLinearLayout llQuickReply = ViewBindings.findChildViewById(rootView, R.id.ll_quick_reply);
        if (llQuickReply == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ll_quick_reply)));
        }
        TextView tvDeviceName = ViewBindings.findChildViewById(rootView, R.id.tv_device_name);
        if (tvDeviceName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_device_name)));
        }
        TextView tvIncomingTip = ViewBindings.findChildViewById(rootView, R.id.tv_incoming_tip);
        if (tvIncomingTip == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_incoming_tip)));
        }
        TextView tvQuickReply = ViewBindings.findChildViewById(rootView, R.id.tv_quick_reply);
        if (tvQuickReply == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_quick_reply)));
        }
        TextView tvSubtitle = ViewBindings.findChildViewById(rootView, R.id.tv_subtitle);
        if (tvSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_subtitle)));
        }
        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_title)));
        }
        // The cast throws ClassCastException if the root is not a LinearLayout, and only after all
        // twelve lookups have already succeeded.
        return new LmCameraComponentDoorbellIncomingBinding((LinearLayout) rootView, btnAnswer, btnHangUp, btnQuickReply, clRoot, ivAnswer, ivReject, llQuickReply, tvDeviceName, tvIncomingTip, tvQuickReply, tvSubtitle, tvTitle);
    }
}
