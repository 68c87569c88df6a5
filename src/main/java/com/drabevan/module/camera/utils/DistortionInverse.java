/*
 * Removes radial lens distortion from a point by inverting the scale s(r²) = 1 + k1·r² + k2·r⁴
 * with Newton's method. isInverse picks the coefficients, K1/K2 when true and K3/K4 when false,
 * and the same flag must reach every helper. undistort solves for the undistorted r² whose r²·s²
 * equals the distorted radius squared, then divides the point by s.
 */
package com.drabevan.module.camera.utils;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public final class DistortionInverse {

    @NotNull
    public static final DistortionInverse INSTANCE = new DistortionInverse();

    // Maximum number of iterations allowed in Newton's method
    public static final int MAX_ITERATIONS = 100;

    // Tolerance for convergence checks
    public static final double EPSILON = 1e-8;

    // Distortion coefficients
    public static final float K1 = -0.150f;
    public static final float K2 = 0.0100f;
    public static final float K3 = 0.0600f;
    public static final float K4 = 0.0200f;

    private DistortionInverse() {
    }

    // ================= Distortion Function =================

    private final float distortionFunction(float r2, boolean isInverse) {
        final float k1 = isInverse ? K1 : K3;
        final float k2 = isInverse ? K2 : K4;

        return 1.0f + k1 * r2 + k2 * r2 * r2;
    }

    // ================= Solve for r^2 =================

    private final float solveForR2(float targetR2, boolean isInverse) {
        // Starts from the distorted value. A step that would go negative is replaced by halving.
        // The loop ends on a step below EPSILON, a near-zero derivative, or after MAX_ITERATIONS
        // with the last estimate.
        float r2 = targetR2;

        for (int i = 0; i < MAX_ITERATIONS; i++) {
            float f = solveForR2Residual(isInverse, targetR2, r2);
            float df = solveForR2Derivative(isInverse, r2);

            if (Math.abs(df) < EPSILON)
                break;

            float nextR2 = r2 - f / df;
            if (nextR2 < 0) {
                nextR2 = r2 * 0.5f;
            }

            if (Math.abs(nextR2 - r2) < EPSILON)
                return nextR2;

            r2 = nextR2;
        }

        return r2;
    }

    // ================= Undistort =================

    @NotNull
    public final Pair<Float, Float> undistort(float xd, float yd, boolean isInverse) {
        float rd2 = xd * xd + yd * yd;

        // Points at or near the centre map to the origin without a solve.
        if (rd2 < EPSILON)
            return new Pair<>(0.0f, 0.0f);

        float r2 = solveForR2(rd2, isInverse);
        float scale = distortionFunction(r2, isInverse);

        return new Pair<>(xd / scale, yd / scale);
    }

    private static float solveForR2Residual(boolean isInverseMode, float targetR2, float r2) {
        float scale = INSTANCE.distortionFunction(r2, isInverseMode);
        return r2 * scale * scale - targetR2;
    }

    private static float solveForR2Derivative(boolean isInverseMode, float r2) {
        float k1 = isInverseMode ? K1 : K3;
        float scale = INSTANCE.distortionFunction(r2, isInverseMode);

        // Derivative of r²·s² with respect to r²: s² + 2·r²·s·s', where s' = k1 + 2·k2·r².
        return scale * scale + 2 * r2 * scale *
                (isInverseMode ? k1 + 2 * K2 * r2 : k1 + 2 * K4 * r2);
    }
}
