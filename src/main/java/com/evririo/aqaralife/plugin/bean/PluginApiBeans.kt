/*
 * Converts plugin API transfer objects into the app's bean types, replacing every missing value
 * with an empty string, zero, false, an empty list or a default bean, so callers never handle
 * nulls. Page and summary converters pass the official and recommended flags down to each item,
 * and the home aggregate marks only its recommended list as recommended. The detail converter
 * merges a fresh detail response over an earlier PluginInfoBean, taking the detail's value when
 * present and the earlier bean's otherwise. Download counts and ratings go through shared
 * formatters whose empty result for null is what that merge checks for.
 */
package com.evririo.aqaralife.plugin.bean

import java.util.Locale

/**
 * The subtitle fills both description fields and actionTarget fills both bgTarget and url; a
 * numeric id becomes its decimal string, and a null id becomes "".
 */
fun PluginBannerDto.toDomain(): BannerBean {
    return BannerBean(
        id = id?.toString().orEmpty(),
        title = title.orEmpty(),
        description = subtitle.orEmpty(),
        bgDescription = subtitle.orEmpty(),
        bgPic = imageUrl.orEmpty(),
        bgType = actionType.orEmpty(),
        bgTarget = actionTarget.orEmpty(),
        sort = sort ?: 0,
        url = actionTarget.orEmpty(),
    )
}

/**
 * Only entries in the recommended list get isRecommend = true; the other three lists keep the
 * default flags, and a missing meta becomes a default PluginHomeMetaBean.
 */
fun PluginHomeAggregateDto.toDomain(): PluginHomeAggregateBean {
    return PluginHomeAggregateBean(
        recommended = recommended.orEmpty().map { it.toDomain(isRecommend = true) }.toMutableList(),
        deviceControl = deviceControl.orEmpty().map { it.toDomain() }.toMutableList(),
        service = service.orEmpty().map { it.toDomain() }.toMutableList(),
        other = other.orEmpty().map { it.toDomain() }.toMutableList(),
        meta = meta?.toDomain() ?: PluginHomeMetaBean(),
    )
}

fun PluginHomeMetaDto.toDomain(): PluginHomeMetaBean {
    return PluginHomeMetaBean(
        scene = scene.orEmpty(),
        recommendedLimit = recommendedLimit ?: 0,
        categoryLimit = categoryLimit ?: 0,
        generatedAt = generatedAt.orEmpty(),
    )
}

fun PluginDeviceTypeDto.toDomain(): PluginDeviceTypeBean {
    return PluginDeviceTypeBean(
        type = type.orEmpty(),
        label = label.orEmpty(),
        iconUrl = iconUrl.orEmpty(),
        pluginCount = pluginCount ?: 0,
    )
}

/**
 * Each field maps one to one; null numbers become 0 and null strings or lists become empty.
 */
fun PluginLatestVersionDto.toDomain(): PluginLatestVersionBean {
    return PluginLatestVersionBean(
        id = id ?: 0L,
        pluginId = pluginId.orEmpty(),
        version = version.orEmpty(),
        status = status.orEmpty(),
        packageUrl = packageUrl.orEmpty(),
        packageSize = packageSize ?: 0L,
        packageSha256 = packageSha256.orEmpty(),
        minAppVersion = minAppVersion.orEmpty(),
        minRnBaseSdkVersion = minRnBaseSdkVersion.orEmpty(),
        minJsBaseSdkVersion = minJsBaseSdkVersion.orEmpty(),
        changelog = changelog.orEmpty(),
        notice = notice.orEmpty(),
        screenshots = screenshots.orEmpty(),
        compatibleDevices = compatibleDevices.orEmpty(),
        createdAt = createdAt.orEmpty(),
        updatedAt = updatedAt.orEmpty(),
    )
}

/**
 * A missing pageNum defaults to 1, unlike the other counters, which default to 0; both flags are
 * applied to every item in the list.
 */
fun PluginPageDto.toDomain(
    isOfficial: Boolean = false,
    isRecommend: Boolean = false,
): PluginPageBean {
    return PluginPageBean(
        pageNum = pageNum ?: 1,
        pageSize = pageSize ?: 0,
        total = total ?: 0L,
        totalPages = totalPages ?: 0,
        list = list.orEmpty().map { it.toDomain(isOfficial, isRecommend) }.toMutableList(),
    )
}

