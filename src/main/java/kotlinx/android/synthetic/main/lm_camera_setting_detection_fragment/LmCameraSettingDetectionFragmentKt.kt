/*
 * Gives Activities and Fragments typed, named properties for the views of one camera detection
 * settings layout, each resolved by resource ID. Every view has one private getter on
 * AndroidExtensionsBase, which passes the receiver, the ID from R.id and the expected widget class
 * to findViewByIdCached. It also has two public wrappers, one for Activity and one for Fragment,
 * which cast their receiver to AndroidExtensionsBase and read that getter. The file keeps no state
 * of its own. The JvmName annotation fixes the JVM class name, so Java callers reach the public
 * properties as static getters such as LmCameraSettingDetectionFragmentKt.getTv_title(activity).
 */
@file:JvmName("LmCameraSettingDetectionFragmentKt")

package kotlinx.android.synthetic.main.lm_camera_setting_detection_fragment

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * Being private, this getter is reachable only through the Activity and Fragment wrappers below.
 * Being inline, its body is copied into each wrapper, so the wrapper itself makes the
 * findViewByIdCached call. The class argument sets the result type, not the name: clSettingMain
 * and clSettingOther are looked up as LinearLayout despite their cl prefix, while the cl_ entries
 * that follow use ConstraintLayout.
 */
private inline val AndroidExtensionsBase.clSettingMain
    get() = findViewByIdCached(this, R.id.clSettingMain, LinearLayout::class.java)

private inline val AndroidExtensionsBase.clSettingOther
    get() = findViewByIdCached(this, R.id.clSettingOther, LinearLayout::class.java)

private inline val AndroidExtensionsBase.cl_camera_cloud_setting
    get() = findViewByIdCached(this, R.id.cl_camera_cloud_setting, ConstraintLayout::class.java)

private inline val AndroidExtensionsBase.cl_camera_detection_setting
    get() = findViewByIdCached(this, R.id.cl_camera_detection_setting, ConstraintLayout::class.java)

private inline val AndroidExtensionsBase.cl_camera_push_setting
    get() = findViewByIdCached(this, R.id.cl_camera_push_setting, ConstraintLayout::class.java)

private inline val AndroidExtensionsBase.cl_camera_title_sence_area
    get() = findViewByIdCached(this, R.id.cl_camera_title_sence_area, ConstraintLayout::class.java)

private inline val AndroidExtensionsBase.cl_camera_title_sence_area_move
    get() = findViewByIdCached(this, R.id.cl_camera_title_sence_area_move, ConstraintLayout::class.java)

private inline val AndroidExtensionsBase.cl_sence_sensitivity_old
    get() = findViewByIdCached(this, R.id.cl_sence_sensitivity_old, ConstraintLayout::class.java)

private inline val AndroidExtensionsBase.cl_sence_time_frame
    get() = findViewByIdCached(this, R.id.cl_sence_time_frame, ConstraintLayout::class.java)

private inline val AndroidExtensionsBase.cl_sense_time_interval
    get() = findViewByIdCached(this, R.id.cl_sense_time_interval, ConstraintLayout::class.java)

/**
 * include_appbar is requested as plain View, so callers get only View members and must cast it
 * themselves to reach anything more specific.
 */
private inline val AndroidExtensionsBase.include_appbar
    get() = findViewByIdCached(this, R.id.include_appbar, View::class.java)

/**
 * The ImageView and TextView getters from here on follow the same pattern, where only the ID and
 * the class passed differ. Each ID appears exactly once among the 24 private getters.
 */
private inline val AndroidExtensionsBase.iv_arrow
    get() = findViewByIdCached(this, R.id.iv_arrow, ImageView::class.java)

private inline val AndroidExtensionsBase.iv_arrow_human
    get() = findViewByIdCached(this, R.id.iv_arrow_human, ImageView::class.java)

private inline val AndroidExtensionsBase.iv_camera_title_sence_sensitivity_old
    get() = findViewByIdCached(this, R.id.iv_camera_title_sence_sensitivity_old, ImageView::class.java)

