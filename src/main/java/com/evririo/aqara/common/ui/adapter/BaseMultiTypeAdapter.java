/*
 * Extends the MultiType adapter so that any list can be replaced by a single placeholder item, and
 * adds sticky-header support. Each constructor registers NoDataType with one shared NoDataBinder.
 * Each show helper stores a button listener on that binder, builds a NoDataType, optionally fills
 * its defaults from resources, and passes it to showNoData, which swaps the whole list for that
 * one item. Because the listener lives on the binder and not on the item, the latest show call
 * decides which callback every placeholder fires. When that listener is null, it also decides
 * which panel the binder picks. isNoDataOnly and getNoDataCode read the first item back to tell
 * callers whether a placeholder is on screen.
 */
package com.evririo.aqara.common.ui.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.drabevan.external.model.entity.CommonRvSpaceBean;
import com.drabevan.module.camera.ui.adapter.StickyHeaders;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.TypePool;

public class BaseMultiTypeAdapter extends MultiTypeAdapter implements StickyHeaders, StickyHeaders.ViewSetup {
    /**
     * When true, isStickyHeader treats every CommonRvSpaceBean item as a sticky header; when
     * false, no position is sticky.
     */
    public boolean stickyEnabled;
    /**
     * Color resource id that prepareView resolves through the view's resources and paints as the
     * view's background; setBackgroundColorId replaces it.
     */
    public int backgroundColorId = 2131101131;
    /**
     * Receives the NoDataType type code of the placeholder whose button or link was clicked.
     */
    public interface OnBtnClickListener {
        void onBtnClick(int type);
    }

    /**
     * Callback taking a video view, its media player and a cover image; setOnVideoShowListener
     * hands it to the binder.
     */
    public interface OnVideoShowListener {
        void onVideoShow(VideoView videoView, MediaPlayer mediaPlayer, ImageView videoCoverImage);
    }

    /**
     * Single binder shared by all placeholder items of this adapter, so listeners set on it apply
     * to whichever NoDataType is bound next.
     */
    public NoDataBinder noDataBinder = new NoDataBinder();


    /**
     * Every constructor registers the binder, so a NoDataType can be shown whatever list or type
     * pool the adapter starts with.
     */
    public BaseMultiTypeAdapter() {
        register(NoDataType.class, noDataBinder);
    }

    public BaseMultiTypeAdapter(Items items) {
        super(items);
        register(NoDataType.class, noDataBinder);
    }

    public BaseMultiTypeAdapter(@NonNull List<?> items, @NonNull TypePool pool) {
        super(items, pool);
        register(NoDataType.class, noDataBinder);
    }

    public BaseMultiTypeAdapter(@NonNull List<?> items, int initialCapacity) {
        super(items, initialCapacity);
        register(NoDataType.class, noDataBinder);
    }

    /**
     * Starts with the superclass's default items; stickyEnabled only affects isStickyHeader.
     */
    public BaseMultiTypeAdapter(boolean stickyEnabled) {
        this.stickyEnabled = stickyEnabled;
        register(NoDataType.class, noDataBinder);
    }

    public BaseMultiTypeAdapter(Items items, boolean stickyEnabled) {
        super(items);
        this.stickyEnabled = stickyEnabled;
        register(NoDataType.class, noDataBinder);
    }

    public void showNoDataWithTitle(int type, String title, String subtitle, BaseMultiTypeAdapter.OnBtnClickListener btnClickListener) {
        noDataBinder.setBtnClickListener(btnClickListener);
        NoDataType noDataType = new NoDataType(type, title, subtitle);
        showNoData(noDataType);
    }

    public void showNoDataWithCode(Context ctx, int type, BaseMultiTypeAdapter.OnBtnClickListener btnClickListener) {
        noDataBinder.setBtnClickListener(btnClickListener);
        NoDataType noDataType = new NoDataType(type);
        noDataType.applyTypeDefaults(ctx);
        showNoData(noDataType);
    }

    /**
     * Uses the type, title and subtitle as given, with no resource defaults, the same steps as
     * showNoDataWithTitle.
     */
    public void showNoDataWithCodeAndButton(int type, String title, String subtitle, BaseMultiTypeAdapter.OnBtnClickListener btnClickListener) {
        noDataBinder.setBtnClickListener(btnClickListener);
        NoDataType noDataType = new NoDataType(type, title, subtitle);
        showNoData(noDataType);
    }

    /**
     * Always TYPE_ERROR. Defaults fill a title and button text first, then the title and
     * background color are overwritten. The binder's retry panel therefore shows the given title
     * on backgroundColor, which is used as a color value, not a resource id.
     */
    public void showNoDataWithIconAndCode(Context ctx, String title, int backgroundColor, BaseMultiTypeAdapter.OnBtnClickListener btnClickListener) {
        noDataBinder.setBtnClickListener(btnClickListener);
        NoDataType noDataType = new NoDataType(NoDataType.TYPE_ERROR);
        noDataType.applyTypeDefaults(ctx);
        noDataType.setTitle(title);
        noDataType.setBackgroundColor(backgroundColor);
        showNoData(noDataType);
    }


