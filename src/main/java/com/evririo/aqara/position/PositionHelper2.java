/*
 * Provides one shared instance, created when the nested Holder class is first initialized, which
 * the JVM does only once.
 */
package com.evririo.aqara.position;

public class PositionHelper2 extends BasePositionHelper {


    public static PositionHelper2 getInstance() {
        return PositionHelper2.Holder.getInstance();
    }

    public static class Holder {

        public static final PositionHelper2 INSTANCE = new PositionHelper2();

        public static PositionHelper2 getInstance() {
            return INSTANCE;
        }
    }


}