fun PluginSummaryDto.toDomain(
    isOfficial: Boolean = false,
    isRecommend: Boolean = false,
): PluginInfoBean {
    val versionBeans = versionList.orEmpty().map { it.toDomain() }.toMutableList()
    // A null versionId is compared as 0L, so an entry with versionId 0 can match; otherwise the
    // first entry is used, and an empty list leaves this null, which empties all package fields
    // below.
    val selectedVersion = versionBeans.firstOrNull { it.versionId == (versionId ?: 0L) } ?: versionBeans.firstOrNull()
    // pluginType is "h5" when missing or blank; versionId prefers the summary's own value and
    // falls back to the selected entry's.
    return PluginInfoBean(
        id = id ?: 0L,
        pluginId = pluginId.orEmpty(),
        pluginName = name.orEmpty(),
        pluginDesc = sumary.orEmpty(),
        pluginCategory = category.orEmpty(),
        pluginType = pluginType?.ifBlank { "h5" } ?: "h5",
        iconUrl = iconUrl.orEmpty(),
        downloadCount = formatDownloadCount(downloadCount),
        rating = formatRating(rating),
        versionId = versionId ?: selectedVersion?.versionId ?: 0L,
        version = version.orEmpty(),
        status = status.orEmpty(),
        updateDate = updatedAt.orEmpty(),
        packageUrl = selectedVersion?.packageUrl.orEmpty(),
        packageSize = selectedVersion?.packageSize ?: 0L,
        sha256 = selectedVersion?.packageSha256.orEmpty(),
        developer = author.orEmpty(),
        pluginFrom = pluginFrom.orEmpty(),
        aiGenerated = aiGenerated ?: false,
        isOfficial = isOfficial,
        isRecommend = isRecommend,
        deviceTypes = deviceTypes.orEmpty().toMutableList(),
        compatibleDevices = selectedVersion?.compatibleDevices.orEmpty().toMutableList(),
        versionList = versionBeans,
        description = selectedVersion?.description.orEmpty(),
        minAppVersion = selectedVersion?.minAppVersion.orEmpty(),
        minRnBaseSdkVersion = selectedVersion?.minRnBaseSdkVersion.orEmpty(),
        minJsBaseSdkVersion = selectedVersion?.minJsBaseSdkVersion.orEmpty(),
        changelog = selectedVersion?.changelog.orEmpty(),
    )
}

/**
 * Each scalar prefers the detail's non-blank value, then the fallback's, then a default; for
 * example, a blank name with a fallback named "Lamp" yields "Lamp". Lists take the fallback's copy
 * only when the detail's list is empty, and screenshots fall back to previewImages.
 */
