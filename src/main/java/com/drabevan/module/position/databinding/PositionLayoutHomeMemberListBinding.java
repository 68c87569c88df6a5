/*
 * Binds the home member list layout. Both inflate methods build the view tree from
 * R.layout.position_layout_home_member_list and pass its root to bind. bind resolves the six
 * children by id and hands them, with the root, to the private constructor. A binding is created
 * only when every required child is found; otherwise bind throws and no object exists.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.position.R;

public final class PositionLayoutHomeMemberListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final ConstraintLayout layoutHomeMemberList;

  @NonNull
  public final RecyclerView listMembers;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvMemberNum;

  @NonNull
  public static PositionLayoutHomeMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false yields a detached root with no layout params taken
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionLayoutHomeMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attaching is left
    // to the explicit addView below. Calling with attachToParent true and a null parent therefore
    // fails at parent.addView.
    View root = inflater.inflate(R.layout.position_layout_home_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private PositionLayoutHomeMemberListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine, @NonNull ConstraintLayout layoutHomeMemberList,
      @NonNull RecyclerView listMembers, @NonNull TextView title, @NonNull TextView tvContent,
      @NonNull TextView tvInvite, @NonNull TextView tvMemberNum) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.layoutHomeMemberList = layoutHomeMemberList;
    this.listMembers = listMembers;
    this.title = title;
    this.tvContent = tvContent;
    this.tvInvite = tvInvite;
    this.tvMemberNum = tvMemberNum;
  }

  @NonNull
  public static PositionLayoutHomeMemberListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each step sets id before its lookup, so after a break id names the child whose lookup
    // returned null. For example, if divider_line resolves but list_members does not, the message
    // reports list_members and the remaining four lookups are skipped.
    missingId: {
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // The root itself serves as this field, so layoutHomeMemberList and getRoot() return the
      // same object. The cast throws ClassCastException if the inflated root is not a
      // ConstraintLayout.
      ConstraintLayout layoutHomeMemberList = (ConstraintLayout) rootView;

      id = R.id.list_members;
      RecyclerView listMembers = ViewBindings.findChildViewById(rootView, id);
      if (listMembers == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tv_member_num;
      TextView tvMemberNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNum == null) {
        break missingId;
      }

      return new PositionLayoutHomeMemberListBinding((ConstraintLayout) rootView, dividerLine,
          layoutHomeMemberList, listMembers, title, tvContent, tvInvite, tvMemberNum);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
