/*
 * Builds image URLs for card, panel, widget and icon assets by joining a shared prefix with fixed
 * folder paths and a name. The prefix is process-wide mutable state set through
 * setThemeImageUrlPrefix, and each URL uses the prefix held at call time, so URLs built before it
 * is set lack the theme prefix.
 */
package com.drabevan.card.utils

import com.drabevan.external.utils.isTablet

object CardImageUrlManager {

    private var imagePrefix = ""

    /**
     * The default calls isTablet() on each call; pass a value to override it.
     */
    fun deviceType(isTablet:Boolean=isTablet()):String = if(isTablet) "pad" else "phone"

    fun setThemeImageUrlPrefix(prefix:String){
        imagePrefix = prefix
    }

    fun imageUrlPrefix() = imagePrefix

    /**
     * A null cardId is written as the text null, e.g. prefix/preview/null.png.
     */
    fun cardImagePreviewUrl(cardId:String?)="${imageUrlPrefix()}/preview/${cardId}.png"
    fun themeImageUrl()="${imageUrlPrefix()}/preview/preview.png"

    fun panelImageUrl(cardId:String)="${imageUrlPrefix()}/kanban/${cardId}.png"

    fun functionImgUrl(functionName: String?): String {
        // The name is lowercased; a null name still gives null.png because the safe call yields
        // null.
        return "${imageUrlPrefix()}/service_widget/function_icon/${functionName?.lowercase()}.png"
    }

    /**
     * functionName: 事实中采用的全小写；这里转小写了
     */
   fun functionImgUrl(functionName: String?, functionState: Boolean): String {
        // true picks the _nor suffix and false _abnor, e.g. Light with true gives
        // function_icon/light_nor.png.
        return "${imageUrlPrefix()}/service_widget/function_icon/${functionName?.lowercase()}${(if (functionState == true) "_nor" else "_abnor")}.png"
    }

    /**
     * serviceName: 这里未转小写
     */
    fun serviceImgUrl(serviceName: String?, serviceState: Boolean): String {
        // Unlike the function icons, the service name keeps its case here, while serviceBgImgUrl
        // lowercases it.
        return "${imageUrlPrefix()}/service_widget/service_icon/${serviceName}${if (serviceState == true) "_nor" else "_abnor"}.png"
    }
    /**
     *
     * serviceName: cards。json中的名字；这里未转小写
     */
    fun serviceImgUrl(serviceName: String?): String {
        return "${imageUrlPrefix()}/service_widget/service_icon/${serviceName}.png"
    }
    fun serviceBgImgUrl(serviceName: String?, serviceState: Boolean): String {
        // Same state suffix as serviceImgUrl plus _bg, with a lowercased name, e.g. Fan with false
        // gives fan_abnor_bg.png.
        return "${imageUrlPrefix()}/service_widget/service_icon/${serviceName?.lowercase()}${if (serviceState == true) "_nor" else "_abnor"}_bg.png"
    }

    /**
     * select a service to represent other,and the function will be the same
     * the [propertyName] is one of functionName serviceName and cardName
     */
    fun serviceOtherImgUrl(propertyName: String?): String {
        // Builds the same path as otherImageUrl.
        return "${imageUrlPrefix()}/service_widget/other_icon/$propertyName.png"
    }

    /**
     * select a service to represent other,and the function will be the same
     * the [serviceName] is one of functionName serviceName and cardName
     */
    fun otherImageUrl(serviceName: String?): String {
        return "${imageUrlPrefix()}/service_widget/other_icon/$serviceName.png"
    }

    fun abnormalIconUrl(name: String?) = "${imageUrlPrefix()}/service_widget/abnormal_icon/${name}.png"

    fun energyImageUrl(name:String?)="${imageUrlPrefix()}/home_environment_widget/consumption_stats/${name}.png"

    fun envImageUrl(name:String?)="${imageUrlPrefix()}/home_environment_widget/environment_icon/${name}.png"

    fun securityImageUrl(name:String?)="${imageUrlPrefix()}/home_environment_widget/alert_system_icon/${name}.png"

    fun sceneImageUrl(name:String?)="${imageUrlPrefix()}/scene_widget/scene_icon/${name}.png"

    fun musicImageUrl(name:String?)="${imageUrlPrefix()}/player_widget/music_icon/${name}.png"

}
