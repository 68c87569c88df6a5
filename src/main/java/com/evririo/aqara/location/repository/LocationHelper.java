/*
 * Works out which country and server region the app talks to, caches it, and pushes its endpoints
 * into the API and SDK layers; it also wraps Android location, telephony and geocoding calls used
 * to guess the device's country. The country list is rebuilt on each lookup, either from two
 * cached JSON lists in the "region" preferences file (server regions and remote countries, joined
 * on server code) or, when either list is missing or empty, from bundled asset files chosen by
 * language. getCurrentCountry resolves lazily and re-resolves when the default language changes,
 * and applyCountry records the result and reconfigures the base URLs. Most getters and region
 * predicates go through getCurrentCountry, so their first call can trigger the whole load, resolve
 * and apply chain. The location helpers check permissions, read last-known fixes and turn them
 * into a country code through an RxJava Single.
 */
package com.evririo.aqara.location.repository;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.drabevan.camera.config.CameraCrossConfig;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.external.LumiCoreManager;
import com.evririo.aqara.application.base.AppBuildConfig;
import com.evririo.aqara.application.base.AppContext;
import com.evririo.aqara.application.base.ErrorCode;
import com.evririo.aqara.application.repository.BaseAPIManager;
import com.evririo.aqara.application.utils.AssetsUtils;
import com.evririo.aqara.application.utils.Callback;
import com.evririo.aqara.application.utils.SPUtils;
import com.drabevan.external.model.entity.AppIdentifyEntity;
import com.evririo.aqara.location.bean.BaseUrlEntity;
import com.evririo.aqara.location.bean.CountryEntity;
import com.evririo.aqara.location.bean.RegionEntity;
import com.evririo.aqara.location.bean.RemoteCountryEntity;
import com.evririo.aqara.position.positionsetting.RegionTimeZoneEntity;
import com.evririo.aqara.utils.IoUtils;

