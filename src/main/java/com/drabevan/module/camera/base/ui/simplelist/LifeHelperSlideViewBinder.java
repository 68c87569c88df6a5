/*
 * Renders LifeHelperItemViewBean rows for a MultiType list, each with an optional side pole,
 * thumbnail, title, subtitle, right-hand text, edit or accessory icon and divider.
 * onCreateViewHolder inflates the row and attaches the shared item click listener once. bindItem
 * then rewrites each optional piece from the bean on every bind. The inner ViewHolder reads the
 * binder's fields (colors, background, listeners, showPole) at bind time, so setters called before
 * binding shape the rows bound afterwards. Beans are stored as view tags so listeners, which
 * receive only a View, can recover the row's item.
 */
package com.drabevan.module.camera.base.ui.simplelist;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabevan.external.model.entity.LifeHelperItemViewBean;
import com.drabevan.module.camera.R;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class LifeHelperSlideViewBinder extends ItemViewBinder<LifeHelperItemViewBean, LifeHelperSlideViewBinder.ViewHolder> {

  /**
   * -1 means no custom background, and the right text then keeps the background from its layout.
   */
  public int rightTvBgDrawableId = -1;

  /**
   * Integer.MIN_VALUE marks this as unset, and the right text then falls back to color_999999.
   */
  public int rightTvTextColorId = Integer.MIN_VALUE;

  public View.OnClickListener rightClickListener;

  public LifeHelperListWithSlideMenuFragment.OnSlideItemClickListener slideItemClickListener;

  public View.OnClickListener itemClickListener;

  /**
   * Integer.MIN_VALUE marks this as unset, and selected titles then use color_333333 like all
   * other titles.
   */
  public int mainInfoTextColorId = Integer.MIN_VALUE;

  /**
   * The pole view is revealed only when this is true and the bound item is also selected.
   */
  public boolean showPole;

  public LifeHelperSlideViewBinder(View.OnClickListener itemClickListener) {
    super();
    this.itemClickListener = itemClickListener;
  }

  public void setShowPole(boolean showPole) {
    this.showPole = showPole;
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder,
      @NonNull LifeHelperItemViewBean lifeHelperItemViewBean) {
    holder.bindItem(holder, lifeHelperItemViewBean);
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    View view = inflater.inflate(R.layout.item_layout_life_helper_common, parent, false);
    // Attached once per inflated view. Because bindItem tags itemView with its current bean, this
    // one listener can read which item was tapped.
    if (itemClickListener != null) {
      view.setOnClickListener(itemClickListener);
    }
    return new ViewHolder(view);
  }

  public void setMainInfoTextColor(int colorId) {
    mainInfoTextColorId = colorId;
  }

  public void setRightClickListener(View.OnClickListener rightClickListener) {
    this.rightClickListener = rightClickListener;
  }

  public void setSlideItemClickListener(
      LifeHelperListWithSlideMenuFragment.OnSlideItemClickListener slideItemClickListener) {
    this.slideItemClickListener = slideItemClickListener;
  }

  public void setRightTvBgDrawableId(int id) {
    rightTvBgDrawableId = id;
  }

  public void setRightTvTextColor(int colorId) {
    rightTvTextColorId = colorId;
  }

  /**
   * Inner rather than static, so bindItem can read the enclosing binder's listeners, colors,
   * showPole and getAdapter().
   */
  public class ViewHolder extends RecyclerView.ViewHolder {

    public View poleView;
    public ImageView thumbImage;
    public TextView titleText;
    public TextView subtitleText;
    public TextView rightText;
    public ImageView badgeIcon;
    public ImageView rightIcon;
    public ImageView editIcon;
    public View divider;
    public View tagView;
    public View menuButton;
    public View actionMenu;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      poleView = itemView.findViewById(R.id.iv_pole);
      thumbImage = itemView.findViewById(R.id.cell_thumb_image);
      titleText = itemView.findViewById(R.id.tv_title);
      subtitleText = itemView.findViewById(R.id.tv_subtitle);
      badgeIcon = itemView.findViewById(R.id.cell_badge_ind);
      rightIcon = itemView.findViewById(R.id.cell_accessory_image);
      editIcon = itemView.findViewById(R.id.cell_accessory_edit);
      rightText = itemView.findViewById(R.id.cell_accessory_text);
      divider = itemView.findViewById(R.id.divider_horizontal);
      tagView = itemView.findViewById(R.id.tag_button);
      menuButton = itemView.findViewById(R.id.menu_button);
      actionMenu = itemView.findViewById(R.id.action_menu);
    }

    public void bindItem(ViewHolder holder, final LifeHelperItemViewBean item) {
      //bind data
      itemView.setTag(item);

      if (item.getShowSlideMenu()) {
        tagView.setVisibility(View.VISIBLE);
      } else {
        tagView.setVisibility(View.GONE);
      }

      // menuButton gets its listener only while a slide listener is set when the row is bound.
      if (slideItemClickListener != null) {
        menuButton.setOnClickListener(menuClickListener);
        menuButton.setTag(item);
      }
      // findViewById returns null when the id is absent from the inflated hierarchy, so actionMenu
      // is checked before use.
      if (actionMenu != null) {
        actionMenu.setOnClickListener(actionClickListener);
        actionMenu.setTag(item);
      }
      //pole
      if (showPole && item.isSelected()) {
        poleView.setVisibility(View.VISIBLE);
      } else {
        // INVISIBLE rather than GONE keeps the pole's space, so the row's layout stays the same
        // whether or not the row is selected.
        poleView.setVisibility(View.INVISIBLE);
      }

      // A drawable id takes priority over a URL. Either one raises the row to the larger height,
      // and with neither the row uses the normal height. The layout params of the inflated view
      // are changed directly.
      if (item.getLeftMainImageId() != 0) {
        itemView.getLayoutParams().height = itemView.getResources()
            .getDimensionPixelSize(R.dimen.life_helper_item_height_larger);
        thumbImage.setVisibility(View.VISIBLE);
        Glide.with(itemView).load(item.getLeftMainImageId()).into(thumbImage);
      } else if (!TextUtils.isEmpty(item.getLeftMainImageURL())) {
        itemView.getLayoutParams().height = itemView.getResources()
            .getDimensionPixelSize(R.dimen.life_helper_item_height_larger);
        thumbImage.setVisibility(View.VISIBLE);
        Glide.with(itemView).load(item.getLeftMainImageURL()).into(thumbImage);
      } else {
        thumbImage.setVisibility(View.GONE);
        itemView.getLayoutParams().height = itemView.getResources()
            .getDimensionPixelSize(R.dimen.life_helper_item_height);
      }

      if (!TextUtils.isEmpty(item.getLeftMainInfo())) {
        // The custom color applies only to selected rows, and only after setMainInfoTextColor has
        // set it. For example, an unselected row, or a selected row while the field is still
        // MIN_VALUE, gets color_333333.
        int color = (item.isSelected() && mainInfoTextColorId != Integer.MIN_VALUE
            ? mainInfoTextColorId
            : R.color.color_333333);
        titleText.setTextColor(itemView.getResources().getColor(color));
        titleText.setText(item.getLeftMainInfo());
      }

      if (!TextUtils.isEmpty(item.getLeftSubInfo())) {
        subtitleText.setText(item.getLeftSubInfo());
        subtitleText.setVisibility(View.VISIBLE);
      } else {
        subtitleText.setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(item.getRightTvString())) {
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(item.getRightTvString());
        // The color is resolved as a ColorStateList, so a selector resource can vary it with the
        // view's state.
        int color = (rightTvTextColorId != Integer.MIN_VALUE ? rightTvTextColorId
            : R.color.color_999999);
        ColorStateList colorStateList = rightText.getContext()
            .getResources()
            .getColorStateList(color);
        rightText.setTextColor(colorStateList);
        if (rightTvBgDrawableId != -1) {
          rightText.setBackgroundResource(rightTvBgDrawableId);
        }
        // This is the same listener used by the edit and accessory icons, and the tag tells it
        // which item the text belongs to.
        rightText.setOnClickListener(rightClickListener);
        rightText.setTag(item);
      } else {
        rightText.setVisibility(View.GONE);
      }

      badgeIcon.setVisibility((item.getShowRightArrowImage() ? View.VISIBLE : View.GONE));

      // Case 101 shows editIcon, case 102 leaves its visibility untouched, and the default case hides it.
      switch (item.getViewType()) {
        case 101:
          rightIcon.setVisibility(View.GONE);
          editIcon.setVisibility(View.VISIBLE);
          editIcon.setOnClickListener(rightClickListener);
          editIcon.setTag(item);
          editIcon.setImageResource(
              (item.isOpen() ? R.drawable.view_content_card_cell_accessory_edit_doing_dr : R.drawable.view_content_card_cell_accessory_edit_done_dr));
          break;
        case 102:
          if (item.isSelected()) {
            rightIcon.setVisibility(View.VISIBLE);
          } else {
            rightIcon.setVisibility(View.GONE);
          }
          break;
        default:
          editIcon.setVisibility(View.GONE);
          // A non-zero id is loaded through Glide into the accessory icon, which is wired to
          // rightClickListener.
          if (item.getRightImageTwoId() != 0) {
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setOnClickListener(rightClickListener);
            Glide.with(itemView)
                .load(item.getRightImageTwoId())
                .into(rightIcon);
          } else {
            rightIcon.setVisibility(View.GONE);
          }
      }

      // Reset first, because a recycled view may still carry GONE from its previous position.
      divider.setVisibility(View.VISIBLE);
      // Rows strictly between the first and last hide the divider when the next row's view type is
      // -1, and the last row always hides it. With 5 items, positions 1 to 3 check their
      // successor, position 4 hides it and position 0 keeps it. A single item is position 0 and
      // also the last, so its divider is hidden.
      if ((holder.getAdapterPosition() > 0) && (holder.getAdapterPosition()
          < LifeHelperSlideViewBinder.this.getAdapter().getItemCount() - 1)) {
        int position = holder.getAdapterPosition() + 1;
        MultiTypeAdapter adapter = LifeHelperSlideViewBinder.this.getAdapter();
        if (adapter.getItemViewType(position) == -1) {
          divider.setVisibility(View.GONE);
        }
      } else if (holder.getAdapterPosition()
          == LifeHelperSlideViewBinder.this.getAdapter().getItemCount() - 1) {
        divider.setVisibility(View.GONE);
      }

      // This runs after setOnClickListener, which makes a view clickable, so the bean's flags
      // decide whether taps are delivered.
      rightText.setClickable(item.isRightTextViewClickable());
      rightIcon.setClickable(item.isRightImageViewClickable());
    }

    /**
     * Both menu listeners pass the tapped view, tagged with its bean, to the slide listener. That
     * listener is null-checked at click time because it can be set or cleared after binding.
     */
    public View.OnClickListener menuClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (slideItemClickListener != null) {
          slideItemClickListener.onMenuClick(v);
        }
      }
    };

    public View.OnClickListener actionClickListener = view -> {
      onMenuClicked(view);
    };

    public final void onMenuClicked(View view) {
      if (slideItemClickListener != null) {
        slideItemClickListener.onMenuClick(view);
      }
    }
  }
}