fun PluginDetailDto.toDomain(fallback: PluginInfoBean? = null): PluginInfoBean {
    val deviceTypes = deviceTypes.orEmpty().toMutableList().ifEmpty {
        fallback?.deviceTypes?.toMutableList() ?: mutableListOf()
    }
    val compatibleDevices = compatibleDevices.orEmpty().toMutableList().ifEmpty {
        fallback?.compatibleDevices?.toMutableList() ?: mutableListOf()
    }
    val screenshots = screenshots.orEmpty().toMutableList().ifEmpty {
        fallback?.previewImages?.toMutableList() ?: mutableListOf()
    }
    // Blank or missing types fall back to the earlier bean, and "h5" is used only when there is no
    // fallback.
    val pluginType = pluginType?.ifBlank { null } ?: fallback?.pluginType ?: "h5"
    val id = id ?: fallback?.id ?: 0L
    val pluginId = pluginId?.ifBlank { null } ?: fallback?.pluginId ?: ""
    val pluginName = name?.ifBlank { null } ?: fallback?.pluginName ?: ""
    val pluginDesc = sumary?.ifBlank { null } ?: fallback?.pluginDesc ?: ""
    val pluginCategory = category?.ifBlank { null } ?: fallback?.pluginCategory ?: ""
    val iconUrl = iconUrl?.ifBlank { null } ?: fallback?.iconUrl ?: ""
    // formatDownloadCount returns blank only for a null count, so the fallback's text is used only
    // when the detail has no count.
    val downloadCount = formatDownloadCount(downloadCount).ifBlank {
        fallback?.downloadCount ?: ""
    }
    val rating = formatRating(rating).ifBlank {
        fallback?.rating ?: ""
    }
    val versionId = versionId ?: fallback?.versionId ?: 0L
    val version = version?.ifBlank { null } ?: fallback?.version ?: ""
    val packageUrl = packageUrl?.ifBlank { null } ?: fallback?.packageUrl ?: ""
    val packageSize = packageSize ?: fallback?.packageSize ?: 0L
    val sha256 = packageSha256?.ifBlank { null } ?: fallback?.sha256 ?: ""
    val developer = author?.ifBlank { null } ?: fallback?.developer ?: ""
    val pluginFrom = pluginFrom?.ifBlank { null } ?: fallback?.pluginFrom ?: ""
    val aiGenerated = aiGenerated ?: fallback?.aiGenerated ?: false
    // Comes only from the fallback's pluginFrom, ignoring case, not from the merged pluginFrom;
    // with no fallback the comparison is false.
    val isOfficial = fallback?.pluginFrom.equals("official", ignoreCase = true)
    val isRecommend = fallback?.isRecommend ?: false
    val description = description?.ifBlank { null } ?: fallback?.description ?: ""
    val minAppVersion = minAppVersion?.ifBlank { null } ?: fallback?.minAppVersion ?: ""
    val minRnBaseSdkVersion = minRnBaseSdkVersion?.ifBlank { null } ?: fallback?.minRnBaseSdkVersion ?: ""
    val minJsBaseSdkVersion = minJsBaseSdkVersion?.ifBlank { null } ?: fallback?.minJsBaseSdkVersion ?: ""
    val changelog = changelog?.ifBlank { null } ?: fallback?.changelog ?: ""
    // notice, status and updatedAt take no fallback value.
    val notice = notice.orEmpty()

    // The version entry is built from the detail's own fields, without fallback values.
    val detailVersion = PluginVersionBean(
        id = id,
        pluginId = this.pluginId.orEmpty(),
        pluginName = name.orEmpty(),
        pluginDesc = sumary.orEmpty(),
        versionId = versionId,
        version = this.version.orEmpty(),
        status = status.orEmpty(),
        iconUrl = this.iconUrl.orEmpty(),
        updateDate = updatedAt.orEmpty(),
        pluginType = pluginType,
        pluginCategory = category.orEmpty(),
        deviceTypes = this.deviceTypes.orEmpty(),
        downloadCount = formatDownloadCount(this.downloadCount),
        rating = formatRating(this.rating),
        developer = author.orEmpty(),
        pluginFrom = this.pluginFrom.orEmpty(),
        aiGenerated = this.aiGenerated ?: false,
        description = this.description.orEmpty(),
        compatibleDevices = this.compatibleDevices.orEmpty().toMutableList(),
        minAppVersion = this.minAppVersion.orEmpty(),
        minRnBaseSdkVersion = this.minRnBaseSdkVersion.orEmpty(),
        minJsBaseSdkVersion = this.minJsBaseSdkVersion.orEmpty(),
        packageUrl = this.packageUrl.orEmpty(),
        packageSize = this.packageSize ?: 0L,
        packageSha256 = packageSha256.orEmpty(),
        changelog = this.changelog.orEmpty(),
    )

    // Two entries match on equal versionId, or on an equal version string when it is not blank; an
    // empty version never matches by name.
    fun isCurrentVersion(other: PluginVersionBean): Boolean {
        return other.versionId == detailVersion.versionId || (other.version == detailVersion.version && other.version.isNotBlank())
    }
    // Replace the matching entry with the detail version, or put it first when none matches.
    val versionBeans = fallback?.versionList?.map { item ->
        if (isCurrentVersion(item)) detailVersion else item
    }?.toMutableList()?.apply {
        // Replaced entries are detailVersion itself and match, so the detail is inserted only when
        // nothing matched; every matching entry is replaced, not just the first. With no fallback
        // list the result holds only the detail version.
        if (none(::isCurrentVersion)) add(0, detailVersion)
    } ?: mutableListOf(detailVersion)

    // author is passed raw beside developer, which is the merged value, so the two can differ when
    // the detail lacks an author.
    return PluginInfoBean(
        id = id,
        pluginId = pluginId,
        pluginName = pluginName,
        pluginDesc = pluginDesc,
        pluginCategory = pluginCategory,
        pluginType = pluginType,
        iconUrl = iconUrl,
        downloadCount = downloadCount,
        rating = rating,
        versionId = versionId,
        version = version,
        status = status.orEmpty(),
        updateDate = updatedAt.orEmpty(),
        packageUrl = packageUrl,
        packageSize = packageSize,
        sha256 = sha256,
        developer = developer,
        pluginFrom = pluginFrom,
        aiGenerated = aiGenerated,
        isOfficial = isOfficial,
        isRecommend = isRecommend,
        deviceTypes = deviceTypes,
        compatibleDevices = compatibleDevices,
        previewImages = screenshots,
        versionList = versionBeans,
        description = description,
        minAppVersion = minAppVersion,
        minRnBaseSdkVersion = minRnBaseSdkVersion,
        minJsBaseSdkVersion = minJsBaseSdkVersion,
        changelog = changelog,
        notice = notice,
        author = author.orEmpty(),
    )
}

