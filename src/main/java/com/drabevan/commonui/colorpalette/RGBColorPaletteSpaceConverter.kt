/*
 * Converts gamma-encoded colors from a caller-defined RGB space into sRGB. setCustomPrimaries
 * stores the primaries and builds the RGB-to-XYZ matrices of both spaces and their inverses.
 * customToSRGB then decodes the input with the sRGB transfer curve, maps it through XYZ into
 * linear sRGB, clamps it and re-encodes it. setCustomPrimaries must run first, because the
 * matrices are lateinit and customToSRGB would throw UninitializedPropertyAccessException without
 * them.
 */
package com.drabevan.commonui.colorpalette

import androidx.annotation.Keep
import kotlin.math.pow
import kotlin.ranges.coerceIn

/**
 * 颜色空间转换类，用于管理自定义RGB色彩空间与标准sRGB之间的转换
 */
@Keep
class RGBColorPaletteSpaceConverter {
    // 自定义色彩空间
    private lateinit var customPrimaries: RGBColorPalettePrimaries
    
    // sRGB标准色彩空间
    private val sRGBColorPalettePrimaries = RGBColorPalettePrimaries(
        RGBColorPaletteChroma(0.64, 0.33),  // 红色
        RGBColorPaletteChroma(0.30, 0.60),  // 绿色
        RGBColorPaletteChroma(0.15, 0.06),   // 蓝色
        RGBColorPaletteChroma(0.3127, 0.3290)   // 白点
    )
    
    // 颜色空间转换矩阵
    private lateinit var customToXYZ: RGBColorPaletteMatrix3
    private lateinit var xyzToCustom: RGBColorPaletteMatrix3
    private lateinit var sRGBToXYZ: RGBColorPaletteMatrix3
    private lateinit var xyzToSRGB: RGBColorPaletteMatrix3
    
    // 计算转换矩阵
    private fun calculateMatrices() {
        // 计算自定义RGB空间的RGB->XYZ矩阵
        customToXYZ = createRGBToXYZMatrix(customPrimaries)
        // If the custom primaries are collinear in xy, this throws IllegalArgumentException after
        // customToXYZ has already been replaced, while xyzToCustom still holds its previous value.
        xyzToCustom = customToXYZ.inverse()
        
        // 计算sRGB空间的RGB->XYZ矩阵
        sRGBToXYZ = createRGBToXYZMatrix(sRGBColorPalettePrimaries)
        xyzToSRGB = sRGBToXYZ.inverse()
    }
    
    // 从原色创建RGB到XYZ的转换矩阵
    private fun createRGBToXYZMatrix(primaries: RGBColorPalettePrimaries): RGBColorPaletteMatrix3 {
        // 1. 计算原色的XYZ值（Y=1）
        val rXYZ = xyToXYZUnitY(primaries.r)
        // The XYZ columns are scaled later so that multiplying the matrix by (1,1,1) reproduces
        // the white point with Y = 1.
        val gXYZ = xyToXYZUnitY(primaries.g)
        val bXYZ = xyToXYZUnitY(primaries.b)
        
        // 2. 创建初始矩阵
        val matrix = RGBColorPaletteMatrix3(
            rXYZ.x, gXYZ.x, bXYZ.x,
            rXYZ.y, gXYZ.y, bXYZ.y,
            rXYZ.z, gXYZ.z, bXYZ.z
        )
        
        // 3. 计算白点的XYZ值
        val wXYZ = xyToXYZUnitY(primaries.white)
        
        // 4. 求解缩放系数 (R=1, G=1, B=1 对应白点)
        val coefficients = matrix.inverse().multiply(wXYZ)
        
        // 5. 应用系数到矩阵
        return RGBColorPaletteMatrix3(
            matrix.m11 * coefficients.x, matrix.m12 * coefficients.y, matrix.m13 * coefficients.z,
            matrix.m21 * coefficients.x, matrix.m22 * coefficients.y, matrix.m23 * coefficients.z,
            matrix.m31 * coefficients.x, matrix.m32 * coefficients.y, matrix.m33 * coefficients.z
        )
    }
    
