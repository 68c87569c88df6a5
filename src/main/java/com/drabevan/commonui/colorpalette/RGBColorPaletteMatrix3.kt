/*
 * Immutable 3x3 matrix of doubles with row-major fields. It supports matrix-vector and
 * matrix-matrix products, and an inverse computed as the adjugate divided by the determinant. The
 * converter builds its RGB and XYZ conversion matrices from these operations.
 */
package com.drabevan.commonui.colorpalette

import androidx.annotation.Keep
import kotlin.math.abs

/**
 * 表示一个3x3矩阵，用于颜色空间转换
 */
@Keep
class RGBColorPaletteMatrix3(
    val m11: Double, val m12: Double, val m13: Double,
    val m21: Double, val m22: Double, val m23: Double,
    val m31: Double, val m32: Double, val m33: Double
) {
    /**
     * 矩阵与向量乘法: result = this * v
     */
    fun multiply(v: RGBColorPaletteVector3): RGBColorPaletteVector3 {
        // Each result component is the dot product of one row with v, so the identity matrix
        // returns v unchanged.
        return RGBColorPaletteVector3(
            m11 * v.x + m12 * v.y + m13 * v.z,
            m21 * v.x + m22 * v.y + m23 * v.z,
            m31 * v.x + m32 * v.y + m33 * v.z
        )
    }

    /**
     * 矩阵乘法: result = this * m
     */
    fun multiply(m: RGBColorPaletteMatrix3): RGBColorPaletteMatrix3 {
        // Entry (i,j) is row i of this times column j of m, so a.multiply(b) applied to a vector
        // applies b first, and operand order matters.
        return RGBColorPaletteMatrix3(
            m11 * m.m11 + m12 * m.m21 + m13 * m.m31,
            m11 * m.m12 + m12 * m.m22 + m13 * m.m32,
            m11 * m.m13 + m12 * m.m23 + m13 * m.m33,
            m21 * m.m11 + m22 * m.m21 + m23 * m.m31,
            m21 * m.m12 + m22 * m.m22 + m23 * m.m32,
            m21 * m.m13 + m22 * m.m23 + m23 * m.m33,
            m31 * m.m11 + m32 * m.m21 + m33 * m.m31,
            m31 * m.m12 + m32 * m.m22 + m33 * m.m32,
            m31 * m.m13 + m32 * m.m23 + m33 * m.m33
        )
    }

    /**
     * 计算矩阵的行列式
     */
    private fun determinant(): Double {
        // Cofactor expansion along the first row.
        return m11 * (m22 * m33 - m23 * m32) -
                m12 * (m21 * m33 - m23 * m31) +
                m13 * (m21 * m32 - m22 * m31)
    }

    /**
     * 计算矩阵的逆矩阵
     */
    fun inverse(): RGBColorPaletteMatrix3 {
        val det = determinant()

        // The negated test makes a NaN determinant throw as well, and any value within 1e-10 of
        // zero is treated as singular.
        if (!(abs(det) > 1e-10)) {
            throw IllegalArgumentException("Matrix is not invertible")
        }

        val invDet = 1.0 / det

        // Each entry is a transposed cofactor scaled by 1/det; for diag(2,4,5), det is 40 and i11
        // = 4*5/40 = 0.5.
        val i11 = (m22 * m33 - m23 * m32) * invDet
        val i12 = (m13 * m32 - m12 * m33) * invDet
        val i13 = (m12 * m23 - m13 * m22) * invDet

        val i21 = (m23 * m31 - m21 * m33) * invDet
        val i22 = (m11 * m33 - m13 * m31) * invDet
        val i23 = (m13 * m21 - m11 * m23) * invDet

        val i31 = (m21 * m32 - m22 * m31) * invDet
        val i32 = (m12 * m31 - m11 * m32) * invDet
        val i33 = (m11 * m22 - m12 * m21) * invDet

        return RGBColorPaletteMatrix3(i11, i12, i13, i21, i22, i23, i31, i32, i33)
    }
}
