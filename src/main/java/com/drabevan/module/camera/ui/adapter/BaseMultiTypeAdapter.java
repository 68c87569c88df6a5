/*
 * Extends the MultiType adapter with two features: sticky headers, and a single placeholder row
 * for lists with no content. Every constructor registers a NoDataBinder for NoDataType, so the
 * placeholder can be rendered without extra setup. Each showNoData variant sets the shared
 * binder's button listener, builds a NoDataType with texts or an icon, and passes it to
 * showNoData, which replaces the whole item list with that one entry. When hasStickyHeader is on,
 * the sticky-header callbacks treat each CommonRvSpaceBean item as a header and paint the pinned
 * view with stickyHeaderColor.
 */
package com.drabevan.module.camera.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.drabevan.module.camera.R;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.TypePool;

public class BaseMultiTypeAdapter extends MultiTypeAdapter implements StickyHeaders,
        StickyHeaders.ViewSetup {
    /**
     * When false, isStickyHeader returns false for every position, whatever item is there.
     */
    public boolean hasStickyHeader;
    /**
     * Holds a color resource id, not a color value; prepareView resolves it through the view's
     * resources.
     */
    public int stickyHeaderColor = R.color.helper_windows_bg;
    /**
     * The same binder serves every placeholder, and each showNoData variant replaces its listener,
     * so the most recent listener handles all placeholder buttons.
     */
    public NoDataBinder noDataBinder;

    public BaseMultiTypeAdapter() {
        super();
        // The binder is created and registered in each constructor, so NoDataType items always
        // have a binder whichever constructor is used.
        noDataBinder = new NoDataBinder();
        register(NoDataType.class, noDataBinder);
    }

    public BaseMultiTypeAdapter(@NonNull List<?> items, int capacity) {
        super(items, capacity);
        noDataBinder = new NoDataBinder();
        register(NoDataType.class, noDataBinder);
    }

    public BaseMultiTypeAdapter(@NonNull List<?> items, @NonNull TypePool pool) {
        super(items, pool);
        noDataBinder = new NoDataBinder();
        register(NoDataType.class, noDataBinder);
    }

    public BaseMultiTypeAdapter(Items items) {
        super(items);
        noDataBinder = new NoDataBinder();
        register(NoDataType.class, noDataBinder);
    }

    public BaseMultiTypeAdapter(boolean hasHeader) {
        super();
        noDataBinder = new NoDataBinder();
        // Same as the no-argument constructor, but it also sets the sticky-header flag up front.
        hasStickyHeader = hasHeader;
        register(NoDataType.class, noDataBinder);
    }

    public BaseMultiTypeAdapter(Items items, boolean hasHeader) {
        super(items);
        noDataBinder = new NoDataBinder();
        hasStickyHeader = hasHeader;
        register(NoDataType.class, noDataBinder);
    }

    @Override
    public void prepareView(View view) {
        // The resource id is resolved each time a header is pinned, so a new stickyHeaderColor
        // takes effect on the next pin.
        view.setBackgroundColor(view.getResources().getColor(stickyHeaderColor));
    }

    @Override
    public void recycleView(View view) {
        // Zero is a fully transparent color, which clears the color from prepareView before the
        // view is reused.
        view.setBackgroundColor(0);
    }

    @Override
    public boolean isStickyHeader(int position) {

        // Reads the item at position directly, so position must lie within the current item list.
        if (hasStickyHeader && getItems().get(position) instanceof CommonRvSpaceBean) {
            return true;
        }

        return false;
    }

    /**
     * 判断当前列表是否只显示了NoDataType
     */
    public boolean isNoDataShown() {
        // An empty list is not counted as the placeholder state.
        if (getItems().size() == 0) {
            return false;
        }
        // Only a single-item list whose item is a NoDataType counts; a placeholder followed by
        // other items returns false.
        return getItems().size() == 1 && getItems().get(0) instanceof NoDataType;
    }

    public int getNoDataType() {
        // Only the first item is checked. For example, a list showing a TYPE_NO_NETWORK
        // placeholder returns 1, and an empty list returns TYPE_NONE (-1).
        if (getItems().size() > 0 && getItems().get(0) instanceof NoDataType) {
            return ((NoDataType) getItems().get(0)).getType();
        }
        return NoDataType.TYPE_NONE;
    }

    public void setHasStickyHeader(boolean hasStickyHeader) {
        this.hasStickyHeader = hasStickyHeader;
    }

    public void setStickyHeaderColor(int stickyHeaderColor) {
        this.stickyHeaderColor = stickyHeaderColor;
    }

    /**
     * 显示带图标的空内容占位布局
     */
    public void showNoDataWithIcon(int icon, int type, OnBtnClickListener listener) {
        noDataBinder.setListener(listener);
        NoDataType lastNoDataType = new NoDataType(type);
        lastNoDataType.setIconResId(icon);
        // The null context is accepted because applyDefaultTexts reads its strings from the
        // application's resources, not from its argument.
        lastNoDataType.applyDefaultTexts(null);
        showNoData(lastNoDataType);
    }

    /**
     * 自定义空内容页面的文字说明
     */
    public void showNoDataWithText(int type, String description, String btnDescription, int icon,
                                   OnBtnClickListener listener) {
        noDataBinder.setListener(listener);
        // The texts come straight from the caller, so no default strings are looked up for this
        // type.
        NoDataType lastNoDataType = new NoDataType(type, description, btnDescription);
        lastNoDataType.setIconResId(icon);
        showNoData(lastNoDataType);
    }

    /**
     * 按类型显示默认文字说明
     */
    public void showNoDataForType(Context context, int type, OnBtnClickListener listener) {
        noDataBinder.setListener(listener);
        NoDataType lastNoDataType = new NoDataType(type);
        lastNoDataType.applyDefaultTexts(context);
        showNoData(lastNoDataType);
    }

    public void showNoDataWithTipsAndButton(String des, String button, OnBtnClickListener listener) {
        noDataBinder.setListener(listener);
        // TYPE_DEVICE_OFFLINE has no dedicated branch in NoDataBinder, so with a listener set it
        // shows the icon layout with an inline button and the default image.
        NoDataType lastNoDataType = new NoDataType(NoDataType.TYPE_DEVICE_OFFLINE, des, button);
        showNoData(lastNoDataType);
    }

    public void showNoDataForError(Context context, int code, OnBtnClickListener listener) {
        noDataBinder.setListener(listener);
        NoDataType lastNoDataType = new NoDataType(NoDataType.TYPE_NO_NETWORK);
        // For code 20, setErrorInfo switches the type to TYPE_RESULT, and it fills both texts from
        // the code.
        lastNoDataType.setErrorInfo(context, code);
        showNoData(lastNoDataType);
    }


    /**
     * default no network info
     */
    public void showNoDataDefault(Context context, OnBtnClickListener listener) {
        noDataBinder.setListener(listener);
        NoDataType lastNoDataType = new NoDataType(NoDataType.TYPE_NO_NETWORK);
        lastNoDataType.applyDefaultTexts(context);
        showNoData(lastNoDataType);
    }

    /**
     * default no network info, but description is config
     */
    public void showNoDataWithDescription(Context context, String description, OnBtnClickListener listener) {
        noDataBinder.setListener(listener);
        NoDataType lastNoDataType = new NoDataType(NoDataType.TYPE_NO_NETWORK);
        lastNoDataType.applyDefaultTexts(context);
        // Only the description is overridden; the button keeps the default retry text.
        lastNoDataType.setDescription(description);
        showNoData(lastNoDataType);
    }

    public void showNoDataEmptyState(OnBtnClickListener listener) {
        noDataBinder.setListener(listener);
        // No texts are set; with a non-null listener, NoDataBinder shows only its loading layout
        // for this type.
        NoDataType lastNoDataType = new NoDataType(NoDataType.TYPE_LOADING);
        showNoData(lastNoDataType);
    }

    public final void showNoData(NoDataType lastNoDataType) {
        Items items;
        // An existing Items list is cleared and reused in place. Any other list type is replaced
        // by a new Items, and the original list is left unchanged.
        if (getItems() instanceof Items) {
            items = (Items) getItems();
            items.clear();
        } else {
            items = new Items();
        }
        items.add(lastNoDataType);
        setItems(items);
        // A full refresh is used because the whole list has been replaced.
        notifyDataSetChanged();
    }

    /**
     * Receives the type of the placeholder whose button was pressed, for example TYPE_NO_NETWORK
     * (1) from the retry button.
     */
    public interface OnBtnClickListener {
        void onButtonClick(int type);
    }
}
