/*
 * MultiType binder that shows a CameraBottomControllerEntity as one full-width
 * CameraPlayerControllerView row in a RecyclerView. onCreateViewHolder builds the view in code
 * rather than from a layout; onBindViewHolder copies all nine entity values onto it and attaches
 * the click listener held by this binder. The listener field is shared by every row, so it should
 * be set before rows are bound.
 */
package com.drabevan.module.camera;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class CameraBottomControllerViewBinder extends ItemViewBinder<CameraBottomControllerEntity, CameraBottomControllerViewBinder.ViewHolder> {
    /**
     * One listener for all rows; it is read at bind time, so replacing it later reaches only rows
     * bound after the change. While it is null, rows get a null listener.
     */
    public CameraPlayerControllerView.ControllerOnclickListener controllerListener = null;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull CameraBottomControllerEntity cameraBottomControllerEntity) {
        // Every bind writes all nine values, so a recycled view keeps nothing from the entity it
        // showed before.
        viewHolder.controllerView.setVoiceCallEnable(cameraBottomControllerEntity.isVoiceCallEnable());
        viewHolder.controllerView.setRecordVideoEnable(cameraBottomControllerEntity.isRecordVideoEnable());
        viewHolder.controllerView.setScreenshotEnable(cameraBottomControllerEntity.isScreenshotEnable());
        viewHolder.controllerView.setVideoPauseEnable(cameraBottomControllerEntity.isVideoPauseEnable());
        viewHolder.controllerView.setVideoRecording(cameraBottomControllerEntity.isRecordingVideo());
        viewHolder.controllerView.setVoiceCalling(cameraBottomControllerEntity.isVoiceCalling());
        viewHolder.controllerView.setVoiceCallVisibility(cameraBottomControllerEntity.getVoiceCallVisibility());
        viewHolder.controllerView.setVideoPauseVisibility(cameraBottomControllerEntity.getVideoPauseVisibility());
        viewHolder.controllerView.setVideoPause(cameraBottomControllerEntity.isVideoPause());
        // The listener is set on every bind so it follows the current field value, including null.
        viewHolder.controllerView.setOnClickListener(controllerListener);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The controller view is built directly from the inflater's context; no layout resource or
        // parent attachment is involved.
        View controllerView = new CameraPlayerControllerView(layoutInflater.getContext());
        // RecyclerView.LayoutParams are used because the view becomes a RecyclerView child: full
        // parent width, height wrapped to content.
        ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        controllerView.setLayoutParams(layoutParams);
        return new ViewHolder(controllerView);
    }

    /**
     * The super implementation falls through to the two-argument bind above, so a payload update
     * still rebinds every control.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CameraBottomControllerEntity item, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, item, payloads);
    }

    public void setControllerListener(CameraPlayerControllerView.ControllerOnclickListener controllerListener) {
        this.controllerListener = controllerListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CameraPlayerControllerView controllerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder always passes a CameraPlayerControllerView
            // as itemView.
            controllerView = (CameraPlayerControllerView) itemView;
        }
    }
}
