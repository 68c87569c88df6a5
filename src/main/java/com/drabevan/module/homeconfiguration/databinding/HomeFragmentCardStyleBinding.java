/*
 * Holds typed references to the views of the card-style layout and builds them in one of two ways:
 * inflate creates the layout and hands its root to bind, while bind works on a root that is
 * already inflated. bind looks up seven required children by id in a fixed order. When all seven
 * are found, it passes them with the cast root to the constructor; when one is absent, it throws.
 * The fields are final, so an instance keeps the same views for its whole life.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.drabevan.module.homeconfiguration.R;
import com.drabevan.commonui.layout.RxConstraintLayout;
import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.module.homeconfiguration.utils.widget.RoundIndicatorView;

public final class HomeFragmentCardStyleBinding implements ViewBinding {
  @NonNull
  public final RxConstraintLayout rootView;

  @NonNull
  public final RoundIndicatorView indicator;

  /**
   * Holds the ViewPager2 that bind finds under the recyclerview id.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final RxTextView cancelText;

  @NonNull
  public final RxTextView confirmText;

  @NonNull
  public final TextView mainNameText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView closeImage;

  /**
   * Stores the views as given and checks nothing; bind is the path that ensures every argument is
   * non-null and comes from the same root.
   */
  public HomeFragmentCardStyleBinding(@NonNull RxConstraintLayout rootView,
      @NonNull RoundIndicatorView indicator, @NonNull ViewPager2 recyclerview,
      @NonNull RxTextView tvCancel, @NonNull RxTextView tvConfirm, @NonNull TextView tvMainName,
      @NonNull TextView tvName, @NonNull ImageView viewClose) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pager = recyclerview;
    this.cancelText = tvCancel;
    this.confirmText = tvConfirm;
    this.mainNameText = tvMainName;
    this.nameText = tvName;
    this.closeImage = viewClose;
  }

  @Override
  @NonNull
  public RxConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentCardStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout params from a parent until
    // the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentCardStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the value it returns is the layout's own root
    // and not the parent; attaching with true would return the parent, and bind would then search
    // the wrong tree.
    View root = inflater.inflate(R.layout.home_fragment_card_style, parent, false);
    // A true attachToParent needs a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentCardStyleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.indicator;
      RoundIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      ViewPager2 recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RxTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RxTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_main_name;
      TextView tvMainName = ViewBindings.findChildViewById(rootView, id);
      if (tvMainName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_close;
      ImageView viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // The cast needs the root to be an RxConstraintLayout; any other root type throws
      // ClassCastException before a binding is built.
      return new HomeFragmentCardStyleBinding((RxConstraintLayout) rootView, indicator, recyclerview,
          tvCancel, tvConfirm, tvMainName, tvName, viewClose);
    }
    // id still holds the value set just before the failed check. For example, if view_close is
    // absent, id was last set to R.id.view_close, and getResourceName puts that name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