private inline val AndroidExtensionsBase.iv_camera_title_sence_time_frame
    get() = findViewByIdCached(this, R.id.iv_camera_title_sence_time_frame, ImageView::class.java)

private inline val AndroidExtensionsBase.iv_device_sense_time_interval
    get() = findViewByIdCached(this, R.id.iv_device_sense_time_interval, ImageView::class.java)

private inline val AndroidExtensionsBase.right_arrow
    get() = findViewByIdCached(this, R.id.right_arrow, ImageView::class.java)

private inline val AndroidExtensionsBase.tv_camera_title_sence_sensitivity_old
    get() = findViewByIdCached(this, R.id.tv_camera_title_sence_sensitivity_old, TextView::class.java)

private inline val AndroidExtensionsBase.tv_device_sense_time_interval
    get() = findViewByIdCached(this, R.id.tv_device_sense_time_interval, TextView::class.java)

private inline val AndroidExtensionsBase.tv_sence_area_human
    get() = findViewByIdCached(this, R.id.tv_sence_area_human, TextView::class.java)

private inline val AndroidExtensionsBase.tv_sence_area_move
    get() = findViewByIdCached(this, R.id.tv_sence_area_move, TextView::class.java)

private inline val AndroidExtensionsBase.tv_sence_sensitivity_value
    get() = findViewByIdCached(this, R.id.tv_sence_sensitivity_value, TextView::class.java)

private inline val AndroidExtensionsBase.tv_sence_time_frame_value
    get() = findViewByIdCached(this, R.id.tv_sence_time_frame_value, TextView::class.java)

private inline val AndroidExtensionsBase.tv_title
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * Each Activity wrapper uses an unchecked as cast, so reading it on an Activity that does not
 * implement AndroidExtensionsBase throws ClassCastException before any lookup happens. Its type is
 * inferred from the private getter, so changing a class argument above changes the type seen at
 * every call site.
 */
val Activity.clSettingMain
    get() = (this as AndroidExtensionsBase).clSettingMain

val Activity.clSettingOther
    get() = (this as AndroidExtensionsBase).clSettingOther

val Activity.cl_camera_cloud_setting
    get() = (this as AndroidExtensionsBase).cl_camera_cloud_setting

val Activity.cl_camera_detection_setting
    get() = (this as AndroidExtensionsBase).cl_camera_detection_setting

val Activity.cl_camera_push_setting
    get() = (this as AndroidExtensionsBase).cl_camera_push_setting

val Activity.cl_camera_title_sence_area
    get() = (this as AndroidExtensionsBase).cl_camera_title_sence_area

val Activity.cl_camera_title_sence_area_move
    get() = (this as AndroidExtensionsBase).cl_camera_title_sence_area_move

val Activity.cl_sence_sensitivity_old
    get() = (this as AndroidExtensionsBase).cl_sence_sensitivity_old

val Activity.cl_sence_time_frame
    get() = (this as AndroidExtensionsBase).cl_sence_time_frame

val Activity.cl_sense_time_interval
    get() = (this as AndroidExtensionsBase).cl_sense_time_interval

/**
 * Like the other wrappers, this adds no logic of its own. An Activity and a Fragment reading the
 * same property name go through the same private getter, so they get the same ID and the same view
 * type.
 */
val Activity.include_appbar
    get() = (this as AndroidExtensionsBase).include_appbar

val Activity.iv_arrow
    get() = (this as AndroidExtensionsBase).iv_arrow

val Activity.iv_arrow_human
    get() = (this as AndroidExtensionsBase).iv_arrow_human

val Activity.iv_camera_title_sence_sensitivity_old
    get() = (this as AndroidExtensionsBase).iv_camera_title_sence_sensitivity_old

val Activity.iv_camera_title_sence_time_frame
    get() = (this as AndroidExtensionsBase).iv_camera_title_sence_time_frame

val Activity.iv_device_sense_time_interval
    get() = (this as AndroidExtensionsBase).iv_device_sense_time_interval

val Activity.right_arrow
    get() = (this as AndroidExtensionsBase).right_arrow

val Activity.tv_camera_title_sence_sensitivity_old
    get() = (this as AndroidExtensionsBase).tv_camera_title_sence_sensitivity_old

