package com.drabevan.module.facemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.facemanager.R;

/** Holds the views of lm_face_fragment_face_recognition_support (the cameras that recognise faces). */
public final class LmFaceFragmentFaceRecognitionSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvLivingRoom;

  private LmFaceFragmentFaceRecognitionSupportBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNotice, @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvLivingRoom) {
    this.rootView = rootView;
    this.tvNotice = tvNotice;
    this.recyclerView = recyclerView;
    this.rvLivingRoom = rvLivingRoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmFaceFragmentFaceRecognitionSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmFaceFragmentFaceRecognitionSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lm_face_fragment_face_recognition_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view of the layout that is missing. */
  @NonNull
  public static LmFaceFragmentFaceRecognitionSupportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rvLivingRoom;
      RecyclerView rvLivingRoom = ViewBindings.findChildViewById(rootView, id);
      if (rvLivingRoom == null) {
        break missingId;
      }

      return new LmFaceFragmentFaceRecognitionSupportBinding((LinearLayout) rootView, tvNotice, recyclerView, rvLivingRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
