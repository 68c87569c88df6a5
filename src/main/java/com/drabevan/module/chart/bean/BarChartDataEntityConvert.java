/*
 * Turns device log rows into bar-chart buckets. buildBarChartData picks the bucket widths for the
 * time unit and service type and widens the range by one unit. It then hands off to
 * buildMonthlyBuckets for calendar months or to countByLevel for fixed widths. Both return a
 * LinkedHashMap from bucket width to an ordered list of BarChartDataEntity, in barTypeList order.
 * Only rows whose attr equals the style's online resource id are counted. Most types add one per
 * event at the matching status index, while three human-sensor types in countByLevel add the row's
 * numeric value at index 0.
 */
package com.drabevan.module.chart.bean;

import com.drabevan.module.chart.database.DeviceLogEntity;
import com.drabevan.module.chart.router.api.BarChartStyle;
import com.drabevan.module.chart.router.api.StatusTypeV2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BarChartDataEntityConvert {

    /**
     * 构建柱状图数据
     */
    public static Map<Long, List<BarChartDataEntity>> buildBarChartData(String serviceType, int timeUnit, List<DeviceLogEntity> rawData, long rangeStartTimestamp, long rangeEndTimestamp, BarChartStyle barChartStyle) {
        List<Long> barTypeList = new ArrayList<>();
        // The span is widened by one unit so the bucket holding the end timestamp is included; a
        // 00:00 to 23:00 range by hour becomes 24 hours, giving 288 five-minute and 24 one-hour
        // buckets.
        long timeDurationMilli = (rangeEndTimestamp - rangeStartTimestamp);
        // A timeUnit not listed here leaves barTypeList empty, and countByLevel then returns an
        // empty map.
        switch (timeUnit) {
            //按小时, -> 跨度为 “小时”
            case UNIT_HOUR:
                timeDurationMilli+=ONE_HOUR;
                switch (serviceType) {
                    //人体感应类型 特殊处理, 小时单位只展示60min
                    case "S_SENSOR_MOVING_DISTANCE":
                    case "S_SENSOR_STATICS_HUMAN_COUNT":
                        barTypeList.add(ONE_HOUR);
                        break;
                    default:
                        barTypeList.add(FIVE_MINUTES);
                        barTypeList.add(FIFTEEN_MINUTES);
                        barTypeList.add(THIRTY_MINUTES);
                        barTypeList.add(ONE_HOUR);
                }
                break;
            //按6小时, -> 跨度为 “天”
            case UNIT_6_HOURS:
                timeDurationMilli+= SIX_HOURS;
                barTypeList.add(ONE_HOUR);
                barTypeList.add(THREE_HOURS);
                barTypeList.add(SIX_HOURS);
                break;
            //按天, -> 跨度为 “月”
            case UNIT_DAY:
                timeDurationMilli+= ONE_DAY;
                switch (serviceType) {
                    //人体感应类型 特殊处理, 天单位只展示1天
                    case "S_SENSOR_STATICS_HUMAN_COUNT":
                    case "S_SENSOR_AVG_REMAIN_TIME":
                    case "S_SENSOR_MOVING_DISTANCE":
                        barTypeList.add(ONE_DAY);
                        break;
                    default:
                        barTypeList.add(SIX_HOURS);
                        barTypeList.add(TWELVE_HOURS);
                        barTypeList.add(ONE_DAY);
                }
                break;
            //按月, -> 跨度为 “1年”
            case UNIT_MONTH:
                timeDurationMilli+= ONE_MONTH;
                barTypeList.add(ONE_MONTH);
                // Months return early because their buckets follow calendar months rather than
                // fixed widths.
                return buildMonthlyBuckets(rawData, rangeStartTimestamp, barChartStyle, barTypeList, timeDurationMilli);
        }
        return countByLevel(serviceType, rawData, rangeStartTimestamp, barChartStyle, barTypeList, timeDurationMilli);
    }

    //按月构建数据
    public static Map<Long, List<BarChartDataEntity>> buildMonthlyBuckets(List<DeviceLogEntity> rawData,
                                                            long rangeStartTimestamp,
                                                            BarChartStyle barChartStyle,
                                                            List<Long> barTypeList,
                                                            long timeDurationMilli) {

        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(rangeStartTimestamp);

        // 计算月份边界（左闭右开），共12个桶：
        List<Long> monthStarts = new ArrayList<>();
        Calendar c = (Calendar) start.clone();
        // Thirteen boundaries, each one calendar month after the previous, define twelve half-open
        // buckets from one boundary up to the next.
        for(int i = 0; i <= 12; i++) {
            monthStarts.add(c.getTimeInMillis());
            c.add(Calendar.MONTH, 1);
        }

        //类型map, 处理 type 对象映射
        Map<String, StatusTypeV2> typeMap = barChartStyle.getStatusTypeMap();
        Map<Long, List<BarChartDataEntity>> countMap = new LinkedHashMap<>();
        for (long key : barTypeList) {
            List<BarChartDataEntity> barEntityList = new ArrayList<>();
            // Entities start at the first twelve boundaries; each still stores key, a fixed 30
            // days, as its interval.
            for (int i = 0; i <= 11; i++) {
                BarChartDataEntity barChartDataEntity = new BarChartDataEntity(key, monthStarts.get(i), typeMap.size());
                barEntityList.add(barChartDataEntity);
            }
            countMap.put(key, barEntityList);
        }
        Map<String, Integer> typeIndexMap = barChartStyle.getEventKeyToIndexMap();
        for (int i = 0; i < rawData.size(); i++) {
            DeviceLogEntity dataBean = rawData.get(i);
            //属性
            String attr = dataBean.getAttr();
            String onlineResId = barChartStyle.getOnlineResId();
            if (attr.equals(onlineResId)) {
                long timeStamp = dataBean.getTimestamp();
                for (Map.Entry<Long, List<BarChartDataEntity>> entry : countMap.entrySet()) {
                    // 找到对应类型的 index
                    Integer index = typeIndexMap.get(dataBean.getValue());
                    if (index != null) {
                        int monthIndex = -1;
                        // Finds the month by linear scan; timestamps before the first boundary, or
                        // at or after the last, match none and are dropped.
                        for(int k = 0; k < monthStarts.size() - 1; k++) {
                            long ms = monthStarts.get(k);
                            long me = monthStarts.get(k + 1);
                            if(ms <= timeStamp && timeStamp < me) { monthIndex = k; break; }
                        }
                        if(monthIndex != -1) {
                            entry.getValue().get(monthIndex).incrementEntity(index);
                        }
                    }
                }
            }
        }
        return countMap;
    }

    public static final int UNIT_HOUR = 1;
    public static final int UNIT_6_HOURS = 2;
    public static final int UNIT_DAY = 3;
    public static final int UNIT_MONTH = 4;

    /**
     * Widths are in milliseconds; 30_0 * 1000 is 300 000 ms, five minutes. ONE_MONTH is a fixed 30
     * days.
     */
    public static final long FIVE_MINUTES = 30_0 * 1000;
    public static final long FIFTEEN_MINUTES = 90_0 * 1000;
    public static final long THIRTY_MINUTES = 180_0 * 1000;
    public static final long ONE_HOUR = 360_0 * 1000;
    public static final long THREE_HOURS = ONE_HOUR * 3;
    public static final long SIX_HOURS = ONE_HOUR * 6;
    public static final long TWELVE_HOURS = ONE_HOUR * 12;
    public static final long ONE_DAY = ONE_HOUR * 24;
    public static final long ONE_WEEK = ONE_DAY * 7;
    public static final long ONE_MONTH = ONE_DAY * 30;

    /**
     * Builds timeDurationMilli / key consecutive buckets from startTimestamp and drops any partial
     * tail; 24 hours at 15 minutes gives 96. i * key is computed as a long because key is a long.
     */
    public static List<BarChartDataEntity> createEntities(int size, long startTimestamp, long key, long timeDurationMilli) {
        List<BarChartDataEntity> entities = new ArrayList<>();
        for (int i = 0; i < timeDurationMilli / key; i++) {
            entities.add(new BarChartDataEntity(key, startTimestamp + i * key, size));
        }
        return entities;
    }

    public static Map<Long, List<BarChartDataEntity>> countByLevel(String serviceType, List<DeviceLogEntity> rawData, long rangeStartTimestamp, BarChartStyle barChartStyle, List<Long> barTypeList, long timeDurationMilli) {
        //key=barType, value = List<BarChartDataEntity> 二级列表所有数据都以 key 为step 大小
        Map<Long, List<BarChartDataEntity>> tempCountMap = new LinkedHashMap<>();
        //类型map, 处理 type 对象映射
        Map<String, StatusTypeV2> typeMap = barChartStyle.getStatusTypeMap();
        for(long key : barTypeList) {
            List<BarChartDataEntity> entities = createEntities(typeMap.size(), rangeStartTimestamp, key, timeDurationMilli);
            tempCountMap.put(key, entities);
        }

        Map<String, Integer> typeIndexMap = barChartStyle.getEventKeyToIndexMap();
        for (int i = 0; i < rawData.size(); i++) {
            DeviceLogEntity dataBean = rawData.get(i);
            //属性
            String attr = dataBean.getAttr();
            String onlineResId = barChartStyle.getOnlineResId();
            if (attr.equals(onlineResId)) {
                //value 是事件通知的主要属性
                String value = dataBean.getValue();
                long timeStamp = dataBean.getTimestamp();
                //每个阶梯 (5min, 15min, 1hour if key = 5min*1000)
                for (Map.Entry<Long, List<BarChartDataEntity>> entry : tempCountMap.entrySet()) {
                    //时间偏移 -> 算出该轮询 属于 对应某个阶梯里
                    int dataOffset = (int) ((timeStamp - rangeStartTimestamp) / entry.getKey());
                    switch (serviceType) {
                        case "S_SENSOR_STATICS_HUMAN_COUNT":
                        case "S_SENSOR_MOVING_DISTANCE":
                        case "S_SENSOR_AVG_REMAIN_TIME":
                            // Numeric path: a value containing "." is summed as a float, otherwise
                            // as an int; zeros are skipped, and all sums go to index 0. A parse
                            // failure or an offset outside the list throws inside the try, and the
                            // row is skipped for this width.
                            try {
                                if (dataBean.getValue() != null) {
                                    String currentValue = value;
                                    if (dataBean.getValue().contains(".")) { //浮点型
                                        if (Float.parseFloat(currentValue) != 0.0f) {
                                            entry.getValue().get(dataOffset).incrementEntity(0, Float.parseFloat(currentValue));
                                        }
                                    } else { //整数类型
                                        //忽略0值
                                        if (Integer.parseInt(currentValue) != 0) {
                                            entry.getValue().get(dataOffset).incrementEntity(0, Integer.parseInt(currentValue));
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            // 找到对应类型的 index
                            Integer index = null;
                            // Event keys may list several values separated by commas; each part is
                            // trimmed and compared, so a key "1, 2" matches the value "2". If a
                            // value appears under more than one key, the last match in map order
                            // wins.
                            for (String key : typeIndexMap.keySet()) {
                                String[] keyList = key.split(",");
                                for (String exact : keyList) {
                                    if (exact.trim().equals(dataBean.getValue())) {
                                        index = typeIndexMap.get(key);
                                    }
                                }
                            }
                            // Offsets at or past the end of the list are ignored.
                            if (index != null && dataOffset < entry.getValue().size()) {
                                entry.getValue().get(dataOffset).incrementEntity(index);
                            }
                    }
                }
            }
        }
        // Copies into a new LinkedHashMap that keeps the same width order.
        Map<Long, List<BarChartDataEntity>> countMap = new LinkedHashMap<>();
        for (Map.Entry<Long, List<BarChartDataEntity>> entry : tempCountMap.entrySet()) {
            countMap.put(entry.getKey(), entry.getValue());
        }
        return countMap;
    }
}