val Activity.tv_device_sense_time_interval
    get() = (this as AndroidExtensionsBase).tv_device_sense_time_interval

val Activity.tv_sence_area_human
    get() = (this as AndroidExtensionsBase).tv_sence_area_human

val Activity.tv_sence_area_move
    get() = (this as AndroidExtensionsBase).tv_sence_area_move

val Activity.tv_sence_sensitivity_value
    get() = (this as AndroidExtensionsBase).tv_sence_sensitivity_value

val Activity.tv_sence_time_frame_value
    get() = (this as AndroidExtensionsBase).tv_sence_time_frame_value

val Activity.tv_title
    get() = (this as AndroidExtensionsBase).tv_title

/**
 * The Fragment wrappers mirror the Activity ones name for name, and Kotlin picks between them by
 * receiver type, so the shared names never clash. The cast applies to the Fragment object itself,
 * not to its host Activity, so the Fragment class must implement AndroidExtensionsBase.
 */
val Fragment.clSettingMain
    get() = (this as AndroidExtensionsBase).clSettingMain

val Fragment.clSettingOther
    get() = (this as AndroidExtensionsBase).clSettingOther

val Fragment.cl_camera_cloud_setting
    get() = (this as AndroidExtensionsBase).cl_camera_cloud_setting

val Fragment.cl_camera_detection_setting
    get() = (this as AndroidExtensionsBase).cl_camera_detection_setting

val Fragment.cl_camera_push_setting
    get() = (this as AndroidExtensionsBase).cl_camera_push_setting

val Fragment.cl_camera_title_sence_area
    get() = (this as AndroidExtensionsBase).cl_camera_title_sence_area

val Fragment.cl_camera_title_sence_area_move
    get() = (this as AndroidExtensionsBase).cl_camera_title_sence_area_move

val Fragment.cl_sence_sensitivity_old
    get() = (this as AndroidExtensionsBase).cl_sence_sensitivity_old

val Fragment.cl_sence_time_frame
    get() = (this as AndroidExtensionsBase).cl_sence_time_frame

val Fragment.cl_sense_time_interval
    get() = (this as AndroidExtensionsBase).cl_sense_time_interval

val Fragment.include_appbar
    get() = (this as AndroidExtensionsBase).include_appbar

val Fragment.iv_arrow
    get() = (this as AndroidExtensionsBase).iv_arrow

val Fragment.iv_arrow_human
    get() = (this as AndroidExtensionsBase).iv_arrow_human

val Fragment.iv_camera_title_sence_sensitivity_old
    get() = (this as AndroidExtensionsBase).iv_camera_title_sence_sensitivity_old

val Fragment.iv_camera_title_sence_time_frame
    get() = (this as AndroidExtensionsBase).iv_camera_title_sence_time_frame

val Fragment.iv_device_sense_time_interval
    get() = (this as AndroidExtensionsBase).iv_device_sense_time_interval

val Fragment.right_arrow
    get() = (this as AndroidExtensionsBase).right_arrow

val Fragment.tv_camera_title_sence_sensitivity_old
    get() = (this as AndroidExtensionsBase).tv_camera_title_sence_sensitivity_old

val Fragment.tv_device_sense_time_interval
    get() = (this as AndroidExtensionsBase).tv_device_sense_time_interval

val Fragment.tv_sence_area_human
    get() = (this as AndroidExtensionsBase).tv_sence_area_human

val Fragment.tv_sence_area_move
    get() = (this as AndroidExtensionsBase).tv_sence_area_move

val Fragment.tv_sence_sensitivity_value
    get() = (this as AndroidExtensionsBase).tv_sence_sensitivity_value

val Fragment.tv_sence_time_frame_value
    get() = (this as AndroidExtensionsBase).tv_sence_time_frame_value

/**
 * This is the last of the 24 Fragment wrappers. A new view ID needs a private getter plus both an
 * Activity and a Fragment wrapper before it can be read by name from both receivers.
 */
val Fragment.tv_title
    get() = (this as AndroidExtensionsBase).tv_title
