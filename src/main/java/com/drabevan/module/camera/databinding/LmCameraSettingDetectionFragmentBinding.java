/*
 * Holds typed references to the views of one inflated layout whose top view is a LinearLayout.
 * inflate builds the view tree and passes its top view to bind, which looks up thirty-five child
 * ids beneath it in a fixed order. bind throws a NullPointerException naming the first id that is
 * absent; otherwise it hands every reference to the private constructor. The resulting object
 * keeps the root for getRoot and exposes each child as a final, non-null field that callers read
 * directly.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.camera.R;

/** View binding of lm_camera_setting_detection_fragment.xml (its root and every view with an id). */
public final class LmCameraSettingDetectionFragmentBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which narrows the return type to LinearLayout; it
     * is the exact view bind received.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * bind requires each of the eight ConstraintLayout fields starting here to be found as a
     * ConstraintLayout. If the XML declares one with another layout class, bind throws
     * ClassCastException rather than NullPointerException.
     */
    @NonNull
    public final ConstraintLayout clCameraCloudSetting;

    @NonNull
    public final ConstraintLayout clCameraDetectionSetting;

    @NonNull
    public final ConstraintLayout clCameraPushSetting;

    @NonNull
    public final ConstraintLayout clCameraTitleSenceArea;

    @NonNull
    public final ConstraintLayout clCameraTitleSenceAreaMove;

    @NonNull
    public final ConstraintLayout clSenceSensitivityOld;

    @NonNull
    public final ConstraintLayout clSenceTimeFrame;

    @NonNull
    public final ConstraintLayout clSenseTimeInterval;

    /**
     * Despite the cl prefix, this field and clSettingOther are typed LinearLayout, the class bind
     * casts their lookups to; code treating them as ConstraintLayout would not compile.
     */
    @NonNull
    public final LinearLayout clSettingMain;

    @NonNull
    public final LinearLayout clSettingOther;

    /**
     * Typed as plain View, so the lookup accepts whatever class carries this id; the same applies
     * to every other field declared View. Callers needing views inside them must search those
     * views themselves.
     */
    @NonNull
    public final View detectAreaItem;

    @NonNull
    public final View detectPeriodItem;

    @NonNull
    public final View detectionCloudItem;

    @NonNull
    public final View detectionEventItem;

    @NonNull
    public final View detectionPushItem;

    /**
     * Only the top view with this id is held; no views inside it have fields of their own here, so
     * code must reach them through this reference, for example with findViewById.
     */
    @NonNull
    public final View includeAppbar;

    @NonNull
    public final View intervalItem;

    /**
     * This field, periodValue and sensitivityValue are plain TextViews; bind only checks that they
     * exist, leaving their text as the layout sets it until a caller writes to them.
     */
    @NonNull
    public final TextView intervalValue;

    /**
     * ivArrow, ivArrowHuman and rightArrow are three separately required ImageViews; bind checks
     * each id on its own, so finding one does not stand in for another.
     */
    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivArrowHuman;

    @NonNull
    public final ImageView ivCameraTitleSenceSensitivityOld;

    @NonNull
    public final ImageView ivCameraTitleSenceTimeFrame;

    @NonNull
    public final ImageView ivDeviceSenseTimeInterval;

    @NonNull
    public final TextView periodValue;

    @NonNull
    public final ImageView rightArrow;

    @NonNull
    public final View senceAreaItem;

    @NonNull
    public final View sensitivityItem;

    @NonNull
    public final TextView sensitivityValue;

    /**
     * bind checks presence and class only, not visibility, so a view hidden by the layout still
     * satisfies its lookup and is returned as a non-null field.
     */
    @NonNull
    public final TextView tvCameraTitleSenceSensitivityOld;

    @NonNull
    public final TextView tvDeviceSenseTimeInterval;

    @NonNull
    public final TextView tvSenceAreaHuman;

    @NonNull
    public final TextView tvSenceAreaMove;

    @NonNull
    public final TextView tvSenceSensitivityValue;

    @NonNull
    public final TextView tvSenceTimeFrameValue;

    @NonNull
    public final TextView tvTitle;

    /**
     * bind is the only caller shown, and it passes the thirty-five children in parameter order.
     * Many adjacent parameters share a type, so a swapped pair would still compile; adding a field
     * means changing this list and that call together.
     */
    private LmCameraSettingDetectionFragmentBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clCameraCloudSetting, @NonNull ConstraintLayout clCameraDetectionSetting, @NonNull ConstraintLayout clCameraPushSetting, @NonNull ConstraintLayout clCameraTitleSenceArea, @NonNull ConstraintLayout clCameraTitleSenceAreaMove, @NonNull ConstraintLayout clSenceSensitivityOld, @NonNull ConstraintLayout clSenceTimeFrame, @NonNull ConstraintLayout clSenseTimeInterval, @NonNull LinearLayout clSettingMain, @NonNull LinearLayout clSettingOther, @NonNull View detectAreaItem, @NonNull View detectPeriodItem, @NonNull View detectionCloudItem, @NonNull View detectionEventItem, @NonNull View detectionPushItem, @NonNull View includeAppbar, @NonNull View intervalItem, @NonNull TextView intervalValue, @NonNull ImageView ivArrow, @NonNull ImageView ivArrowHuman, @NonNull ImageView ivCameraTitleSenceSensitivityOld, @NonNull ImageView ivCameraTitleSenceTimeFrame, @NonNull ImageView ivDeviceSenseTimeInterval, @NonNull TextView periodValue, @NonNull ImageView rightArrow, @NonNull View senceAreaItem, @NonNull View sensitivityItem, @NonNull TextView sensitivityValue, @NonNull TextView tvCameraTitleSenceSensitivityOld, @NonNull TextView tvDeviceSenseTimeInterval, @NonNull TextView tvSenceAreaHuman, @NonNull TextView tvSenceAreaMove, @NonNull TextView tvSenceSensitivityValue, @NonNull TextView tvSenceTimeFrameValue, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clCameraCloudSetting = clCameraCloudSetting;
        this.clCameraDetectionSetting = clCameraDetectionSetting;
        this.clCameraPushSetting = clCameraPushSetting;
        this.clCameraTitleSenceArea = clCameraTitleSenceArea;
        this.clCameraTitleSenceAreaMove = clCameraTitleSenceAreaMove;
        this.clSenceSensitivityOld = clSenceSensitivityOld;
        this.clSenceTimeFrame = clSenceTimeFrame;
        this.clSenseTimeInterval = clSenseTimeInterval;
        this.clSettingMain = clSettingMain;
        this.clSettingOther = clSettingOther;
        this.detectAreaItem = detectAreaItem;
        this.detectPeriodItem = detectPeriodItem;
        this.detectionCloudItem = detectionCloudItem;
        this.detectionEventItem = detectionEventItem;
        this.detectionPushItem = detectionPushItem;
        this.includeAppbar = includeAppbar;
        this.intervalItem = intervalItem;
        this.intervalValue = intervalValue;
        this.ivArrow = ivArrow;
        this.ivArrowHuman = ivArrowHuman;
        this.ivCameraTitleSenceSensitivityOld = ivCameraTitleSenceSensitivityOld;
        this.ivCameraTitleSenceTimeFrame = ivCameraTitleSenceTimeFrame;
        this.ivDeviceSenseTimeInterval = ivDeviceSenseTimeInterval;
        this.periodValue = periodValue;
        this.rightArrow = rightArrow;
        this.senceAreaItem = senceAreaItem;
        this.sensitivityItem = sensitivityItem;
        this.sensitivityValue = sensitivityValue;
        this.tvCameraTitleSenceSensitivityOld = tvCameraTitleSenceSensitivityOld;
        this.tvDeviceSenseTimeInterval = tvDeviceSenseTimeInterval;
        this.tvSenceAreaHuman = tvSenceAreaHuman;
        this.tvSenceAreaMove = tvSenceAreaMove;
        this.tvSenceSensitivityValue = tvSenceSensitivityValue;
        this.tvSenceTimeFrameValue = tvSenceTimeFrameValue;
        this.tvTitle = tvTitle;
    }

    /**
     * Overrides ViewBinding.getRoot with a covariant LinearLayout return and gives back the stored
     * root on every call.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent to interpret them against, the root's layout_ attributes are dropped until
     * the caller places the view in a container.
     */
    @NonNull
    public static LmCameraSettingDetectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; when it is true, addView is invoked on
     * parent.
     */
    @NonNull
    public static LmCameraSettingDetectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is forced off so that inflate returns the layout's own top view; a non-null
        // parent still supplies layout params suited to its class.
        View root = inflater.inflate(R.layout.lm_camera_setting_detection_fragment, parent, false);
        if (attachToParent) {
            // This manual add replaces the inflater's own attach and has the same outcome for the
            // parent.
            parent.addView(root);
        }
        // bind runs after any addView, so a bind failure leaves the new view attached to parent.
        return bind(root);
    }

    /**
     * Accepts the top view of this layout. If that view is not a ViewGroup, every lookup returns
     * null, so the call throws on the first id, cl_camera_cloud_setting.
     */
    @NonNull
    public static LmCameraSettingDetectionFragmentBinding bind(@NonNull View rootView) {
        // Each lookup walks the direct children of rootView and searches each child's subtree, so
        // a match may sit at any depth but is never rootView itself. When several views share an
        // id, the first one found in child order is used.
        ConstraintLayout clCameraCloudSetting = ViewBindings.findChildViewById(rootView, R.id.cl_camera_cloud_setting);
        if (clCameraCloudSetting == null) {
            // The message uses the full resource name, of the form
            // package:id/cl_camera_cloud_setting, so a failing layout is identified by name
            // instead of by number.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cl_camera_cloud_setting)));
        }
        ConstraintLayout clCameraDetectionSetting = ViewBindings.findChildViewById(rootView, R.id.cl_camera_detection_setting);
        if (clCameraDetectionSetting == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cl_camera_detection_setting)));
        }
        ConstraintLayout clCameraPushSetting = ViewBindings.findChildViewById(rootView, R.id.cl_camera_push_setting);
        if (clCameraPushSetting == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cl_camera_push_setting)));
        }
        ConstraintLayout clCameraTitleSenceArea = ViewBindings.findChildViewById(rootView, R.id.cl_camera_title_sence_area);
        if (clCameraTitleSenceArea == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cl_camera_title_sence_area)));
        }
        ConstraintLayout clCameraTitleSenceAreaMove = ViewBindings.findChildViewById(rootView, R.id.cl_camera_title_sence_area_move);
        if (clCameraTitleSenceAreaMove == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cl_camera_title_sence_area_move)));
        }
        ConstraintLayout clSenceSensitivityOld = ViewBindings.findChildViewById(rootView, R.id.cl_sence_sensitivity_old);
        if (clSenceSensitivityOld == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cl_sence_sensitivity_old)));
        }
        ConstraintLayout clSenceTimeFrame = ViewBindings.findChildViewById(rootView, R.id.cl_sence_time_frame);
        if (clSenceTimeFrame == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cl_sence_time_frame)));
        }
        ConstraintLayout clSenseTimeInterval = ViewBindings.findChildViewById(rootView, R.id.cl_sense_time_interval);
        if (clSenseTimeInterval == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cl_sense_time_interval)));
        }
        LinearLayout clSettingMain = ViewBindings.findChildViewById(rootView, R.id.clSettingMain);
        if (clSettingMain == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.clSettingMain)));
        }
        LinearLayout clSettingOther = ViewBindings.findChildViewById(rootView, R.id.clSettingOther);
        if (clSettingOther == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.clSettingOther)));
        }
        View detectAreaItem = ViewBindings.findChildViewById(rootView, R.id.detect_area_item);
        if (detectAreaItem == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.detect_area_item)));
        }
        View detectPeriodItem = ViewBindings.findChildViewById(rootView, R.id.detect_period_item);
        if (detectPeriodItem == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.detect_period_item)));
        }
        View detectionCloudItem = ViewBindings.findChildViewById(rootView, R.id.detection_cloud_item);
        if (detectionCloudItem == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.detection_cloud_item)));
        }
        View detectionEventItem = ViewBindings.findChildViewById(rootView, R.id.detection_event_item);
        if (detectionEventItem == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.detection_event_item)));
        }
        View detectionPushItem = ViewBindings.findChildViewById(rootView, R.id.detection_push_item);
        if (detectionPushItem == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.detection_push_item)));
        }
        View includeAppbar = ViewBindings.findChildViewById(rootView, R.id.include_appbar);
        if (includeAppbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.include_appbar)));
        }
        View intervalItem = ViewBindings.findChildViewById(rootView, R.id.interval_item);
        if (intervalItem == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.interval_item)));
        }
        // Worked case: if only interval_value is absent, the seventeen lookups before it succeed,
        // this one returns null, and the exception names interval_value; the seventeen lookups
        // after it never run.
        TextView intervalValue = ViewBindings.findChildViewById(rootView, R.id.interval_value);
        if (intervalValue == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.interval_value)));
        }
        ImageView ivArrow = ViewBindings.findChildViewById(rootView, R.id.iv_arrow);
        if (ivArrow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_arrow)));
        }
        ImageView ivArrowHuman = ViewBindings.findChildViewById(rootView, R.id.iv_arrow_human);
        if (ivArrowHuman == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_arrow_human)));
        }
        ImageView ivCameraTitleSenceSensitivityOld = ViewBindings.findChildViewById(rootView, R.id.iv_camera_title_sence_sensitivity_old);
        if (ivCameraTitleSenceSensitivityOld == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_camera_title_sence_sensitivity_old)));
        }
        ImageView ivCameraTitleSenceTimeFrame = ViewBindings.findChildViewById(rootView, R.id.iv_camera_title_sence_time_frame);
        if (ivCameraTitleSenceTimeFrame == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_camera_title_sence_time_frame)));
        }
        ImageView ivDeviceSenseTimeInterval = ViewBindings.findChildViewById(rootView, R.id.iv_device_sense_time_interval);
        if (ivDeviceSenseTimeInterval == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_device_sense_time_interval)));
        }
        TextView periodValue = ViewBindings.findChildViewById(rootView, R.id.period_value);
        if (periodValue == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.period_value)));
        }
        ImageView rightArrow = ViewBindings.findChildViewById(rootView, R.id.right_arrow);
        if (rightArrow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.right_arrow)));
        }
        View senceAreaItem = ViewBindings.findChildViewById(rootView, R.id.sence_area_item);
        if (senceAreaItem == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sence_area_item)));
        }
        View sensitivityItem = ViewBindings.findChildViewById(rootView, R.id.sensitivity_item);
        if (sensitivityItem == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sensitivity_item)));
        }
        TextView sensitivityValue = ViewBindings.findChildViewById(rootView, R.id.sensitivity_value);
        if (sensitivityValue == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sensitivity_value)));
        }
        TextView tvCameraTitleSenceSensitivityOld = ViewBindings.findChildViewById(rootView, R.id.tv_camera_title_sence_sensitivity_old);
        if (tvCameraTitleSenceSensitivityOld == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_camera_title_sence_sensitivity_old)));
        }
        TextView tvDeviceSenseTimeInterval = ViewBindings.findChildViewById(rootView, R.id.tv_device_sense_time_interval);
        if (tvDeviceSenseTimeInterval == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_device_sense_time_interval)));
        }
        TextView tvSenceAreaHuman = ViewBindings.findChildViewById(rootView, R.id.tv_sence_area_human);
        if (tvSenceAreaHuman == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_sence_area_human)));
        }
        TextView tvSenceAreaMove = ViewBindings.findChildViewById(rootView, R.id.tv_sence_area_move);
        if (tvSenceAreaMove == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_sence_area_move)));
        }
        TextView tvSenceSensitivityValue = ViewBindings.findChildViewById(rootView, R.id.tv_sence_sensitivity_value);
        if (tvSenceSensitivityValue == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_sence_sensitivity_value)));
        }
        TextView tvSenceTimeFrameValue = ViewBindings.findChildViewById(rootView, R.id.tv_sence_time_frame_value);
        if (tvSenceTimeFrameValue == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_sence_time_frame_value)));
        }
        // This is the final check; passing it means all thirty-five children resolved and none is
        // null.
        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_title)));
        }
        // The root is cast to LinearLayout only now, after every child was found, so a root of
        // another class with matching children fails here with ClassCastException. The argument
        // order must match the constructor's parameter order.
        return new LmCameraSettingDetectionFragmentBinding((LinearLayout) rootView, clCameraCloudSetting, clCameraDetectionSetting, clCameraPushSetting, clCameraTitleSenceArea, clCameraTitleSenceAreaMove, clSenceSensitivityOld, clSenceTimeFrame, clSenseTimeInterval, clSettingMain, clSettingOther, detectAreaItem, detectPeriodItem, detectionCloudItem, detectionEventItem, detectionPushItem, includeAppbar, intervalItem, intervalValue, ivArrow, ivArrowHuman, ivCameraTitleSenceSensitivityOld, ivCameraTitleSenceTimeFrame, ivDeviceSenseTimeInterval, periodValue, rightArrow, senceAreaItem, sensitivityItem, sensitivityValue, tvCameraTitleSenceSensitivityOld, tvDeviceSenseTimeInterval, tvSenceAreaHuman, tvSenceAreaMove, tvSenceSensitivityValue, tvSenceTimeFrameValue, tvTitle);
    }
}
