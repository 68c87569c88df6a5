/*
 * Binds CameraModeEntity items into a MultiType list. Each row is inflated from
 * item_camera_mode_button, and tapping anywhere on the row calls the bound entity's startJump.
 */
package com.drabevan.module.camera.component.adapter.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.component.adapter.entity.CameraModeEntity;

import me.drakeet.multitype.ItemViewBinder;

public class CameraModeViewBinder extends ItemViewBinder<CameraModeEntity, CameraModeViewBinder.ViewHolder> {

  public View.OnClickListener onClickListener = null;

  public class ViewHolder extends RecyclerView.ViewHolder {
    public Button jumpButton;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      jumpButton = itemView.findViewById(R.id.jump_button);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder viewHolder,
      @NonNull CameraModeEntity cameraModeEntity) {
    // A new lambda is set on every bind, so a recycled row always jumps for the entity it
    // currently shows. The listener goes on the whole row, not on jumpButton.
    viewHolder.itemView.setOnClickListener(v -> cameraModeEntity.startJump());
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater,
      @NonNull ViewGroup parent) {
    // The parent is passed only to supply layout params. attachToRoot is false because
    // RecyclerView attaches the view itself.
    return new ViewHolder(layoutInflater.inflate(R.layout.item_camera_mode_button, parent, false));
  }

  public void setOnClickListener(View.OnClickListener listener) {
    onClickListener = listener;
  }
}
