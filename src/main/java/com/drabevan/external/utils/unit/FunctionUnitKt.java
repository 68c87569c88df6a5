package com.drabevan.external.utils.unit;

/**
 * Utils : try to be stateless !
 */
public final class FunctionUnitKt {

    /**
     * 摄氏度转华氏度
     *
     * @param celsius 摄氏度
     *
     * @return 华氏度
     */
    public static final float tempC2F(float celsius) {
        // Every method here only forwards to the FunctionUnit singleton, so formulas and rounding
        // are defined there.
        return FunctionUnit.INSTANCE.tempC2F(celsius);
    }

    /**
     * 华氏度转摄氏度
     *
     * @param fahrenheit 华氏度
     *
     * @return 摄氏度
     */
    public static final float tempF2C(float fahrenheit) {
        return FunctionUnit.INSTANCE.tempF2C(fahrenheit);
    }

    /**
     * kPa 转 mmHg
     */
    public static final float kpa2mmHg(float kpa) {
        return FunctionUnit.INSTANCE.kpa2mmHg(kpa);
    }

    /**
     * mmHg 转 Kpa
     */
    public static final float mmHg2Kpa(float mmHg) {
        return FunctionUnit.INSTANCE.mmHg2Kpa(mmHg);
    }

    /**
     * No gas argument is passed, so the same conversion applies to every caller.
     */
    public static final float mg_m32Ppb(float mgPerM3) {
        return FunctionUnit.INSTANCE.mg_m32Ppb(mgPerM3);
    }

    public static final float ppb2mg_m3(float ppb) {
        return FunctionUnit.INSTANCE.ppb2mg_m3(ppb);
    }

}