import io.reactivex.Single;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LocationHelper {
    /**
     * Request code that openLocationSettings passes to startActivityForResult; the calling
     * activity gets it back in onActivityResult when the settings screen closes.
     */
    public static final int REQUEST_CODE_LOCATION_SETTINGS = 1010;
    public static final String SP_FILE_LOCATION = "locFile";
    public static final String KEY_COUNTRY_CODE = "country_code_key";
    public static final String KEY_URL = "url_key";
    /**
     * Sentinel values that locateCountry emits in place of a country code; getLocalCountry treats
     * both as "no location result".
     */
    public final static String LOC_ERROR_NO_PERMISSION = "e101";
    public final static String LOC_ERROR_UNAVAILABLE = "e102";
    /**
     * In-memory copy of the code last passed to saveServerCode. It lets repeated saves of the same
     * code skip the preference write, and isDebugOrChinaServer reads it directly.
     */
    public static String serverCode;
    public static String lastServerCode;
    /**
     * Raw list cache filled by loadRegionTimeZones; once it is non-empty, later calls answer from
     * it without reading assets again.
     */
    public static List regionTimeZones;
    public static final String KEY_ALL_REGION = "all_region";
    public static final String KEY_ALL_COUNTRY = "all_country";
    public static final String KEY_SELECTED_COUNTRY = "key_selected_country"; // user manually selected region
    public static final String KEY_HAS_SHOW_REGION_DIALOG = "has_show_region_dialog"; // whether the region dialog has been shown
    public static final String SP_REGION = "region"; // region-related sp file
    public static final String OTHER_COUNTRY_CODE = "OTHER"; // fallback region code
    /**
     * Language snapshot taken at the last resolution. getCurrentCountry compares it with the
     * current default language to decide whether to re-resolve, and getSupportedRegionFiles uses
     * it to pick the asset files.
     */
    public static String language = Locale.getDefault().getLanguage();
    public static String DEFAULT_LANGUAGE = "en";
    /**
     * Cached resolved country; null until the first successful getCurrentCountry, and only
     * replaced through applyCountry.
     */
    public static CountryEntity currentCountry = null;
    /**
     * Shared holder of the current country's display name, kept in step by getCountryNameLiveData.
     */
    public static final MutableLiveData<String> countryNameLiveData = new MutableLiveData<>();

    @Deprecated
    public static void init(Context context) {
    }

    /**
     * Dial prefix of the current country. For countries built from region data this is "+86" for
     * CN and test codes and "+1" for everything else; asset-loaded countries carry whatever their
     * file says.
     */
    public static String getShortPhone2(Context context) {
        return getCurrentCountry().getShortPhone();
    }

    /** The domain of the current country's server. */
    public static String getCountryDomain() {
        return getCurrentCountry().getAiDomain();
    }

    /** The fast-link host of the current country's deployment. */
    public static String getFastlinkUrl() {
        // The deploy environment code used as key equals the server code, except that "US" is
        // mapped to "USA" in the builders below.
        return BaseUrlManager.getInstance().getFastlinkUrl(getCurrentCountry().getDeployEnvCode());
    }

    public static String getAppImgPrefix() {
        // Reads the cached field instead of calling getCurrentCountry, so before the first
        // resolution this returns "" and does not start a load.
        CountryEntity country = currentCountry;
        if (country == null) {
            return "";
        }

        String appImgPrefix = country.getAppImgPrefix();
        if (!TextUtils.isEmpty(appImgPrefix) && appImgPrefix.startsWith("http://")) {
            return appImgPrefix.replace("http://", "https://");
        }
        return appImgPrefix;
    }

    public static String getStaticsResPrefix() {
        // Same rule as getAppImgPrefix, applied to the static resource prefix.
        CountryEntity country = currentCountry;
        if (country == null) {
            return "";
        }

        String staticsResPrefix = country.getStaticsResPrefix();
        if (!TextUtils.isEmpty(staticsResPrefix) && staticsResPrefix.startsWith("http://")) {
            return staticsResPrefix.replace("http://", "https://");
        }
        return staticsResPrefix;
    }

    public static String getSupportDeviceArea2() {
        CountryEntity countryEntity = getCurrentCountry();
        // Falls back to the LumiConfigWrapper area when no country is resolved or its supported
        // device area is empty.
        if (countryEntity != null && !TextUtils.isEmpty(countryEntity.getSupportDeviceArea())) {
            return getCurrentCountry().getSupportDeviceArea();
        }
        return LumiConfigWrapper.getArea();
    }

    public static String getSimCountryIso2(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns the SIM's country as TelephonyManager reports it, which can be empty when no SIM
        // is present; the case is left as reported.
        return tm.getSimCountryIso();
    }

    public static String getCountryCode2() {
        return getCurrentCountry().getCountryCode();
    }

    /**
     * Get the MCC (mobile country code) of the home CDMA network via reflection
     * and map it to the corresponding country
     */
    @SuppressLint("PrivateApi")
    public static String getCdmaOperatorCountry() {
        // Stays null when the property read fails or the MCC is not one of the listed cases.
        String result = null;
        try {
            @SuppressLint("PrivateApi") Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            // The hidden SystemProperties.get is called through reflection; this property holds
            // the home CDMA operator number, whose first three digits are the MCC.
            String code = (String) get.invoke(c, "ro.cdma.home.operator.numeric");
            // For example, a value starting with "460" parses to 460 and maps to "CN".
            String mcc = code.substring(0, 3);
            int intMCC = Integer.parseInt(mcc);
            switch (intMCC) {
                case 310: // US
                case 311:
                case 312:
                case 316:
                    result = "US";
                    break;
                case 330:
                    result = "PR"; // US Puerto Rico
                    break;
                case 450: // South Korea
                    result = "KR";
                    break;
                case 232: // Austria
                    result = "AT";
                    break;
                case 204: // Netherlands
                    result = "NL";
                    break;
                case 455: // Macao
                    result = "MO";
                    break;
                case 247: // Latvia
                    result = "LV";
                    break;
                case 460: // China
                    result = "CN";
                    break;
                case 634: // Sudan
                    result = "SD";
                    break;
                case 619: // Sierra Leone
                    result = "SL";
                    break;
                case 255: // Ukraine
                    result = "UA";
                    break;
                case 414: // Myanmar
                    result = "MM";
                    break;
                case 434: // Uzbekistan
                    result = "UZ";
                    break;
                case 262: // Germany
                    result = "DE";
                    break;
                case 283: // Armenia
                    result = "AM";
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getCountryCodeOrDefault() {
        // Same fallback rule as getSupportDeviceArea2: the current country's code if set,
        // otherwise the LumiConfigWrapper area.
        CountryEntity countryEntity = getCurrentCountry();
        if (countryEntity != null && !TextUtils.isEmpty(countryEntity.getCountryCode())) {
            return getCurrentCountry().getCountryCode();
        }
        return LumiConfigWrapper.getArea();
    }

    public static String getLocaleCountry(Context context) {
        // Country part of the configuration's primary locale, for example "US" for en_US; it is
        // empty when the locale has no region.
        return context.getResources().getConfiguration().locale.getCountry();
    }

    public static boolean isLocationEnabled(Context context) {
        if (context == null) return false;
        // True when either the GPS or the network provider is switched on; a null context gives
        // false before any system service is touched.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
            return true;
        return false;
    }

    public static void openLocationSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivityForResult(intent, REQUEST_CODE_LOCATION_SETTINGS);
    }

    public static boolean isMainlandChina() {
        // True for "CN" and for each test code ("DEBUG", "TEST", "CN_PREISSUE"), because
        // isTestCode is consulted as well.
        return TextUtils.equals(getServerCode2(AppContext.getContext()), "CN") || isTestCode(getServerCode2(AppContext.getContext()));
    }

    public static boolean isChina(Context context) {
        // Each of these region predicates compares the effective server code (current country's,
        // else the LumiConfigWrapper area) against a fixed list that can include a three-letter
        // alias.
        List<String> countries = Arrays.asList("CN", "CHN");
        return countries.contains(getServerCode2(context));
    }

    public static boolean isKorea(Context context) {
        List<String> countries = Arrays.asList("KR");
        return countries.contains(getServerCode2(context));
    }

    public static boolean isUsa(Context context) {
        List<String> countries = Arrays.asList("USA", "US");
        return countries.contains(getServerCode2(context));
    }

    public static boolean isEurope(Context context) {
        List<String> countries = Arrays.asList("EU", "EU");
        return countries.contains(getServerCode2(context));
    }

    public static boolean isRussia(Context context) {
        List<String> countries = Arrays.asList("RU", "RUS");
        return countries.contains(getServerCode2(context));
    }

    public static boolean isAfrica(Context context) {
        List<String> countries = Arrays.asList("AF");
        return countries.contains(getServerCode2(context));
    }

    public static boolean isOther(Context context) {
        List<String> countries = Arrays.asList(OTHER_COUNTRY_CODE);
        return countries.contains(getServerCode2(context));
    }

    public static boolean isTestUrl() {
        // With no resolved country this reports false rather than asking the entity.
        CountryEntity countryEntity = getCurrentCountry();
        if (countryEntity == null) {
            return false;
        }
        return countryEntity.isTestUrl();
    }

    public static String getCoapServer() {
        // The lookup uses the country code, which matches the map keys in both load paths. With no
        // match the literal "CN" is returned; otherwise the deploy environment's fast-link URL is
        // used, or the LumiConfigWrapper CoAP server when that URL is empty.
        CountryEntity countryEntity = findCountry(getCountryCodeOrDefault());
        if (countryEntity == null) {
            return "CN";
        }
        String coapServer = BaseUrlManager.getInstance().getFastlinkUrl(countryEntity.getDeployEnvCode());
        return TextUtils.isEmpty(coapServer) ? LumiConfigWrapper.getCoapServer() : coapServer;
    }

    public static Collection<CountryEntity> getAllCountries() {
        // The map is rebuilt from preferences or assets on every call; nothing here is cached.
        return loadCountryMap().values();
    }

    public static CountryEntity findCountry(String serverCode) {
        // Despite the parameter name, the map is keyed by country code (remote path) or by the
        // country code copied into serverCode (asset path).
        return loadCountryMap().get(serverCode);
    }

    public static Map<String, CountryEntity> loadCountryMap() {
        String regionJson = (String) SPUtils.get(AppContext.getContext(), KEY_ALL_REGION, "", SP_REGION);
        String countryJson = (String) SPUtils.get(AppContext.getContext(), KEY_ALL_COUNTRY, "", SP_REGION);
        List<RegionEntity> regionEntities = JSON.parseArray(regionJson, RegionEntity.class);
        List<RemoteCountryEntity> remoteCountryEntities = JSON.parseArray(countryJson, RemoteCountryEntity.class);
        Map<String, CountryEntity> result = new LinkedHashMap<>();
        // Both cached lists must be present and non-empty to use the remote path; if either is
        // missing, every supported asset file is read instead.
        if (regionEntities == null || regionEntities.isEmpty() || remoteCountryEntities == null || remoteCountryEntities.isEmpty()) {
            List<String> countryFiles = getSupportedRegionFiles();
            if (countryFiles.size() > 0) {
                for (String path : countryFiles) {
                    BufferedReader reader = null;
                    try {
                        // Each asset file is opened in its own try, so an IOException on one file
                        // is printed and the remaining files are still read.
                        InputStream inputStream = AppContext.getContext().getAssets().open(path);
                        reader = new BufferedReader(new InputStreamReader(inputStream));
                        String line;
                        StringBuilder sb = new StringBuilder();
                        // Lines are joined without separators until end of stream or the first
                        // empty line.
                        while (!TextUtils.isEmpty(line = reader.readLine())) {
                            sb.append(line);
                        }
                        List<CountryEntity> countries = JSON.parseArray(sb.toString(), CountryEntity.class);
                        if (countries != null) {
                            for (CountryEntity country : countries) {
                                if (TextUtils.isEmpty(country.getAppImgPrefix())) {
                                    // A missing image prefix is filled from BaseUrlManager using
                                    // the entry's own server code, before the next line overwrites
                                    // that code.
                                    country.setAppImgPrefix(BaseUrlManager.getInstance().getAppImgPrefix2(country.getServerCode()));
                                }
                                // Server code is replaced by the country code, so asset entries
                                // are keyed and resolved by country code. A later entry with the
                                // same code replaces the earlier value but keeps its original
                                // position in the LinkedHashMap.
                                country.setServerCode(country.getCountryCode());
                                result.put(country.getServerCode(), country);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        IoUtils.closeQuietly(reader);
                    }
                }
            }
        } else {
            // Remote path: entries come out in remote-list order and are keyed by country code, so
            // a later duplicate country code overwrites the earlier one.
            List<CountryEntity> countries = buildCountriesWithRemote(regionEntities, remoteCountryEntities);
            if (countries != null) {
                for (CountryEntity country : countries) {
                    result.put(country.getCountryCode(), country);
                }
            }
        }
        return result;
    }

    public static List<String> getSupportedRegionFiles() {
        // Asset paths for the cached language, falling back to DEFAULT_LANGUAGE files.
        return AssetsUtils.listJsonAssetsWithFallback("support_data_region.json", language, DEFAULT_LANGUAGE);
    }

    public static String getRegionTimeZoneFile() {
        return "json/region_timezone.json";
    }

    public static MutableLiveData<String> getCountryNameLiveData() {
        // Seeding with setValue is allowed only on the main thread; off the main thread an empty
        // holder is left empty.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (countryNameLiveData.getValue() == null) {
                countryNameLiveData.setValue(getCurrentCountry().getName());
            }
        }
        String currentCountryName = getCurrentCountry() == null ? "" : getCurrentCountry().getName();
        // Once a value exists and differs from the current name, the new name is posted
        // asynchronously. For example, after a switch from country A to B the holder still shows A
        // until the posted update is delivered.
        if (countryNameLiveData.getValue() != null && !TextUtils.equals(countryNameLiveData.getValue(), currentCountryName)) {
            countryNameLiveData.postValue(currentCountryName);
        }
        return countryNameLiveData;
    }

    public static boolean hasShownRegionDialog() {
        // Defaults to false until markRegionDialogShown has run.
        return (boolean) SPUtils.get(AppContext.getContext(), KEY_HAS_SHOW_REGION_DIALOG, false, SP_REGION);
    }

    public static String getSelectedCountry() {
        // Empty string when the user has not picked a country manually.
        return (String) SPUtils.get(AppContext.getContext(), KEY_SELECTED_COUNTRY, "", SP_REGION);
    }

    public static void saveSelectedCountry(String country) {
        SPUtils.put(AppContext.getContext(), KEY_SELECTED_COUNTRY, country, SP_REGION);
    }

    public static CountryEntity getCurrentCountry() {
        String curLanguage = Locale.getDefault().getLanguage();
        // Re-resolves when nothing is cached or the default language changed. language is updated
        // first because the asset file list read during resolution depends on it.
        if (currentCountry == null || !language.equals(curLanguage)) {
            language = curLanguage;
            String serverCodeInner = (String) SPUtils.get(AppContext.getContext(), KEY_COUNTRY_CODE, "", SP_FILE_LOCATION);
            // Resolution order: the user's manual choice, then the stored server code, then
            // detection inside resolveCountry when both are empty.
            String serverCode = !TextUtils.isEmpty(getSelectedCountry()) ? getSelectedCountry() : serverCodeInner;
            CountryEntity country = resolveCountry(serverCode);
            // applyCountry ignores null, so with an empty country map currentCountry stays null
            // and the next call tries again.
            applyCountry(country);
        }
        return currentCountry;
    }

    public static CountryEntity resolveCountry(String serverCode) {
        Map<String, CountryEntity> map = loadCountryMap();

        if (!TextUtils.isEmpty(serverCode)) {
            // The legacy "USA" code is normalised to "US" both in memory and in the stored
            // preference.
            if (serverCode.equals("USA")) {
                SPUtils.put(AppContext.getContext(), KEY_COUNTRY_CODE, "US", SP_FILE_LOCATION);
                serverCode = "US";
            }
        } else {
            // Debug builds use the configured default code instead of probing SIM, network and
            // locale.
            if (AppBuildConfig.Companion.isDebug()) {
                serverCode = AppBuildConfig.Companion.getDefaultCountryCode();
            } else {
                serverCode = detectCountryCode(AppContext.getContext());
                Log.i("server", "serverCode:" + serverCode);
            }
        }

        CountryEntity country = map.get(serverCode);
        // Unknown codes fall back to the "OTHER" entry, then to the first inserted entry, so null
        // is returned only when the map is empty. For example, a detected "FR" absent from the map
        // yields the OTHER entry when one exists.
        if (country == null && !map.isEmpty()) {
            country = map.get(OTHER_COUNTRY_CODE) == null ? map.values().iterator().next() : map.get(OTHER_COUNTRY_CODE);
        }
        return country;
    }

    public static void applyCountry(@NonNull CountryEntity country) {
        // The @NonNull annotation is not relied on; a null country returns before any state is
        // touched.
        if (country == null) {
            return;
        }
        // The code is persisted and the field set before the URL setup below, so readers see the
        // new country while endpoints are reconfigured.
        saveServerCode(AppContext.getContext(), country.getServerCode());
        currentCountry = country;
        CameraCrossConfig.INSTANCE.setCurrentCountryPrefix(currentCountry.getStaticsResPrefix());
        // BaseAPIManager is updated first; the LumiCoreManager setters below read back from it, so
        // moving them above these calls would copy the old URLs.
        BaseAPIManager.setBaseUrl(BaseUrlManager.getInstance().getBaseUrl2());
        BaseAPIManager.switchH5Env(country.getServerCode());
        BaseAPIManager.setSecondaryBaseUrl(country.getAiDomain());
        LumiCoreManager.Companion.getInstance().setBaseUrl(BaseAPIManager.getBaseUrl());
        LumiCoreManager.Companion.getInstance().setBaseH5Url(BaseAPIManager.getH5Url());
        LumiCoreManager.Companion.getInstance().setBaseImageUrl(BaseAPIManager.getH5UrlByEnv(country.getServerCode()));
        LumiCoreManager.LumiCoreSDKConfig lumiCoreSDKConfig = LumiCoreManager.Companion.getInstance().getLumiCoreSDKConfig();
        if (lumiCoreSDKConfig != null) {
            Map<String, Object> extension = lumiCoreSDKConfig.getExtensions();
            // The V2 H5 URL is only added when the extensions map is a HashMap (LinkedHashMap
            // included), since other map types may not accept writes.
            if (extension instanceof HashMap) {
                extension.put("BaseH5UrlV2", BaseAPIManager.getH5UrlV2());
            }
        }
        AppIdentifyEntity appIdentifyEntity = BaseUrlManager.getInstance().getAppIdentify2();
        // App id and key come from BaseUrlManager's identity when one exists, otherwise from the
        // build configuration.
        LumiCoreManager.Companion.getInstance().setAppId(appIdentifyEntity != null ? appIdentifyEntity.getAppId() : AppBuildConfig.Companion.getAppId());
        LumiCoreManager.Companion.getInstance().setAppKey(appIdentifyEntity != null ? BaseUrlManager.getInstance().getAppIdentify2().getAppKey() : AppBuildConfig.Companion.getAppKey());
    }


    public static void saveServerCode(Context context, String serverCode) {
        // Only a non-null code that differs from the in-memory value is written, avoiding repeat
        // writes. The field is assigned every time, even to null, so a later non-null code is
        // always written again.
        if (serverCode != null) {
            if (!serverCode.equals(LocationHelper.serverCode)) {
                SPUtils.put(context, LocationHelper.KEY_COUNTRY_CODE, serverCode, SP_FILE_LOCATION);
            }
        }

        LocationHelper.serverCode = serverCode;
    }

    public static void markRegionDialogShown() {
        // Sets the flag that hasShownRegionDialog reads.
        SPUtils.put(AppContext.getContext(), KEY_HAS_SHOW_REGION_DIALOG, true, SP_REGION);
    }

    public static List<CountryEntity> buildCountries(@NonNull List<RegionEntity> regionEntities) {
        List<CountryEntity> countryEntities = new ArrayList<>();
        for (RegionEntity region : regionEntities) {
            if (region.getServerAddress() == null) {
                continue;
            }
            if (!region.getServerAddress().contains("http://") && !region.getServerAddress().contains("https://")) {
                continue;
            }
            CountryEntity country = new CountryEntity();
            country.setServerCode(region.getServerCode());
            country.setSupportDeviceArea(region.getSupportDeviceArea());
            country.setAppImgPrefix(region.getAppImgPrefix());
            country.setStaticsResPrefix(region.getStaticsResPrefix());
            // Phone prefix rule: "+86" for CN and test codes, "+1" for all other server codes.
            if (country.getServerCode().equals("CN") || isTestCode(country.getServerCode())) {
                country.setShortPhone("+86");
            } else {
                country.setShortPhone("+1");
            }
            // The deploy environment is the server code itself except for "US", which maps to
            // "USA" to match the base URL entries.
            if (country.getServerCode().equals("US")) {
                country.setDeployEnvCode("USA");
            } else {
                country.setDeployEnvCode(country.getServerCode());
            }
            countryEntities.add(country);
        }

        // In debug builds a TEST country from assets is appended unless one is already present;
        // the check ignores case.
        if (AppBuildConfig.Companion.isDebug()) {
            boolean hasDebug = false;
            for (CountryEntity countryEntity : countryEntities) {
                if (TextUtils.equals(countryEntity.getServerCode().toLowerCase(), "TEST".toLowerCase())) {
                    hasDebug = true;
                    break;
                }
            }
            if (!hasDebug) {
                CountryEntity counteryEntity = findTestCountry();
                if (counteryEntity != null) {
                    countryEntities.add(counteryEntity);
                }
            }
        }
        return countryEntities;
    }

    /**
     * Joins each remote country to the first valid region with the same server code; remote
     * countries without a match are dropped. Several countries can share one region, for example
     * two countries with server code "EU" both get that region's AI domain and prefixes.
     */
    public static List<CountryEntity> buildCountriesWithRemote(@NonNull List<RegionEntity> regionEntities, @NonNull List<RemoteCountryEntity> remoteCountries) {
        List<CountryEntity> countryEntities = new ArrayList<>();
        for (RemoteCountryEntity remote : remoteCountries) {
            RegionEntity targetRegion = null;
            for (RegionEntity region : regionEntities) {
                if (region.getServerAddress() == null) {
                    continue;
                }
                if (!region.getServerAddress().contains("http://") && !region.getServerAddress().contains("https://")) {
                    continue;
                }
                if (region.getServerCode().equals(remote.getServerCode())) {
                    targetRegion = region;
                    break;
                }
            }
            if (targetRegion != null) {
                CountryEntity country = new CountryEntity();
                country.setServerCode(targetRegion.getServerCode());
                country.setAiDomain(targetRegion.getAiDomain());
                country.setCountryCode(remote.getCountryCode());
                country.setName(remote.getName());
                country.setSupportDeviceArea(targetRegion.getSupportDeviceArea());
                country.setAppImgPrefix(targetRegion.getAppImgPrefix());
                country.setStaticsResPrefix(targetRegion.getStaticsResPrefix());
                // Same phone prefix and deploy environment rules as buildCountries.
                if (country.getServerCode().equals("CN") || isTestCode(country.getServerCode())) {
                    country.setShortPhone("+86");
                } else {
                    country.setShortPhone("+1");
                }
                if (country.getServerCode().equals("US")) {
                    country.setDeployEnvCode("USA");
                } else {
                    country.setDeployEnvCode(country.getServerCode());
                }
                countryEntities.add(country);
            }
        }

        // As in buildCountries, debug builds get a TEST country appended if none is listed.
        if (AppBuildConfig.Companion.isDebug()) {
            boolean hasDebug = false;
            for (CountryEntity countryEntity : countryEntities) {
                if (TextUtils.equals(countryEntity.getServerCode().toLowerCase(), "TEST".toLowerCase())) {
                    hasDebug = true;
                    break;
                }
            }
            if (!hasDebug) {
                CountryEntity counteryEntity = findTestCountry();
                if (counteryEntity != null) {
                    countryEntities.add(counteryEntity);
                }
            }
        }
        return countryEntities;
    }

    public static boolean isTestCode(String serverCode) {
        // Exact, case-sensitive comparison; the argument must be non-null.
        return serverCode.equals("DEBUG") || serverCode.equals("TEST") || serverCode.equals("CN_PREISSUE");
    }

    public static String getServerCode2(Context context) {
        CountryEntity countryEntity = getCurrentCountry();
        // Effective server code: the current country's, or the LumiConfigWrapper area when none is
        // resolved or it is empty.
        if (countryEntity != null && !TextUtils.isEmpty(countryEntity.getServerCode())) {
            return getCurrentCountry().getServerCode();
        }
        return LumiConfigWrapper.getArea();
    }

    public static RemoteCountryEntity getDefaultRemoteCountry() {
        String regionJson = (String) SPUtils.get(AppContext.getContext(), KEY_ALL_REGION, "", SP_REGION);
        String countryJson = (String) SPUtils.get(AppContext.getContext(), LocationHelper.KEY_ALL_COUNTRY, "", LocationHelper.SP_REGION);
        List<RegionEntity> regionEntities = JSON.parseArray(regionJson, RegionEntity.class);
        List<RemoteCountryEntity> remoteCountryEntities = JSON.parseArray(countryJson, RemoteCountryEntity.class);
        String currentServerCode = (String) SPUtils.get(AppContext.getContext(), LocationHelper.KEY_COUNTRY_CODE, "", LocationHelper.SP_FILE_LOCATION);
        // Returns null unless a stored server code and both cached lists are present.
        if (currentServerCode != null && !currentServerCode.isEmpty() && regionEntities != null &&
                !regionEntities.isEmpty() && remoteCountryEntities != null && !remoteCountryEntities.isEmpty()) {
            String defaultCountryCode = "";
            // The region matching the stored server code supplies its default country code. If no
            // region matches, the code stays "" and can only match a remote entry whose code is
            // empty.
            for (RegionEntity region : regionEntities) {
                if (currentServerCode.equals(region.getServerCode())) {
                    defaultCountryCode = region.getDefaultCountryCode();
                    break;
                }
            }
            for (RemoteCountryEntity remoteCountry : remoteCountryEntities) {
                if (defaultCountryCode != null && defaultCountryCode.equals(remoteCountry.getCountryCode())) {
                    return remoteCountry;
                }
            }
        }
        return null;
    }


    public static boolean isDebugOrChinaServer(Context context) {
        if (context == null) return false;
        // Reads the static field set by saveServerCode rather than the current country, so it
        // gives false until a code has been saved; the context is only null-checked.
        return "TEST".equals(serverCode) || "CN".equals(serverCode);
    }


    @SuppressLint("MissingPermission")
    public static boolean requestLocationUpdates(Context context, OnLocUpdateListener listener) {
        boolean findProvider = false;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Without either location permission nothing is registered and false is returned.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        String provider = "";
        WeakReference<Context> weakReference = new WeakReference<>(context);
        List<String> allproviders = locationManager.getAllProviders();
        // Every provider name is printed to standard output.
        for (String s : allproviders) {
            System.out.println("~~~~~~~lalala???~~~~~~~~~~~~" + s);
        }
        // GPS is preferred when it exists and is enabled, otherwise network; with neither, no
        // listener is registered and false is returned.
        if (allproviders.contains("gps") && locationManager.isProviderEnabled("gps")) {
            provider = "gps";
        } else if (allproviders.contains("network") && locationManager.isProviderEnabled("network")) {
            provider = "network";
        }
        if (!provider.isEmpty()) {
            findProvider = true;
            // Minimum time 0 ms and distance 0 m request every available update, and callbacks run
            // on the main looper.
            locationManager.requestLocationUpdates(provider, 0, 0f, new LocationListener() {
                @Override
                public void onLocationChanged(@NonNull Location location) {
                    listener.onLocationChanged2(location);
                }

                @Override
                public void onStatusChanged(String s, int i, Bundle bundle) {

                }

                @Override
                public void onProviderEnabled(String s) {
                    // When a provider comes back, its last-known fix is forwarded at once; it can
                    // be null.
                    Location location = locationManager.getLastKnownLocation(s);
                    listener.onLocationChanged2(location);
                }

                @Override
                public void onProviderDisabled(String s) {
                    // The listener is told first, then this listener unregisters itself so no
                    // further callbacks arrive.
                    listener.disable();
                    locationManager.removeUpdates(this);
                }
            }, Looper.getMainLooper());
        }
        return findProvider;
    }


    @SuppressLint("MissingPermission")
    public static Location getLastKnownLocation(Context context) {
        if (context == null) return null;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        // The best enabled provider under these criteria is tried first, then GPS, then network;
        // the result is null when all three have no cached fix.
        Criteria criteria = new Criteria();
        criteria.setBearingAccuracy(Criteria.ACCURACY_MEDIUM);
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        String bestProvider = locationManager.getBestProvider(criteria, true);
        Location lastKnownLocation = bestProvider != null ? locationManager.getLastKnownLocation(bestProvider) : null;
        if (lastKnownLocation == null) {
            lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        if (lastKnownLocation == null) {
            lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (lastKnownLocation == null) {
            return null;
        }
        return lastKnownLocation;
    }

    /**
     * Order: SIM country, then the CDMA MCC lookup or network country depending on phone type,
     * then the primary locale's country, each upper-cased (SIM "de" gives "DE"). If all are empty
     * or an exception is thrown, the build's default code is returned.
     */
    public static String detectCountryCode(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                String regionCountry = telephonyManager.getSimCountryIso();
                if (!TextUtils.isEmpty(regionCountry)) {
                    return regionCountry.toUpperCase();
                }
                regionCountry = TelephonyManager.PHONE_TYPE_CDMA == telephonyManager.getPhoneType() ? getCdmaOperatorCountry() : telephonyManager.getNetworkCountryIso();
                if (!TextUtils.isEmpty(regionCountry)) {
                    return regionCountry.toUpperCase();
                }
            }

            String localeCountry = context.getResources().getConfiguration().getLocales().get(0).getCountry();
            if (!TextUtils.isEmpty(localeCountry)) {
                return localeCountry.toUpperCase();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return AppBuildConfig.Companion.getDefaultCountryCode();

    }


    public static String getCountryName(Context context) {
        CountryEntity countryEntity = getCurrentCountry();
        // Empty string when no country is resolved.
        if (countryEntity != null) {
            return countryEntity.getName();
        }
        return "";
    }

    public static BaseUrlEntity findTestBaseUrl() {
        // Scans the json assets matching the base URL file name and returns the first entry whose
        // deploy environment is exactly "TEST".
        Map<String, String> result = AssetsUtils.readAssetsToMap(AssetsUtils.listJsonAssets("json", BaseUrlManager.baseUrlFileName));
        for (Map.Entry<String, String> entry : result.entrySet()) {
            List<BaseUrlEntity> baseUrlEntities = JSON.parseArray(entry.getValue(), BaseUrlEntity.class);
            if (baseUrlEntities == null) {
                continue;
            }
            for (BaseUrlEntity baseUrl : baseUrlEntities) {
                if (!"TEST".equals(baseUrl.getDeployEnvCode())) {
                    continue;
                }
                return baseUrl;
            }
        }
        return null;
    }

    public static CountryEntity findTestCountry() {
        // Needs both a TEST base URL and a TEST country in the language's region files; the
        // country takes the base URL's image prefix and deploy code as its server code.
        BaseUrlEntity baseUrlEntity = findTestBaseUrl();
        if (baseUrlEntity == null) {
            return null;
        }
        Map<String, String> result = AssetsUtils.readAssetsToMap(getSupportedRegionFiles());
        for (Map.Entry<String, String> entry : result.entrySet()) {
            List<CountryEntity> countries = JSON.parseArray(entry.getValue(), CountryEntity.class);
            if (countries == null) {
                continue;
            }
            for (CountryEntity country : countries) {
                if (!"TEST".equals(country.getDeployEnvCode())) {
                    continue;
                }
                country.setAppImgPrefix(baseUrlEntity.getAppImgPrefix());
                country.setServerCode(baseUrlEntity.getDeployEnvCode());
                return country;
            }
        }
        return null;
    }

    public static void loadRegionTimeZones(Context context, Callback<List<RegionTimeZoneEntity>> callBack) {
        // A non-empty cache is passed straight to the callback; the callback must then be non-null
        // because this branch does not check it.
        if (regionTimeZones != null && regionTimeZones.size() > 0) {
            callBack.onSuccess(regionTimeZones);
        } else if (context != null && callBack != null) {
            String jsonFile = getRegionTimeZoneFile();

            try {
                regionTimeZones = readRegionTimeZones(context, jsonFile);
                callBack.onSuccess((List<RegionTimeZoneEntity>) regionTimeZones);
            } catch (Exception e) {
                e.printStackTrace();
                callBack.onFailed(-1, ErrorCode.getErrorMessage(AppContext.getContext(), ErrorCode.ERR_MINUS_1));
            }
        }

    }

    /**
     * Reads the asset until end of stream or the first empty line and parses the joined text;
     * exceptions reach the caller after the reader is closed.
     */
    public static List<RegionTimeZoneEntity> readRegionTimeZones(Context context, String filePath) throws Exception {
        List<RegionTimeZoneEntity> regionTimeZoneEntities = new ArrayList<>();
        BufferedReader reader = null;

        try {
            InputStream inputStream = context.getAssets().open(filePath);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line = "";
            String json = "";
            while (!TextUtils.isEmpty(line = reader.readLine())) {
                json += line;
            }
            regionTimeZoneEntities = JSON.parseArray(json, RegionTimeZoneEntity.class);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return regionTimeZoneEntities;
    }


    /**
     * Receives each location from requestLocationUpdates, which can be null when it comes from a
     * re-enabled provider, and disable when the provider is turned off.
     */
    public interface OnLocUpdateListener {
        void onLocationChanged2(Location location);

        void disable();
    }

    /**
     * Uses cached last-known fixes only and never requests a fresh one; missing permission or no
     * fix yields the matching sentinel string instead of an error.
     */
    public static Single<String> locateCountry(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return Single.just(LOC_ERROR_NO_PERMISSION);
        }

        Criteria criteria = new Criteria();
        criteria.setBearingAccuracy(Criteria.ACCURACY_MEDIUM);
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        String bestProvider = lm.getBestProvider(criteria, true);
        Location location = bestProvider != null ? lm.getLastKnownLocation(bestProvider) : null;
        if (location == null) {
            location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }

        if (location == null) {
            location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }

        if (location == null) {
            return Single.just(LOC_ERROR_UNAVAILABLE);
        }
        return getCountryFromLocation(context, location);
    }

    public static Single<String> getCountryFromLocation(Context context, Location location) {
        // Deferred: geocoding runs on whichever scheduler subscribes, so subscribers should keep
        // it off the main thread.
        return Single.fromCallable(() -> {
            if (context == null || location == null) {
                return null;
            }
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> addressList = null;
            try {
                // Asks for at most one address; an IOException is printed and treated as no
                // result.
                addressList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (addressList != null && addressList.size() > 0) {
                return addressList.get(0).getCountryCode();
            }
            // With no address, the literal "CN" is emitted.
            return "CN";
        });
    }

    /**
     * A real country code from locateCountry is passed through. Otherwise the locale country is
     * used only when it equals the SIM country string, ignoring case. In every other case the error code
     * or empty value is returned unchanged.
     */
    public static Single<String> getLocalCountry(Context context) {
        return LocationHelper.locateCountry(context).map((code) -> {
            if (!TextUtils.isEmpty(code) && code != LOC_ERROR_NO_PERMISSION && code != LOC_ERROR_UNAVAILABLE) {
                return code;
            } else {
                // The locale and SIM countries are compared ignoring case, and the locale's form
                // is returned: locale "DE" with SIM "de" gives "DE".
                String countryByLocaleLocale = Locale.getDefault().getCountry();
                String countryBySIM = LocationHelper.getSimCountryIso2(context);
                if (!TextUtils.isEmpty(countryByLocaleLocale) && !TextUtils.isEmpty(countryBySIM) && countryByLocaleLocale.equalsIgnoreCase(countryBySIM)) {
                    return countryByLocaleLocale;
                } else {
                    return code;
                }
            }
        });
    }
}
