/*
 * Wraps position_item_remark_name, whose LinearLayout root holds a single TextView, tvRemarkName.
 * inflate creates the view tree and delegates to bind. bind may also be called on a view inflated
 * elsewhere, and it succeeds only when tv_remark_name is found beneath that root.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.position.R;

public final class PositionItemRemarkNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRemarkName;

  @NonNull
  public static PositionItemRemarkNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionItemRemarkNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the layout root unattached. Attaching is left to the
    // check below, which dereferences parent and so needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.position_item_remark_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private PositionItemRemarkNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRemarkName) {
    this.rootView = rootView;
    this.tvRemarkName = tvRemarkName;
  }

  @NonNull
  public static PositionItemRemarkNameBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and lands on the exception below, with
    // id still holding R.id.tv_remark_name.
    missingId: {
      id = R.id.tv_remark_name;
      TextView tvRemarkName = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkName == null) {
        break missingId;
      }

      return new PositionItemRemarkNameBinding((LinearLayout) rootView, tvRemarkName);
    }
    // getResourceName converts the numeric id into a readable package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
