/*
 * Exposes the wheel picker to JavaScript as a native component named by REACT_CLASS. React Native
 * creates one AHPickerView per component. Each time the matching JS prop changes, it calls the
 * @ReactProp setter, which forwards the value to the view. The view emits "onChanged", and the
 * exported constant routes it to the JS handler prop onValueChanged.
 */
package com.drabevan.arn.pkgs.ahpicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.ArrayList;
import java.util.Map;

@ReactModule(name = AHPickViewManager.REACT_CLASS)
public class AHPickViewManager extends SimpleViewManager<AHPickerView> {

    public AHPickViewManager(ReactApplicationContext reactContext) {
        this.mCallerContext = reactContext;
    }

    public static final String REACT_CLASS = "AIoTUIPicker";


    private ReactApplicationContext mCallerContext;

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @NonNull
    @Override
    public AHPickerView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new AHPickerView(reactContext);
    }

    /**
     * Sizes and counts arrive as ints; if the prop is removed, React Native passes the annotation
     * default, 0.
     */
    @ReactProp(name = "fontSize")
    public void setOuterTextSize(AHPickerView view, int outerTextSize) {
        view.setOuterTextSize(outerTextSize);
    }

    @ReactProp(name = "selectFontSize")
    public void setCenterTextSize(AHPickerView view, int centerTextSize) {
        view.setCenterTextSize(centerTextSize);
    }

    @ReactProp(name = "unitFontSize")
    public void setLabelSize(AHPickerView view, int labelSize) {
        view.setLabelSize(labelSize);
    }

    @ReactProp(name = "itemsVisible")
    public void setItemsVisible(AHPickerView view, int itemsVisible) {
        view.setItemsVisible(itemsVisible);
    }

    /**
     * The rowHeight value goes to setItemHeight unchanged, whatever the parameter is named.
     */
    @ReactProp(name = "rowHeight")
    public void setItemHeight(AHPickerView view, int lineSpaceMultiplier) {
        view.setItemHeight(lineSpaceMultiplier);
    }

    /**
     * customType "Color" makes React Native convert the JS color into a packed ARGB int before
     * calling this setter.
     */
    @ReactProp(customType = "Color", name = "textColor")
    public void setTextColorOut(AHPickerView view, int textColorOut) {
        view.setTextColorOut(textColorOut);
    }

    @ReactProp(customType = "Color", name = "selectTextColor")
    public void setSelectTextColor(AHPickerView view, int textColorCenter) {
        view.setTextColorCenter(textColorCenter);
    }

    @ReactProp(customType = "Color", name = "unitTextColor")
    public void setTextColorLabel(AHPickerView view, int textColorLabel) {
        view.setTextColorLabel(textColorLabel);
    }

    @ReactProp(customType = "Color", name = "lineColor")
    public void setDividerLineColor(AHPickerView view, int dividerLineColor) {
        view.setDividerLineColor(dividerLineColor);
    }

    @ReactProp(customType = "Color", name = "selectBgColor")
    public void setDividerRectColor(AHPickerView view, int dividerRectColor) {
        view.setDividerRectColor(dividerRectColor);
    }

    @ReactProp(name = "unit")
    public void setUnit(AHPickerView view, String unit) {
        // The unit string becomes the wheel's label text.
        view.setLabel(unit);
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        // Registers "onChanged", the name AHPickerView passes to receiveEvent, as a bubbling event
        // delivered to the JS prop onValueChanged; the two names must stay in step.
        return MapBuilder.<String, Object>builder().put(
                "onChanged",
                MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onValueChanged")))
        .build();
    }

    @ReactProp(name = "dataSource")
    public void setDataSource(AHPickerView view, ReadableArray data) {
        // Copies the JS array into a fresh list. Every element must be a string, or the cast
        // throws ClassCastException. An empty array gives an empty list, which clears the wheel's
        // items.
        ArrayList<String> colorItems = new ArrayList<>();
        for (int i = 0; i < data.toArrayList().size(); i++) {
            colorItems.add((String)data.toArrayList().get(i));
        }
        // setData replaces the items and re-applies any stored default value, so dataSource and
        // defaultValue may arrive in either order.
        view.setData(colorItems);
    }

    @ReactProp(name = "defaultValue")
    public void defaultValue(AHPickerView view,String  itempos) {
        // The value is matched against item text, not used as an index, despite the parameter
        // name.
        view.setDefaultValue(itempos);
    }
}
