/*
 * Keeps a process-wide map from deploy environment code to BaseUrlEntity and answers which base
 * URL, fastlink URL, image prefix and app identity apply to the user's current country.
 * reloadEntities fills the map through loadEntityMap, which prefers the region list cached under
 * the preference key all_region and otherwise uses the bundled base_url.json assets; entries still
 * lacking an app identity get one built from AppBuildConfig. getCurrentEntity turns
 * LocationHelper's current country into its deploy env code, looks that code up, and saves each
 * hit as JSON so getAppIdentify2 can answer later from that snapshot. The prefix checks such as
 * isMajorRegion go through matchesEnvPrefix and therefore through getCurrentEntity.
 */
package com.evririo.aqara.location.repository;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.external.utils.log.Logs;
import com.evririo.aqara.application.base.AppBuildConfig;
import com.evririo.aqara.application.base.AppContext;
import com.evririo.aqara.application.utils.AssetsUtils;
import com.evririo.aqara.application.utils.SPUtils;
import com.drabevan.external.model.entity.AppIdentifyEntity;
import com.evririo.aqara.location.bean.BaseUrlEntity;
import com.evririo.aqara.location.bean.CountryEntity;
import com.evririo.aqara.location.bean.RegionEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseUrlManager {

    /**
     * Written once, under the class lock in getInstance; volatile lets a thread on the unlocked
     * first check see a fully built manager.
     */
    public static volatile BaseUrlManager instance;

    /**
     * Keyed by deploy env code, for example USA, CN or TEST. reloadEntities clears and refills it
     * as a whole, and getCurrentEntity refills it whenever it is empty.
     */
    public Map<String, BaseUrlEntity> entityMap = new HashMap<>();

    public static String baseUrlFileName = "base_url.json";

    /**
     * Loads the map at construction, so the first getInstance call already reads preferences and
     * assets.
     */
    public BaseUrlManager() {
        reloadEntities();
    }

    public static BaseUrlManager getInstance() {
        if (null == instance) {
            synchronized (BaseUrlManager.class) {
                // The second check stops two threads that both saw null from each building and
                // publishing a manager.
                if (null == instance) {
                    instance = new BaseUrlManager();
                }
            }
        }
        return instance;
    }


    /**
     * Prefers the current entity's identity. If there is no current country, or the entity has no
     * identity, it falls back to the entity last saved by getCurrentEntity in share_data. It
     * returns null when nothing was saved or the saved JSON parses to null.
     */
    public AppIdentifyEntity getAppIdentify2() {
        BaseUrlEntity baseUrlEntity = getCurrentEntity();
        if (baseUrlEntity == null || baseUrlEntity.getAppIdentify() == null) {
            String json = (String) SPUtils.get(AppContext.getContext(), lastBaseUrlKey, "", "share_data");
            if (!json.isEmpty()) {
                baseUrlEntity = JSON.parseObject(json, BaseUrlEntity.class);
                if (baseUrlEntity == null) {
                    return null;
                }
                return baseUrlEntity.getAppIdentify();
            }
            return null;
        }
        return baseUrlEntity.getAppIdentify();
    }

    /**
     * 获取baseUrl
     */

    public String getBaseUrl2() {
        // The app.cloud.url setting points every region at another cloud (the cloud stand-in).
        String setting = System.getProperty("app.cloud.url");
        // When this property is set, getCurrentEntity is never called, so the share_data snapshot
        // is not refreshed either.
        if (!TextUtils.isEmpty(setting)) return setting;
        BaseUrlEntity baseUrlEntity = getCurrentEntity();
        // An unknown env code still yields a non-null placeholder from getCurrentEntity, and this
        // class never sets a base URL on it.
        if (baseUrlEntity == null) return null;
        return baseUrlEntity.getBaseUrl();
    }

    /**
     * Looks the key up directly as an env code, independent of the current country; a blank key or
     * an unknown code gives an empty string.
     */
    public String getAppImgPrefix2(String key) {
        if (TextUtils.isEmpty(key)) return "";
        BaseUrlEntity baseUrlEntity = entityMap.get(key);
        if (baseUrlEntity == null) return "";
        return baseUrlEntity.getAppImgPrefix();
    }

    /**
     * Clearing first means codes missing from the new load disappear. The single AppIdentifyEntity
     * built here is set on every entry that lacks one, so all those entries share one instance.
     */
    public void reloadEntities() {
        entityMap.clear();
        AppIdentifyEntity app = new AppIdentifyEntity(AppBuildConfig.Companion.getAppId(), AppBuildConfig.Companion.getAppKey());
        Map<String, BaseUrlEntity> stringBaseUrlEntityMap = loadEntityMap();
        for (Map.Entry<String, BaseUrlEntity> entry : stringBaseUrlEntityMap.entrySet()) {
            if (entry.getValue().getAppIdentify() == null) {
                entry.getValue().setAppIdentify(app);
            }
        }
        entityMap.putAll(stringBaseUrlEntityMap);
    }

    public String getDefaultCountryCode() {
        return AppBuildConfig.Companion.getDefaultCountryCode();
    }

    /**
     * Maps the build's default country through LocationHelper to its deploy env code, then reads
     * that code's base URL, which is null when the map has no such code.
     */
    public String getDefaultBaseUrl() {
        String countryCode = getDefaultCountryCode();
        CountryEntity countryEntity = LocationHelper.findCountry(countryCode);
        String code = countryEntity.getDeployEnvCode();
        return getBaseUrlForEnv(code);
    }

    /**
     * Preference key, in file share_data, for the JSON of the last entity that getCurrentEntity
     * found in the map.
     */
    public static String lastBaseUrlKey = "last_base_url_entity";

    /**
     * Returns null only when there is no current country. For an empty or unknown env code it
     * returns a new entity that carries only the build's app id and key; that placeholder is not
     * saved.
     */
    public BaseUrlEntity getCurrentEntity() {
        if (entityMap.isEmpty()) reloadEntities();
        CountryEntity country = LocationHelper.getCurrentCountry();
        if (country == null) return null;
        String envCode = country.getDeployEnvCode();
        // An empty code is only logged with the user id. The lookup below still runs and normally
        // falls into the placeholder branch.
        if (TextUtils.isEmpty(envCode)) {
            String userId = LumiConfigWrapper.getUserId();
            Logs.e(new Object[]{"envCode is empty,userid:" + userId});
        }
        BaseUrlEntity baseUrlEntity = entityMap.get(envCode);


        if (baseUrlEntity != null) {
            // Each successful lookup overwrites the snapshot that getAppIdentify2 falls back to.
            String json = JSON.toJSONString(baseUrlEntity);
            SPUtils.put(AppContext.getContext(),
                    lastBaseUrlKey, json, "share_data");


        } else {
            baseUrlEntity = new BaseUrlEntity();
            baseUrlEntity.setAppIdentify(new AppIdentifyEntity(AppBuildConfig.Companion.getAppId(), AppBuildConfig.Companion.getAppKey()));
        }
        return baseUrlEntity;
    }

    @Nullable
    public String getBaseUrlForEnv(String envCode) {
        // Unlike getCurrentEntity, this does not reload an empty map; an unknown code gives null.
        BaseUrlEntity baseUrlEntity = entityMap.get(envCode);
        if (baseUrlEntity == null) return null;
        return baseUrlEntity.getBaseUrl();
    }

    @Nullable
    public String getFastlinkUrl(String envCode) {
        // Same lookup rules as getBaseUrlForEnv, returning the entity's fastlink URL instead.
        BaseUrlEntity baseUrlEntity = entityMap.get(envCode);
        if (baseUrlEntity == null) return null;
        return baseUrlEntity.getFastlinkUrl();
    }

    /**
     * Builds and returns a new map and leaves the field untouched. When the cached region list
     * parses to null or empty, every entity in each base_url.json asset is added under its deploy
     * env code, and a later entry replaces an earlier one with the same code. Otherwise the
     * regions are converted first, and the assets only adjust app keys and, in debug builds,
     * supply a TEST entry.
     */
    public final Map<String, BaseUrlEntity> loadEntityMap() {
        String regionStr = (String) SPUtils.get(AppContext.getContext(),
                "all_region", "", "region");
        List<RegionEntity> regionEntities = JSON.parseArray(regionStr, RegionEntity.class);

        Map<String, BaseUrlEntity> entityMap = new HashMap<>();
        if (regionEntities == null || regionEntities.isEmpty()) {
            Map<String, String> jsonMap = AssetsUtils.readAssetsToMap(AssetsUtils.listJsonAssets("json", baseUrlFileName));
            for (Map.Entry<String, String> json : jsonMap.entrySet()) {
                List<BaseUrlEntity> baseUrlEntities = JSON.parseArray(json.getValue(), BaseUrlEntity.class);
                if (baseUrlEntities == null) continue;
                for (BaseUrlEntity baseUrlEntity : baseUrlEntities) {
                    // In isGooglePlay builds the asset's app id and key are replaced by the
                    // build's own values; other builds keep whatever the asset holds.
                    if (AppBuildConfig.Companion.isGooglePlay()) {
                        if (baseUrlEntity.getAppIdentify() != null) {
                            baseUrlEntity.getAppIdentify().setAppId(AppBuildConfig.Companion.getAppId());
                            baseUrlEntity.getAppIdentify().setAppKey(AppBuildConfig.Companion.getAppKey());
                        }
                    }
                    entityMap.put(baseUrlEntity.getDeployEnvCode(), baseUrlEntity);
                }
            }
        } else {
            List<BaseUrlEntity> baseUrlEntities = convertRegions(regionEntities);
            if (baseUrlEntities != null) {
                for (BaseUrlEntity baseUrlEntity : baseUrlEntities) {
                    entityMap.put(baseUrlEntity.getDeployEnvCode(), baseUrlEntity);
                }
            }
            Map<String, String> jsonMap = AssetsUtils.readAssetsToMap(AssetsUtils.listJsonAssets("json", baseUrlFileName));
            // Outside isGooglePlay builds, each converted entry takes its app key from an asset
            // entry with the same env code, or from the build's key when that asset list has no
            // match. Every asset file repeats this pass, so with several files the last file
            // processed decides.
            if (!AppBuildConfig.Companion.isGooglePlay()) {
                for (Map.Entry<String, String> json : jsonMap.entrySet()) {
                    List<BaseUrlEntity> baseUrlEntities2 = JSON.parseArray(json.getValue(), BaseUrlEntity.class);
                    if (baseUrlEntities2 == null) continue;
                    for (Map.Entry<String, BaseUrlEntity> entityEntry : entityMap.entrySet()) {
                        boolean hasAppKey = false;
                        for (BaseUrlEntity baseUrlEntity2 : baseUrlEntities2) {
                            if (entityEntry.getKey().equals(baseUrlEntity2.getDeployEnvCode()) &&
                                    baseUrlEntity2.getAppIdentify() != null &&
                                    entityEntry.getValue().getAppIdentify() != null) {
                                entityEntry.getValue().getAppIdentify().setAppKey(baseUrlEntity2.getAppIdentify().getAppKey());
                                hasAppKey = true;
                            }
                        }
                        if (!hasAppKey && entityEntry.getValue().getAppIdentify() != null) {
                            entityEntry.getValue().getAppIdentify().setAppKey(AppBuildConfig.Companion.getAppKey());
                        }
                    }
                }
            }
            // Debug builds add the TEST entry from the assets when the region list did not provide
            // one.
            if (AppBuildConfig.Companion.isDebug()) {
                if (entityMap.get("TEST") != null) {
                    TextUtils.isEmpty(entityMap.get("TEST").getAppImgPrefix());
                } else {
                    BaseUrlEntity testEntity = loadTestEntity();
                    if (testEntity != null) entityMap.put(testEntity.getDeployEnvCode(), testEntity);
                }
            }
        }
        return entityMap;
    }

    /**
     * Returns the first asset entry whose env code is exactly TEST, in the map's iteration order,
     * or null if there is none.
     */
    public BaseUrlEntity loadTestEntity() {
        Map<String, String> jsonMap = AssetsUtils.readAssetsToMap(AssetsUtils.listJsonAssets("json", baseUrlFileName));
        for (Map.Entry<String, String> json : jsonMap.entrySet()) {
            List<BaseUrlEntity> baseUrlEntities = JSON.parseArray(json.getValue(), BaseUrlEntity.class);
            if (baseUrlEntities == null) continue;
            for (BaseUrlEntity baseUrlEntity : baseUrlEntities) {
                if ("TEST".equals(baseUrlEntity.getDeployEnvCode())) {
                    return baseUrlEntity;
                }
            }
        }
        return null;
    }

    public List<BaseUrlEntity> convertRegions(@NonNull List<RegionEntity> regionEntities) {
        List<BaseUrlEntity> baseUrlEntities = new ArrayList<>();
        for (RegionEntity entity : regionEntities) {
            if (entity.getServerAddress() != null && (entity.getServerAddress().contains("http://")
                    || entity.getServerAddress().contains("https://"))) {
                BaseUrlEntity baseUrlEntity = new BaseUrlEntity();
                String code = entity.getServerCode();
                if ("US".equals(code)) {
                    baseUrlEntity.setDeployEnvCode("USA");
                } else {
                    baseUrlEntity.setDeployEnvCode(entity.getServerCode());
                }

                // 中国区域的服务地址替换为备用域名
                String baseUrl = entity.getServerAddress();
                // The region object itself is also updated, so the caller's list changes along
                // with the returned entity.
                if ("CN".equals(code)) {
                    if (baseUrl.contains("rpc-primary.example")) {
                        Logs.d(new Object[]{"BaseUrlManager:specialParseBaseUrl:change primary to secondary"});
                        baseUrl = baseUrl.replace("rpc-primary.example", "rpc-secondary.example");
                        entity.setServerAddress(baseUrl);
                    }
                }
                baseUrlEntity.setBaseUrl(entity.getServerAddress());
                baseUrlEntity.setFastlinkUrl(entity.getCoapServer());
                // 强制转换https格式
                if (!TextUtils.isEmpty(entity.getAppImgPrefix()) && entity.getAppImgPrefix().startsWith("http://")) {
                    baseUrlEntity.setAppImgPrefix(entity.getAppImgPrefix().replace("http://", "https://"));
                } else {
                    baseUrlEntity.setAppImgPrefix(entity.getAppImgPrefix());
                }
                String appid = entity.getAppId();
                // A region with no app id gets no identity here, and reloadEntities later gives it
                // the build's shared one. isGooglePlay builds ignore the region's app id, and the
                // app key always comes from the build.
                if (appid != null && !appid.isEmpty()) {
                    if (AppBuildConfig.Companion.isGooglePlay()) {
                        baseUrlEntity.setAppIdentify(new AppIdentifyEntity(AppBuildConfig.Companion.getAppId(),
                                AppBuildConfig.Companion.getAppKey()));
                    } else {
                        baseUrlEntity.setAppIdentify(new AppIdentifyEntity(appid, AppBuildConfig.Companion.getAppKey()));
                    }
                }
                baseUrlEntities.add(baseUrlEntity);
            }
        }
        return baseUrlEntities;
    }

    public boolean isMajorRegion() {
        // Matches by prefix, so the converted code USA also counts for US.
        return matchesEnvPrefix("US", "RU", "KR", "AU");
    }

    public boolean isChinaOrDebugEnv() {
        return matchesEnvPrefix("CN", "TEST", "PREISSUE", "DEBUG");
    }

    public boolean isTestOrDebugEnv() {
        return matchesEnvPrefix("TEST", "PREISSUE", "DEBUG");
    }

    public boolean isDefaultEnv() {
        // Fixed result; it does not look at the current environment.
        return false;
    }

    public boolean isNotRussia() {
        // Also true when there is no current entity or its code is empty, because matchesEnvPrefix
        // returns false in those cases.
        return !matchesEnvPrefix("RU");
    }

    /**
     * 环境码的校验
     *
     * @param envPrefixes 环境码的前缀
     * @return 判断当前环境前缀是否符合
     */
    public boolean matchesEnvPrefix(String... envPrefixes) {
        // Goes through the singleton rather than this instance, and on a map hit it also rewrites
        // the share_data snapshot. The test is startsWith, not equality, so a code such as
        // PREISSUE1 would match PREISSUE.
        BaseUrlEntity baseUrlEntity = BaseUrlManager.getInstance().getCurrentEntity();
        if (baseUrlEntity != null && !TextUtils.isEmpty(baseUrlEntity.getDeployEnvCode())
                && envPrefixes != null && envPrefixes.length > 0) {
            for (String envPrefix : envPrefixes) {
                if (baseUrlEntity.getDeployEnvCode().startsWith(envPrefix)) {
                    return true;
                }
            }
        }
        return false;
    }
}
