/*
 * A WheelView that shows a list of strings pushed from JavaScript and reports selections back as
 * events. items is the shared state: setData fills it, the adapter built in initView reads it live
 * on every call, and setDefaultValue searches it to choose the current row. A default set before
 * any data is kept and re-applied when data arrives. Each selection sends an "onChanged" event,
 * with the chosen text and row, to the React view that has this view's id.
 */
package com.drabevan.arn.pkgs.ahpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.drabevan.module.camera.ui.dialog.wheel.OnItemSelectedListener;
import com.drabevan.module.camera.ui.dialog.wheel.WheelAdapter;
import com.drabevan.module.camera.ui.dialog.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class AHPickerView extends WheelView {

    /**
     * The shown code changes this list in place and never replaces it, so the adapter sees updates
     * without being rebuilt.
     */
    public List<String> items = new ArrayList<>();

    public String defaultValue = null;

    public WheelAdapter<String> adapter = null;

    /**
     * Static accessor through which the anonymous adapter and listener reach the enclosing view's
     * list.
     */
    public static List getItems(AHPickerView thisObject) {
        return thisObject.items;
    }

    public AHPickerView(Context context) {
        super(context);
        initView(context);
    }

    public AHPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setData(ArrayList<String> colorItems) {
        this.items.clear();
        this.items.addAll(colorItems);
        // Only asks for a redraw; the selected row stays as it was unless a default value is
        // stored.
        this.invalidate();

        if (this.defaultValue != null) {
            setDefaultValue(this.defaultValue);
        }
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;

        // Set when any item matches. The loop does not stop at the first match, so with duplicate
        // items the last match becomes the current row.
        boolean usedFromReactNative = false;

        for (int i = 0; i < this.items.size(); i++) {
            if (defaultValue.equals(this.items.get(i))) {
                setCurrentItem(i);
                usedFromReactNative = true;
            }
        }

        // Fall back to the first item when the value is not in the list
        if (!usedFromReactNative && this.items.size() > 0) {
            // The recursive call always matches at index 0, so it ends there, and it overwrites
            // the stored default with that first item. With no items, the value is only stored,
            // for a later setData.
            setDefaultValue(this.items.get(0));
        }
    }

    public final void initView(Context context) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        this.adapter = new WheelAdapter<String>() {
            @Override
            public String getItem(int index) {
                // Out-of-range indexes are clamped: with items [a, b, c], index -1 returns a and
                // index 5 returns c. An empty list returns null.
                if (AHPickerView.getItems(AHPickerView.this) == null || AHPickerView.getItems(AHPickerView.this).isEmpty()) {
                    return null;
                } else if (index < 0) {
                    return (String) AHPickerView.getItems(AHPickerView.this).get(0);
                } else if (index >= AHPickerView.getItems(AHPickerView.this).size()) {
                    return (String) AHPickerView.getItems(AHPickerView.this).get(AHPickerView.getItems(AHPickerView.this).size() - 1);
                } else
                    return (String) AHPickerView.getItems(AHPickerView.this).get(index);
            }

            @Override
            public int getItemsCount() {
                return AHPickerView.getItems(AHPickerView.this).size();
            }

            @Override
            public int indexOf(String o) {
                return AHPickerView.getItems(AHPickerView.this).indexOf(o);
            }
        };

        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                String selectValue;
                selectValue = "";
                // An out-of-range index sends an empty selectValue, while selectRow still carries
                // the raw index.
                if (index >= 0 && index < AHPickerView.getItems(AHPickerView.this).size()) {
                    selectValue = (String) AHPickerView.getItems(AHPickerView.this).get(index);
                }
                WritableMap map = Arguments.createMap();
                // Selection events need the constructor context to be a ThemedReactContext, as
                // createViewInstance supplies; any other context fails this cast when an item is
                // selected.
                ThemedReactContext themedReactContext = (ThemedReactContext) context;

                map.putString("selectValue", selectValue);
                map.putInt("selectRow", index);

                // This event name must match the one the manager exports, which routes it to the
                // JS prop onValueChanged.
                themedReactContext.getJSModule(RCTEventEmitter.class).receiveEvent(AHPickerView.this.getId(), "onChanged", map);
            }
        });

        setAdapter(this.adapter);

        setCyclic(false);

        // Starts on row 0 until a default value is applied.
        setCurrentItem(0);

        setIsOptions(true);
    }
}