    public void showNoDataWithMessage(Context ctx, String message, BaseMultiTypeAdapter.OnBtnClickListener btnClickListener) {
        noDataBinder.setBtnClickListener(btnClickListener);
        NoDataType noDataType = new NoDataType(NoDataType.TYPE_ERROR);
        noDataType.applyTypeDefaults(ctx);
        noDataType.setTitle(message);
        showNoData(noDataType);
    }

    /**
     * No defaults are applied. setErrorMessage fills the button text and an error text, and for
     * code 20 it switches the type to TYPE_HIDDEN_BACKGROUND, which the binder draws with the same
     * retry panel. If ctx is null, title and subtitle stay null.
     */
    public void showNoDataWithError(Context ctx, int errorCode, BaseMultiTypeAdapter.OnBtnClickListener btnClickListener) {
        noDataBinder.setBtnClickListener(btnClickListener);
        NoDataType noDataType = new NoDataType(NoDataType.TYPE_ERROR);
        noDataType.setErrorMessage(ctx, errorCode);
        showNoData(noDataType);
    }

    public void showNoDataWithContext(Context ctx, BaseMultiTypeAdapter.OnBtnClickListener btnClickListener) {
        noDataBinder.setBtnClickListener(btnClickListener);
        NoDataType noDataType = new NoDataType(NoDataType.TYPE_ERROR);
        noDataType.applyTypeDefaults(ctx);
        showNoData(noDataType);
    }

    /**
     * TYPE_LOADING shows the loading panel only when the listener is non-null; with null, the
     * binder takes its first branch and shows the message panel instead.
     */
    public void showLoading(BaseMultiTypeAdapter.OnBtnClickListener btnClickListener) {
        noDataBinder.setBtnClickListener(btnClickListener);
        NoDataType noDataType = new NoDataType(NoDataType.TYPE_LOADING);
        showNoData(noDataType);
    }

    /**
     * Clearing the listener makes the binder show the message panel with the title and imageIconId
     * and hide its button, whatever the type.
     */
    public void showNoDataWithImage(String title, int imageIconId) {
        noDataBinder.setBtnClickListener(null);
        NoDataType noDataType = new NoDataType(NoDataType.TYPE_ALERT, title, "");
        noDataType.setImageResId(imageIconId);
        showNoData(noDataType);
    }


    /**
     * buttonText goes into the subtitle. TYPE_ALERT has no binder branch of its own, so with a
     * non-null listener the fallback panel shows the text on a button, visible only when the
     * home-admin check passes.
     */
    public void showNoDataWithImageAndButton(String title, int imageIconId, String buttonText, BaseMultiTypeAdapter.OnBtnClickListener btnClickListener) {
        noDataBinder.setBtnClickListener(btnClickListener);
        NoDataType noDataType = new NoDataType(NoDataType.TYPE_ALERT, title, buttonText);
        noDataType.setImageResId(imageIconId);
        showNoData(noDataType);
    }

    public void showNoDataWithButton(String title, String buttonText, BaseMultiTypeAdapter.OnBtnClickListener btnClickListener) {
        noDataBinder.setBtnClickListener(btnClickListener);
        NoDataType noDataType = new NoDataType(NoDataType.TYPE_ALERT, title, buttonText);
        showNoData(noDataType);
    }

    /**
     * Reuses the current list when it is an Items instance, clearing it in place; otherwise a new
     * Items replaces it. Either way the adapter ends up holding exactly one item, and
     * notifyDataSetChanged redraws every row.
     */
    public final void showNoData(NoDataType noDataType) {
        Items item;
        if(getItems() instanceof Items){
            item = (Items) getItems();
            item.clear();
        }else{
            item = new Items();
        }
        item.add(noDataType);
        //noinspection unchecked
        setItems(item);
        notifyDataSetChanged();
    }

    @Override
    public void prepareView(View view) {
        view.setBackgroundColor(view.getResources().getColor(backgroundColorId));
    }

    @Override
    public void recycleView(View view) {
        // Undoes prepareView by clearing the background to the transparent color 0.
        view.setBackgroundColor(0);
    }

    @Override
    public boolean isStickyHeader(int position) {
        // position must lie within the item list, since get throws otherwise.
        return stickyEnabled && getItems().get(position) instanceof CommonRvSpaceBean;
    }

    /**
     * True only when the list holds a single NoDataType, as showNoData leaves it; an empty list
     * returns false.
     */
    public boolean isNoDataOnly() {
        if (getItems().size() == 0)
            return false;
        return getItems().size() == 1 && getItems().get(0) instanceof NoDataType;
    }

    /**
     * Returns the placeholder's type code, or -1 when the list is empty or its first item is not a
     * NoDataType; -1 equals TYPE_UNKNOWN.
     */
    public int getNoDataCode() {
        if (getItems().size() > 0 && getItems().get(0) instanceof NoDataType) {
            NoDataType type = (NoDataType) getItems().get(0);
            return type.getType();
        }
        return -1;
    }

    public void setOnVideoShowListener(BaseMultiTypeAdapter.OnVideoShowListener videoShowListener) {
        noDataBinder.setVideoShowListener(videoShowListener);
    }

    public void setStickyEnabled(boolean stickyEnabled) {
        this.stickyEnabled = stickyEnabled;
    }

    public void setBackgroundColorId(int backgroundColorId) {
        this.backgroundColorId = backgroundColorId;
    }
}