/**
 * Missing or blank pluginType becomes "h5"; counts and ratings use the same formatters as the
 * summary, so null gives "".
 */
fun PluginVersionDto.toDomain(): PluginVersionBean {
    return PluginVersionBean(
        id = id ?: 0L,
        pluginId = pluginId.orEmpty(),
        pluginName = name.orEmpty(),
        pluginDesc = sumary.orEmpty(),
        versionId = versionId ?: 0L,
        version = version.orEmpty(),
        status = status.orEmpty(),
        iconUrl = iconUrl.orEmpty(),
        updateDate = updatedAt.orEmpty(),
        pluginType = pluginType?.ifBlank { "h5" } ?: "h5",
        pluginCategory = category.orEmpty(),
        deviceTypes = deviceTypes.orEmpty(),
        downloadCount = formatDownloadCount(downloadCount),
        rating = formatRating(rating),
        developer = author.orEmpty(),
        pluginFrom = pluginFrom.orEmpty(),
        aiGenerated = aiGenerated ?: false,
        description = description.orEmpty(),
        compatibleDevices = compatibleDevices.orEmpty().toMutableList(),
        minAppVersion = minAppVersion.orEmpty(),
        minRnBaseSdkVersion = minRnBaseSdkVersion.orEmpty(),
        minJsBaseSdkVersion = minJsBaseSdkVersion.orEmpty(),
        packageUrl = packageUrl.orEmpty(),
        packageSize = packageSize ?: 0L,
        packageSha256 = packageSha256.orEmpty(),
        changelog = changelog.orEmpty(),
    )
}

/**
 * Null gives "", which callers treat as missing. Locale.US keeps the dot as the decimal separator.
 * For example, 1_234_567 gives "1.2M", 1_500 gives "1.5K" and 999 gives "999". 999_999 is 999.999
 * thousands, which "%.1f" rounds to "1000.0K".
 */
private fun formatDownloadCount(count: Int?): String {
    if (count == null) {
        return ""
    }
    return when {
        count >= 1_000_000 -> String.format(Locale.US, "%.1fM", count / 1_000_000f)
        count >= 1_000 -> String.format(Locale.US, "%.1fK", count / 1_000f)
        else -> count.toString()
    }
}

/**
 * Null gives "", and any other value is rounded to one decimal with a dot separator; for example,
 * 4.66 gives "4.7".
 */
private fun formatRating(rating: Double?): String {
    if (rating == null) {
        return ""
    }
    return String.format(Locale.US, "%.1f", rating)
}

/**
 * bundleId becomes pluginId and label becomes the name; the nested plugin's description fills both
 * description fields. The type is normalised through PluginType.fromCloudValue, and every field
 * not set here keeps the PluginInfoBean default.
 */
fun PluginDeviceMappingDto.toDomainPlugin(): PluginInfoBean {
    return PluginInfoBean(
        pluginId = bundleId.orEmpty(),
        pluginName = label.orEmpty(),
        pluginDesc = plugin?.description.orEmpty(),
        pluginType = PluginType.fromCloudValue(pluginType).value,
        version = plugin?.pluginVersion.orEmpty(),
        packageUrl = plugin?.url.orEmpty(),
        description = plugin?.description.orEmpty(),
    )
}
