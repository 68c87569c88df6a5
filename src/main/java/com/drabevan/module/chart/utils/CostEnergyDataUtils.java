package com.drabevan.module.chart.utils;

import com.drabevan.module.chart.bean.UICostEnergyEntity;
import com.drabevan.module.chart.bean.UITotalCostEnergy;
import com.drabevan.module.chart.common.ChartConstants;

import java.util.Calendar;
import java.util.List;

/** Sums, maxima and period-over-period lookups of the electricity statistics. */
public final class CostEnergyDataUtils {
    private CostEnergyDataUtils() {
    }

    public static float maxValue(List<UICostEnergyEntity> list) {
        float max = 0f;
        if (list == null) return max;
        for (UICostEnergyEntity e : list) max = Math.max(max, e.getValue());
        return max;
    }

    public static float sumValue(List<UICostEnergyEntity> list) {
        float sum = 0f;
        if (list == null) return sum;
        for (UICostEnergyEntity e : list) sum += e.getValue();
        return sum;
    }

    /**
     * The entity of the previous period at the same place: the same weekday a week earlier (WEEK)
     * or the same month a year earlier (other modes); null when the previous period has none.
     */
    public static UICostEnergyEntity findPreviousEntity(UITotalCostEnergy total, UICostEnergyEntity entity,
                                                        ChartConstants.DateMode mode) {
        if (total == null || entity == null || total.getLastList() == null) return null;
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(entity.getTimeStamp());
        boolean week = mode == ChartConstants.DateMode.WEEK;
        target.add(week ? Calendar.WEEK_OF_YEAR : Calendar.YEAR, -1);
        Calendar c = Calendar.getInstance();
        for (UICostEnergyEntity last : total.getLastList()) {
            c.setTimeInMillis(last.getTimeStamp());
            boolean sameMonth = c.get(Calendar.YEAR) == target.get(Calendar.YEAR) && c.get(Calendar.MONTH) == target.get(Calendar.MONTH);
            if (sameMonth && (!week || c.get(Calendar.DAY_OF_MONTH) == target.get(Calendar.DAY_OF_MONTH))) return last;
        }
        return null;
    }
}