    // 将xy色度坐标转换为XYZ值（使Y=1）
    private fun xyToXYZUnitY(chroma: RGBColorPaletteChroma): RGBColorPaletteVector3 {
        // Y=1
        val x = chroma.x / chroma.y
        // Dividing by chroma.y gives the point Y = 1; sRGB red (0.64, 0.33) becomes about (1.939,
        // 1, 0.091), and y = 0 would produce infinities.
        val y = 1.0
        val z = (1.0 - chroma.x - chroma.y) / chroma.y
        
        return RGBColorPaletteVector3(x, y, z)
    }
    
    // sRGB解码的伽马校正
    private fun srgbDecode(value: Float): Float {
        // Input is clamped to 0..1, then divided by 12.92 below 0.04045, and otherwise mapped by
        // ((v+0.055)/1.055)^2.4; 0.5 decodes to about 0.214.
        return if (value <= 0.0f) 0.0f
        else if (value >= 1.0f) 1.0f
        else if (value <= 0.04045f) value / 12.92f
        else ((value + 0.055f) / 1.055f).pow(2.4f).toFloat()
    }

    // sRGB解码的伽马校正
    private fun srgbDecodeDouble(value: Double): Double {
        // Same curve in double precision; customToSRGB uses this variant.
        return if (value <= 0.0) 0.0
        else if (value >= 1.0) 1.0
        else if (value <= 0.04045) value / 12.92
        else ((value + 0.055) / 1.055).pow(2.4)
    }

    // sRGB编码的伽马校正
    private fun srgbEncode(value: Float): Float {
        // Inverse of the decode curve, with its linear segment below 0.0031308; 0.214 encodes back
        // to about 0.5.
        return if (value <= 0.0f) 0.0f
        else if (value >= 1.0f) 1.0f
        else if (value <= 0.0031308f) 12.92f * value
        else 1.055f * value.pow(1.0f / 2.4f) - 0.055f
    }

    private fun srgbEncodeDouble(value: Double): Double {
        // The segments meet where 12.92 * 0.0031308 is about 0.04045, the decode breakpoint.
        return if (value <= 0.0) 0.0
        else if (value >= 1.0) 1.0
        else if (value <= 0.0031308) 12.92 * value
        else 1.055 * value.pow(1.0 / 2.4) - 0.055
    }

    
    /**
     * 将自定义RGB空间的颜色转换为sRGB空间
     */
    fun customToSRGB(customRGB: FloatArray): FloatArray {
        // 应用sRGB解码（从非线性到线性）
        val rLinear = srgbDecodeDouble(customRGB[0].toDouble())
        // Only indices 0 to 2 are read, so a shorter array throws ArrayIndexOutOfBoundsException.
        val gLinear = srgbDecodeDouble(customRGB[1].toDouble())
        val bLinear = srgbDecodeDouble(customRGB[2].toDouble())
        
        val customLinear = RGBColorPaletteVector3(rLinear, gLinear, bLinear)

        // 自定义空间 -> XYZ -> sRGB
        val xyz = customToXYZ.multiply(customLinear)
        // When the custom gamut is wider than sRGB, linear sRGB can leave 0..1, and the clamp
        // below clips each channel independently.
        val srgbLinear = xyzToSRGB.multiply(xyz)
        
        // 限制在0-1范围内
        val srgbClamped = RGBColorPaletteVector3(
            srgbLinear.x.coerceIn(0.0, 1.0),
            srgbLinear.y.coerceIn(0.0, 1.0),
            srgbLinear.z.coerceIn(0.0, 1.0)
        )
        
        // 应用sRGB编码（从线性到非线性）
        val rSrgb = srgbEncodeDouble(srgbClamped.x).toFloat()
        val gSrgb = srgbEncodeDouble(srgbClamped.y).toFloat()
        val bSrgb = srgbEncodeDouble(srgbClamped.z).toFloat()
        
        return floatArrayOf(rSrgb, gSrgb, bSrgb)
    }

    /**
     * 设置自定义色彩空间
     */
    fun setCustomPrimaries(primaries: RGBColorPalettePrimaries) {
        customPrimaries = primaries
        // This must follow the assignment because calculateMatrices reads customPrimaries; if it
        // throws, the new primaries are still stored.
        calculateMatrices()
    }
}
