/*
 * Binds the position_item layout, whose root is a RelativeLayout, to seven typed child fields.
 * inflate creates the tree with attachToRoot false, optionally adds it to parent itself, and hands
 * the root to bind. bind resolves the ids in a fixed order, divider_line first and tv_sub_info
 * last, and stops at the first one not found, throwing with that id's resource name. Only when all
 * seven resolve does it call the private constructor, so every public field is non-null
 * afterwards.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.position.R;

public final class PositionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView here, unlike the plain View used for divider_line in the address and
   * room-group bindings. The divider_line view in this layout must therefore be a TextView.
   */
  @NonNull
  public final TextView dividerLine;

  @NonNull
  public final ImageView ivAdmin;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final View lineHorizontal;

  @NonNull
  public final TextView tvMainInfo;

  @NonNull
  public final TextView tvMemberNum;

  @NonNull
  public final TextView tvSubInfo;

  @NonNull
  public static PositionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.position_item, parent, false);
    // parent must be non-null when attachToParent is true. addView is done here rather than by
    // inflate so that the root, not the parent, is what gets bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private PositionItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView dividerLine,
      @NonNull ImageView ivAdmin, @NonNull ImageView ivRight, @NonNull View lineHorizontal,
      @NonNull TextView tvMainInfo, @NonNull TextView tvMemberNum, @NonNull TextView tvSubInfo) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.ivAdmin = ivAdmin;
    this.ivRight = ivRight;
    this.lineHorizontal = lineHorizontal;
    this.tvMainInfo = tvMainInfo;
    this.tvMemberNum = tvMemberNum;
    this.tvSubInfo = tvSubInfo;
  }

  @NonNull
  public static PositionItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that failed. For example, if iv_admin is absent the
    // search stops there, the later ids are never tried, and the exception names iv_admin.
    missingId: {
      id = R.id.divider_line;
      // findChildViewById returns null when no view below rootView has the id. The generic return
      // is cast to TextView, so a divider_line of another view class throws ClassCastException
      // rather than breaking out.
      TextView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.iv_admin;
      ImageView ivAdmin = ViewBindings.findChildViewById(rootView, id);
      if (ivAdmin == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.line_horizontal;
      View lineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (lineHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_main_info;
      TextView tvMainInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMainInfo == null) {
        break missingId;
      }

      id = R.id.tv_member_num;
      TextView tvMemberNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNum == null) {
        break missingId;
      }

      id = R.id.tv_sub_info;
      TextView tvSubInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubInfo == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The RelativeLayout cast fails if the layout
      // root is of another type.
      return new PositionItemBinding((RelativeLayout) rootView, dividerLine, ivAdmin, ivRight,
          lineHorizontal, tvMainInfo, tvMemberNum, tvSubInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
