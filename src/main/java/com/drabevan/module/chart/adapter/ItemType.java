/*
 * Defines two item view type codes, 0 and 1, twice: as interface constants and on the Companion
 * singleton, so both copies must keep the same values.
 */
package com.drabevan.module.chart.adapter;

import org.jetbrains.annotations.NotNull;

public interface ItemType {

    @NotNull
    static final ItemType.Companion Companion = ItemType.Companion.$$INSTANCE;
    static final int LOG_ENTITY_TYPE = 0;
    static final int CHART_TYPE = 1;

    public static final class Companion {
        public static final int LOG_ENTITY_TYPE = 0;
        public static final int CHART_TYPE = 1;
        static final ItemType.Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }
}
