/*
 * Maps sensor service types and raw state values to colors, legend entries, date modes and
 * localized text for the state charts. A device model string is first turned into a service type
 * by getServiceTypeForModel, and that type then keys the switches in the other methods. Every
 * resource is resolved through the application Resources from AppManager. Only the water leak and
 * magnet types get per-state colors, legends, period labels and value labels; other types fall to
 * defaults or empty results. Log descriptions check for offline logs before looking at values.
 */
package com.drabevan.module.chart.statechart;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.module.chart.DeviceChartUtils;
import com.drabevan.module.chart.bean.LogEntity;
import com.drabevan.module.chart.common.ChartConstants;
import com.drabevan.module.chart.utils.CommonUtils;
import com.drabevan.module.chart.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class StateChartUtils {

    public static final String OFFLINE_STATUS_KEY = "device_offline_status";

    /**
     * Picks a color resource by state, then resolves it. An unknown service type, or water leak
     * states 2 and 3, keep the initial resource. Any other unlisted state gets the default branch
     * of its type; for example magnet state 5 gets the same color as magnet state 0. A null
     * serviceType throws NullPointerException, because switch on a String dereferences it.
     */
    public static int getStateColor(String serviceType, int state) {

        int resId = 2131099941;

        switch (serviceType) {

            case "S_SENSOR_WLEAK":
                switch (state) {
                    case 0:
                        resId = 2131099977;
                        break;
                    case 1:
                        resId = 2131099909;
                        break;
                    case 2:
                    case 3:
                        // states 2 and 3 keep the default color
                        break;
                    default:
                        resId = 2131099987;
                        break;
                }
                break;
            case "S_SENSOR_MAGNET":
                switch (state) {
                    case 0:
                        resId = 2131099987;
                        break;
                    case 1:
                        resId = 2131099947;
                        break;
                    case 2:
                    case 3:
                        resId = 2131099922;
                        break;
                    default:
                        resId = 2131099987;
                        break;
                }
                break;
        }

        return AppManager.getInstance().getApp().getResources().getColor(resId);
    }


    /**
     * The state argument is not read; the color depends only on the service type, with the initial
     * resource for any unlisted type.
     */
    public static int getDefaultStateColor(String serviceType, int state) {

        int resId = 2131101504;

        switch (serviceType) {

            case "S_SENSOR_WLEAK":
                resId = 2131099909;
                break;
            case "S_SENSOR_MAGNET":
                resId = 2131099947;
                break;
        }

        return AppManager.getInstance().getApp().getResources().getColor(resId);

    }

    /**
     * Any orientation that is not portrait, including undefined, gets the landscape width.
     */
    public static float getChartStrokeWidth() {
        float strokeWidth;

        int orientation = AppManager.getInstance().getApp().getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            strokeWidth = ChartConstants.PORTRAIT_STROKE_WIDTH;
        } else {
            strokeWidth = ChartConstants.LANDSCAPE_STROKE_WIDTH;
        }

        return strokeWidth;
    }

    /**
     * Unknown models return the empty string, which matches no case in the other switches, so
     * callers get their defaults. A null model throws NullPointerException.
     */
    public static String getServiceTypeForModel(String model) {
        String serviceType = "";

        switch (model) {
            case "lumi.sensor_magnet.v1":
            case "lumi.sensor_magnet.v2":
            case "lumi.sensor_magnet.aq2":
            case "lumi.sensor_magnet.es2":
            case "lumi.magnet.agl02":
            case "lumi.magnet.akr01":
                serviceType = "S_SENSOR_MAGNET";
                break;

            case "lumi.sensor_wleak.v1":
            case "lumi.flood.agl02":
            case "lumi.sensor_wleak.aq1":
            case "lumi.sensor_wleak.es1":
                serviceType = "S_SENSOR_WLEAK";
                break;
            default:
                break;
        }

        return serviceType;
    }

    /**
     * Each entry draws a circle of size 8 with line width 0 and no dash effect. The colors follow
     * getStateColor in order: state 0, state 1, then the color for states 2 and 3. The first two
     * labels match getStateLabelForValue. The third label is also what getEntityStateLabel returns
     * for offline logs whose state is not 3. Unknown types get an empty, modifiable list.
     */
    public static List<LegendEntry> getLegendEntries(String serviceType) {
        List<LegendEntry> list = new ArrayList<>();
        Resources resources = AppManager.getInstance().getApp().getResources();
        switch (serviceType) {
            case "S_SENSOR_WLEAK":
                list.add(new LegendEntry(resources.getString(2132019769),
                        Legend.LegendForm.CIRCLE, 8f, 0f, null,
                        resources.getColor(2131099977)));
                list.add(new LegendEntry(resources.getString(2132022316),
                        Legend.LegendForm.CIRCLE, 8f, 0f, null,
                        resources.getColor(2131099909)));
                list.add(new LegendEntry(resources.getString(2132020273),
                        Legend.LegendForm.CIRCLE, 8f, 0f, null,
                        resources.getColor(2131099941)));
                break;
            case "S_SENSOR_MAGNET":
                list.add(new LegendEntry(resources.getString(2132020186),
                        Legend.LegendForm.CIRCLE, 8f, 0f, null,
                        resources.getColor(2131099987)));
                list.add(new LegendEntry(resources.getString(2132020275),
                        Legend.LegendForm.CIRCLE, 8f, 0f, null,
                        resources.getColor(2131099947)));
                list.add(new LegendEntry(resources.getString(2132020273),
                        Legend.LegendForm.CIRCLE, 8f, 0f, null,
                        resources.getColor(2131099922)));
                break;
            default:
                break;
        }
        return list;
    }

    /**
     * Indexes 0 to 3 map to day, week, month and year. For the average illumination type, index 1
     * maps to AVG_DAY3 and index 2 to AVG_DAY7. Any other index returns null. TextUtils.equals
     * accepts a null serviceType.
     */
    public static ChartConstants.DateMode getDateModeForIndex(String serviceType, int index) {

        ChartConstants.DateMode dateMode = null;

        switch (index) {

            case 0:
                dateMode = ChartConstants.DateMode.DAY;
                break;
            case 1:
                if (TextUtils.equals("S_SENSOR_AVG_ILLUMINATION", serviceType)) {
                    dateMode = ChartConstants.DateMode.AVG_DAY3;
                } else {
                    dateMode = ChartConstants.DateMode.WEEK;
                }
                break;
            case 2:
                if (TextUtils.equals("S_SENSOR_AVG_ILLUMINATION", serviceType)) {
                    dateMode = ChartConstants.DateMode.AVG_DAY7;
                } else {
                    dateMode = ChartConstants.DateMode.MONTH;
                }
                break;
            case 3:
                dateMode = ChartConstants.DateMode.YEAR;
                break;
        }

        return dateMode;
    }

    /**
     * Only DAY, WEEK, MONTH and YEAR have labels, so the AVG modes and unknown types return "". A
     * null dateMode throws NullPointerException for the two handled types.
     */
    public static String getDateModeLabel(String serviceType, ChartConstants.DateMode dateMode) {

        String label = "";
        Resources resources = AppManager.getInstance().getApp().getResources();

        switch (serviceType) {
            case "S_SENSOR_WLEAK":
                switch (dateMode) {
                    case DAY:
                        label = resources.getString(2132020320);
                        break;
                    case WEEK:
                        label = resources.getString(2132020321);
                        break;
                    case MONTH:
                        label = resources.getString(2132020319);
                        break;
                    case YEAR:
                        label = resources.getString(2132020322);
                        break;
                }
                break;
            case "S_SENSOR_MAGNET":
                switch (dateMode) {
                    case DAY:
                        label = resources.getString(2132020279);
                        break;
                    case WEEK:
                        label = resources.getString(2132020277);
                        break;
                    case MONTH:
                        label = resources.getString(2132020276);
                        break;
                    case YEAR:
                        label = resources.getString(2132020278);
                        break;
                }
                break;
        }

        return label;
    }

    /**
     * Any non-zero value counts as the second state, so 1 and 7 give the same label. Unknown types
     * fall back to the water leak zero label.
     */
    public static String getStateLabelForValue(String serviceType, int value) {

        Resources resources = AppManager.getInstance().getApp().getResources();

        switch (serviceType) {
            case "S_SENSOR_WLEAK":
                if (value == 0) {
                    return resources.getString(2132019769);
                } else {
                    return resources.getString(2132022316);
                }
            case "S_SENSOR_MAGNET":
                return resources.getString(value == 0 ? 2132020186 : 2132020275);
        }

        return resources.getString(2132019769);
    }

    /**
     * Returns the timestamp formatted as month/day and time. For active states it appends a
     * duration computed as endTimeStamp minus timeStamp and passed to FormatUtils.formatDuration.
     */
    @SuppressLint("StringFormatInvalid")
    public static String getRecordDescription(String serviceType, LogEntity item) {

        Resources resources = AppManager.getInstance().getApp().getResources();

        // Offline logs get only the time, with no duration suffix.
        if (DeviceChartUtils.getInstance().isOfflineLog(item)) {
            return FormatUtils.formatTime(item.getTimeStamp(), "MM/dd HH:mm:ss");
        }

        StringBuilder timeBuilder = new StringBuilder();

        timeBuilder.append(FormatUtils.formatTime(item.getTimeStamp(), "MM/dd HH:mm:ss"));

        switch (serviceType) {

            // The motion and occupancy cases use the same format string, and only value 1 adds a
            // duration.
            case "S_SENSOR_MOTION":
                if (item.getValueInt() == 1) {
                    timeBuilder.append(" ");
                    timeBuilder.append(String.format(resources.getString(2132020291), FormatUtils.formatDuration(AppManager.getInstance().getApp(), item.getEndTimeStamp() - item.getTimeStamp())));
                }

                break;
            // Fall logs format value 1 and value 2 with different strings; any other value leaves
            // the time alone.
            case "S_SENSOR_FALL":
                if (item.getValueInt() == 1) {
                    timeBuilder.append(" ");
                    timeBuilder.append(String.format(resources.getString(2132020293), FormatUtils.formatDuration(AppManager.getInstance().getApp(), item.getEndTimeStamp() - item.getTimeStamp())));
                } else if (item.getValueInt() == 2) {
                    timeBuilder.append(" ");
                    timeBuilder.append(String.format(resources.getString(2132018272), FormatUtils.formatDuration(AppManager.getInstance().getApp(), item.getEndTimeStamp() - item.getTimeStamp())));
                }
                break;

            case "S_SENSOR_WLEAK":
                if (item.getValueInt() == 1) {
                    timeBuilder.append(" ");
                    timeBuilder.append(String.format(resources.getString(2132020315), FormatUtils.formatDuration(AppManager.getInstance().getApp(), item.getEndTimeStamp() - item.getTimeStamp())));
                }
                break;

            case "S_SENSOR_MAGNET":
                if (item.getValueInt() == 1) {
                    timeBuilder.append(" ");
                    timeBuilder.append(String.format(resources.getString(2132020280), FormatUtils.formatDuration(AppManager.getInstance().getApp(), item.getEndTimeStamp() - item.getTimeStamp())));
                }
                break;
            case "S_SENSOR_OCCUPANCY":
                if (item.getValueInt() == 1) {
                    timeBuilder.append(" ");
                    timeBuilder.append(String.format(resources.getString(2132020291), FormatUtils.formatDuration(AppManager.getInstance().getApp(), item.getEndTimeStamp() - item.getTimeStamp())));
                }
                break;
            case "S_SENSOR_MOTION_FOR_SWITCH":
                // Only logs whose resourceId equals the first primary data key can carry a
                // duration. Logs from other resources return the bare time before the builder is
                // used.
                if (TextUtils.equals(DeviceChartUtils.getInstance().getPrimaryDataKey()[0], item.resourceId)) {
                    if (item.getValueInt() == 1) {
                        timeBuilder.append(" ");
                        timeBuilder.append(String.format(resources.getString(2132020291), FormatUtils.formatDuration(AppManager.getInstance().getApp(), item.getEndTimeStamp() - item.getTimeStamp())));
                    }
                } else {
                    return FormatUtils.formatTime(item.getTimeStamp(), "MM/dd HH:mm:ss");
                }
                break;
            default:
                break;

        }

        return timeBuilder.toString();
    }

    /**
     * Offline logs return early, so stateValue is only read after the online branch has set it.
     */
    public static String getStateDescription(String serviceType, LogEntity item) {

        Resources resources = AppManager.getInstance().getApp().getResources();

        //获取实体值
        int stateValue = 0;
        //获取属性值
        String attrValue = item.getSupplementEntityValue();

        //判断当前logs是否离线
        if (DeviceChartUtils.getInstance().isOfflineLog(item)) {
            // On the offline path, state 3 gets its own string, and every other state shares one.
            if (item.getState() == 3) {
                return resources.getString(2132020225);
            }
            return resources.getString(2132021701);
        } else {
            stateValue = item.getValueInt();
            //判断属性值是否为空
            if (!TextUtils.isEmpty(attrValue)) {
                // A non-empty supplement value overrides valueInt. Its parsed result replaces the
                // log's own value, so it drives every case below.
                stateValue = CommonUtils.parseIntSafe(item.getSupplementEntityValue());
            }
        }

        switch (serviceType) {
            case "S_SENSOR_WLEAK":
                if (stateValue == 0) {
                    return resources.getString(2132020318);
                } else {
                    return resources.getString(2132020317);
                }
            case "S_SENSOR_MAGNET":
                if (stateValue == 0) {
                    return resources.getString(2132020219);
                } else {
                    return resources.getString(2132020222);
                }
            // Values other than 0 and 1 fall back to the same text as 0.
            case "S_SENSOR_MOTION":
            case "S_SENSOR_OCCUPANCY":
                if (stateValue == 0) {
                    return resources.getString(2132021771);
                } else if (stateValue == 1) {
                    return resources.getString(2132021769);
                }
                return resources.getString(2132021771);
            // Values other than 0, 1 and 2 reuse the text for 0.
            case "S_SENSOR_FALL":
                if (stateValue == 0) {
                    return resources.getString(2132019769);
                } else if (stateValue == 1) {
                    return resources.getString(2132020292);
                } else if (stateValue == 2) {
                    return resources.getString(2132018271);
                }
                return resources.getString(2132019769);
            case "S_SENSOR_MOTION_FOR_SWITCH":
                // Passes the raw value rather than the parsed stateValue, so the supplement
                // override does not apply here.
                return DeviceChartUtils.getInstance().getEventDescByKey(item.resourceId, item.getValue());
        }
        // Unhandled types return the empty string.
        return "";
    }

    /**
     * Returns "" for a null entity before any resource lookup. Online logs use the same labels as
     * getStateLabelForValue, reading valueInt, with the same water leak zero label for unknown
     * types. Offline logs use the offline state instead: 3 has its own label, and any other state
     * gets the shared one.
     */
    public static String getEntityStateLabel(String serviceType, LogEntity entity) {

        if (entity == null) return "";
        Resources resources = AppManager.getInstance().getApp().getResources();
        if (DeviceChartUtils.getInstance().isOfflineLog(entity)) {
            return entity.getState() == 3 ? resources.getString(2132020274) : resources.getString(2132020273);
        } else {
            switch (serviceType) {
                case "S_SENSOR_WLEAK":
                    return entity.getValueInt() == 0 ? resources.getString(2132019769) : resources.getString(2132022316);
                case "S_SENSOR_MAGNET":
                    return entity.getValueInt() == 0 ? resources.getString(2132020186) : resources.getString(2132020275);
                default:
                    return resources.getString(2132019769);
            }
        }
    }
}
