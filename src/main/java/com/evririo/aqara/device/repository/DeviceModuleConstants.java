/*
 * Classifies device model strings and decides, per model and page, whether a page can run in the
 * mode the log text calls 去model, using a configuration stored in SPUtils. The classifier methods
 * compare a model against the constants below, some by exact match and some by substring. The
 * config methods share the static configCache, which each fills lazily from the JSON stored under
 * the current base URL. clearConfigCache drops it so the next call reloads, and removeAppViewEntry
 * edits it and writes it back. Those config methods are synchronized on the class, so one thread's
 * load or lookup never interleaves with another's inside them.
 */
package com.evririo.aqara.device.repository;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.ALog;
import com.evririo.aqara.application.base.AppContext;
import com.evririo.aqara.application.repository.BaseAPIManager;
import com.evririo.aqara.application.utils.SPUtils;
import com.evririo.aqara.device.configview.bean.ViewNoModelConfigUI;

import java.util.List;

public class DeviceModuleConstants {

    /**
     * Model identifiers compared against device model strings; short ones such as lumiGateway,
     * lumiAcpartner or lumiSensorHt are prefixes that the substring checks rely on to cover every
     * suffixed variant.
     */
    public static final String appMobilepushV1 = "app.mobilepush.v1";
    public static final String lumiAirconditionAcn04 = "lumi.aircondition.acn04";
    public static final String lumiAirconditionAcn05 = "lumi.aircondition.acn05";
    public static final String lumiAcpartnerEicn01 = "lumi.acpartner.eicn01";
    public static final String lumiAcpartnerAcn04 = "lumi.acpartner.acn04";
    public static final String lumiAcpartner = "lumi.acpartner";
    public static final String lumiAcpartnerV1 = "lumi.acpartner.v1";
    public static final String lumiAcpartnerV3 = "lumi.acpartner.v3";
    public static final String lumiAcpartnerAq1 = "lumi.acpartner.aq1";
    public static final String lumiAcpartnerEs1 = "lumi.acpartner.es1";
    public static final String lumiCtrlNeutral2 = "lumi.ctrl_neutral2";
    public static final String lumiCtrlNeutral2Aq1 = "lumi.ctrl_neutral2.aq1";
    public static final String lumiCtrlNeutral2Es1 = "lumi.ctrl_neutral2.es1";
    public static final String lumiCtrlNeutral2V1 = "lumi.ctrl_neutral2.v1";
    public static final String lumiSwitchB2la = "lumi.switch.b2la";
    public static final String lumiSwitchB2laus01 = "lumi.switch.b2laus01";
    public static final String lumiSwitchB2lacn01 = "lumi.switch.b2lacn01";
    public static final String lumiSwitchB2lacn02 = "lumi.switch.b2lacn02";
    public static final String lumiSwitchL2 = "lumi.switch.l2";
    public static final String lumiSwitchL2akr1 = "lumi.switch.l2akr1";
    public static final String lumiSwitchL2acn1 = "lumi.switch.l2acn1";
    public static final String lumiSwitchL2acn01 = "lumi.switch.l2acn01";
    public static final String lumiSwitchN2acn1 = "lumi.switch.n2acn1";
    public static final String lumiSwitchB2nacn01 = "lumi.switch.b2nacn01";
    public static final String lumiSwitchB2nacn02 = "lumi.switch.b2nacn02";
    public static final String lumiLight = "lumi.light";
    public static final String lumiLightAqcn01 = "lumi.light.aqcn01";
    public static final String lumiLightAqcn02 = "lumi.light.aqcn02";
    public static final String lumiLightCwopcn01 = "lumi.light.cwopcn01";
    public static final String lumiLightCwopcn02 = "lumi.light.cwopcn02";
    public static final String lumiLightCwopcn03 = "lumi.light.cwopcn03";
    public static final String lumiLightCwacn1 = "lumi.light.cwacn1";
    public static final String lumiSwitchB2na = "lumi.switch.b2na";
    public static final String lumiSwitchB2naus01 = "lumi.switch.b2naus01";
    public static final String lumiCtrlDimmer3 = "lumi.ctrl_dimmer3";
    public static final String lumiCtrlDimmer3Es1 = "lumi.ctrl_dimmer3.es1";
    public static final String lumiCtrlDimmer3V1 = "lumi.ctrl_dimmer3.v1";
    public static final String lumiDimmerC3egl01 = "lumi.dimmer.c3egl01";
    public static final String lumiCtrlCt = "lumi.ctrl_ct";
    public static final String lumiCtrlCtEs1 = "lumi.ctrl_ct.es1";
    public static final String lumiDimmerCwegl01 = "lumi.dimmer.cwegl01";
    public static final String lumiRemoteAcn010 = "lumi.remote.acn010";
    public static final String lumiCtrlLn2 = "lumi.ctrl_ln2";
    public static final String lumiCtrlLn2Aq1 = "lumi.ctrl_ln2.aq1";
    public static final String lumiCtrlLn2Es1 = "lumi.ctrl_ln2.es1";
    public static final String lumiCtrlLn2V1 = "lumi.ctrl_ln2.v1";
    public static final String lumiCtrlDualchn = "lumi.ctrl_dualchn";
    public static final String lumiCtrlDualchnAq1 = "lumi.ctrl_dualchn.aq1";
    public static final String lumiCtrlDualchnEs1 = "lumi.ctrl_dualchn.es1";
    public static final String lumiCtrlDualchnV1 = "lumi.ctrl_dualchn.v1";
    public static final String lumiRelayC2acn01 = "lumi.relay.c2acn01";
    public static final String lumiSwitchB2 = "lumi.switch.b2";
    public static final String lumiAircondition = "lumi.aircondition";
    public static final String lumiSensor86sw2 = "lumi.sensor_86sw2";
    public static final String lumiSensor86sw2Aq1 = "lumi.sensor_86sw2.aq1";
    public static final String lumiSensor86sw2Es1 = "lumi.sensor_86sw2.es1";
    public static final String lumiSensor86sw2V1 = "lumi.sensor_86sw2.v1";
    public static final String lumiSensor86sw2Aqhm01 = "lumi.sensor_86sw2.aqhm01";
    public static final String lumiSensor86sw2Aqhm02 = "lumi.sensor_86sw2.aqhm02";
    public static final String lumiSensor86sw2Aqhm03 = "lumi.sensor_86sw2.aqhm03";
    public static final String lumiSensor86sw2Aqhm04 = "lumi.sensor_86sw2.aqhm04";
    public static final String lumiSensor86sw1 = "lumi.sensor_86sw1";
    public static final String lumiSensor86sw1Aq1 = "lumi.sensor_86sw1.aq1";
    public static final String lumiSensor86sw1Es1 = "lumi.sensor_86sw1.es1";
    public static final String lumiSensor86sw1V1 = "lumi.sensor_86sw1.v1";
    public static final String lumiSensor86sw1Aqhm01 = "lumi.sensor_86sw1.aqhm01";
    public static final String lumiSensor86sw1Aqhm02 = "lumi.sensor_86sw1.aqhm02";
    public static final String lumiSensor86sw1Aqhm03 = "lumi.sensor_86sw1.aqhm03";
    public static final String lumiSensor86sw1Aqhm04 = "lumi.sensor_86sw1.aqhm04";
    public static final String lumiRemoteB286acn02 = "lumi.remote.b286acn02";
    public static final String lumiRemoteB286a = "lumi.remote.b286a";
    public static final String lumiRemoteB286acn01 = "lumi.remote.b286acn01";
    public static final String lumiRemoteB286acn03 = "lumi.remote.b286acn03";
    public static final String lumiRemoteB186a = "lumi.remote.b186a";
    public static final String lumiRemoteB186acn01 = "lumi.remote.b186acn01";
    public static final String lumiRemoteB186acn02 = "lumi.remote.b186acn02";
    public static final String lumiRemoteB186acn03 = "lumi.remote.b186acn03";
    public static final String lumiPlugEicn02 = "lumi.plug.eicn02";
    public static final String lumiGatewaySacn01 = "lumi.gateway.sacn01";
    public static final String lumiSensorMagnet = "lumi.sensor_magnet";
    public static final String lumiMagnet = "lumi.magnet";
    public static final String lumiSensorSwitchV1 = "lumi.sensor_switch.v1";
    public static final String lumiSensorSwitchV2 = "lumi.sensor_switch.v2";
    public static final String lumiSensorMagnetAq2 = "lumi.sensor_magnet.aq2";
    public static final String lumiDongle = "lumi.dongle";
    public static final String lumiDongleV1 = "lumi.dongle.v1";
    public static final String lumiGateway = "lumi.gateway";

    public static final String lumiGatewayIra = "lumi.gateway.ira";
    public static final String lumiGatewaySa = "lumi.gateway.sa";
    public static final String lumiGatewayAqcn01 = "lumi.gateway.aqcn01";
    public static final String lumiHub = "lumi.hub";
    public static final String lumiHubAq1 = "lumi.hub.aq1";
    public static final String lumiWeather = "lumi.weather";
    public static final String lumiWeatherEs1 = "lumi.weather.es1";
    public static final String lumiWeatherV1 = "lumi.weather.v1";

    public static final String lumiGatewayEicn02 = "lumi.gateway.eicn02";
    public static final String lumiGatewayEicn03 = "lumi.gateway.eicn03";

    public static final String lumiSensorHt = "lumi.sensor_ht";
    public static final String lumiSensorHtEs1 = "lumi.sensor_ht.es1";
    public static final String lumiSensorHtAgl02 = "lumi.sensor_ht.agl02";

    public static final String lumiGatewayV3 = "lumi.gateway.v3";
    public static final String lumiGatewayAqhm = "lumi.gateway.aqhm";
    public static final String lumiGatewayAqhm01 = "lumi.gateway.aqhm01";
    public static final String lumiGatewayAqhm02 = "lumi.gateway.aqhm02";
    public static final String lumiGatewayAqhm03 = "lumi.gateway.aqhm03";
    public static final String lumiGatewayAqhm04 = "lumi.gateway.aqhm04";
    public static final String lumiGatewayAq1 = "lumi.gateway.aq1";
    public static final String lumiGatewayEs1 = "lumi.gateway.es1";
    public static final String lumiGatewayEscn01 = "lumi.gateway.escn01";
    public static final String lumiGatewayRj45ecn01 = "lumi.gateway.rj45ecn01";
    public static final String lumiGatewayIragl01 = "lumi.gateway.iragl01";
    public static final String lumiGatewayIragl5 = "lumi.gateway.iragl5";
    public static final String lumiGatewayIragl6 = "lumi.gateway.iragl6";
    public static final String lumiGatewayIragl7 = "lumi.gateway.iragl7";
    public static final String lumiGatewayAgl001 = "lumi.gateway.agl001";
    public static final String lumiGatewayIrakr01 = "lumi.gateway.irakr01";
    public static final String lumiGatewayAcn = "lumi.gateway.acn";
    public static final String lumiGatewayAcn01 = "lumi.gateway.acn01";
    public static final String lumiGatewayAcn02 = "lumi.gateway.acn02";
    public static final String lumiGatewayAcn004 = "lumi.gateway.acn004";
    public static final String lumiGatewayAcn005 = "lumi.gateway.acn005";
    public static final String lumiGatewayAcn012 = "lumi.gateway.acn012";
    public static final String deleteLumiGatewayAcn002 = "delete_lumi.gateway.acn002";
    public static final String lumiGatewayAgl002 = "lumi.gateway.agl002";
    public static final String lumiGatewayAgl004 = "lumi.gateway.agl004";
    public static final String lumiGatewayIragl8 = "lumi.gateway.iragl8";
    public static final String lumiGatewaySacn = "lumi.gateway.sacn";
    public static final String lumiSensorMagnetEs2 = "lumi.sensor_magnet.es2";
    public static final String lumiMagnetAgl02 = "lumi.magnet.agl02";
    public static final String lumiMagnetAkr01 = "lumi.magnet.akr01";
    public static final String lumiGatewayAcn008 = "lumi.gateway.acn008";

    public static final String lumiGatewayAeu = "lumi.gateway.aeu";
    public static final String lumiGatewayAeu01 = "lumi.gateway.aeu01";
    public static final String lumiCurtain = "lumi.curtain";
    public static final String lumiMagnetAc01 = "lumi.magnet.ac01";
    public static final String lumiCurtainHagl08 = "lumi.curtain.hagl08";
    public static final String lumiTvboxHzfzs1 = "lumi.tvbox.hzfzs1";
    public static final String lumiLunarAcn01 = "lumi.lunar.acn01";

    public static final String lumiCtrlHvac = "lumi.ctrl_hvac";
    public static final String lumiCtrlHvacEs1 = "lumi.ctrl_hvac.es1";
    public static final String lumiAirrtcAcn012 = "lumi.airrtc.acn012";
    public static final String lumiAirrtcTcpecn01 = "lumi.airrtc.tcpecn01";
    public static final String lumiAirrtcTcpecn02 = "lumi.airrtc.tcpecn02";
    public static final String lumiAirrtcTcpco2ecn01 = "lumi.airrtc.tcpco2ecn01";
    public static final String lumiAirrtcPcacn2 = "lumi.airrtc.pcacn2";
    public static final String lumiAirrtcPcacn2Thermostat = "lumi.airrtc.pcacn2_thermostat";
    public static final String lumiAirrtcPcacn3 = "lumi.airrtc.pcacn3";
    public static final String lumiGatewayAqcn02 = "lumi.gateway.aqcn02";
    public static final String lumiGatewayAqcn03 = "lumi.gateway.aqcn03";
    public static final String aqaraCarTgl001 = "aqara.car.tgl001";

    public static final String aqara_airrtc_acn011 = "aqara.airrtc.acn011";
    public static final String aharaToilet = "aqara.toilet";
    public static final String aharaToiletCcn01 = "aqara.toilet.ccn01";
    public static final String lumiAirer = "lumi.airer";
    public static final String lumiAirerAcn02 = "lumi.airer.acn02";

    public static final String lumiLightWjwcn01 = "lumi.light.wjwcn01";
    public static final String lumiLightCwjwcn01 = "lumi.light.cwjwcn01";
    public static final String lumiLightCwjwcn02 = "lumi.light.cwjwcn02";

    public static final String lumiLightCwac02 = "lumi.light.cwac02";
    public static final String lumiLightAcn014 = "lumi.light.acn014";
    public static final String lumiLightAcn004 = "lumi.light.acn004";

    /**
     * File name passed to SPUtils for the stored config; the key inside that file is the current
     * base URL, so each server keeps its own copy.
     */
    public static final String supportConfigUiListKey = "support_config_ui_list";

    /**
     * Exact match against two models; model must not be null, since switching on a null String
     * throws NullPointerException.
     */
    public static boolean isSpecialPlugModel(String model) {
        switch (model) {
            case lumiPlugEicn02:
            case lumiGatewaySacn01:
                return true;
        }

        return false;
    }

    /**
     * Exact match only, so a variant not listed returns false; a null model throws
     * NullPointerException from the switch.
     */
    public static boolean isWjwLightModel(String model) {
        switch (model) {
            case lumiLightWjwcn01:
            case lumiLightCwjwcn01:
            case lumiLightCwjwcn02:
                return true;
        }

        return false;
    }

    /**
     * 判断model 是否是PC空调
     * lumi.airrtc.pcacn2
     * lumi.airrtc.pcacn3
     */
    public static boolean isPcAirRtcModel(String model) {
        if (model == null) {
            return false;
        }
        // equals rather than contains, so "lumi.airrtc.pcacn2_thermostat" is not treated as a PC
        // model here.
        return model.equals(lumiAirrtcPcacn2)
                || model.equals(lumiAirrtcPcacn3);
    }

    /**
     * 判断model 是否是中央空调
     * lumi.ctrl_hvac
     * lumi.airrtc.tcpco2ecn01
     * lumi.airrtc.tcpecn01
     * lumi.ctrl_hvac.es1
     * lumi.airrtc.tcpecn02
     * lumi.airrtc.acn012
     * lumi.airrtc.pcacn2
     * lumi.airrtc.pcacn3
     */
    public static boolean isHvacModel(String model) {
        if (model == null) {
            return false;
        }
        // Substring checks: "lumi.ctrl_hvac.es1" already matches lumiCtrlHvac, and any model
        // containing one of these six strings counts, whatever its suffix.
        if (model.contains(lumiCtrlHvac)
                || model.contains(lumiAirrtcTcpco2ecn01)
                || model.contains(lumiAirrtcTcpecn01)
                || model.contains(lumiCtrlHvacEs1)
                || model.contains(lumiAirrtcTcpecn02)
                || model.contains(lumiAirrtcAcn012)) {
            return true;
        } else if (isPcAirRtcModel(model)) {
            return true;
        }
        return false;
    }

    /**
     * 判断model 是否是空调伴侣：
     * lumi.acpartner.acn04
     * lumi.acpartner.eicn01
     * lumi.aircondition.acn04
     * lumi.aircondition.acn05
     */
    public static boolean isAirConditionerModel(String model) {
        // isEmpty covers both null and "" before the switch, which would otherwise throw on null.
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        boolean isAirPartner = false;
        // Exact match: "lumi.acpartner.v3" is not among the four cases, falls to default and
        // returns false.
        switch (model) {
            case lumiAcpartnerEicn01:
            case lumiAcpartnerAcn04:
            case lumiAirconditionAcn05:
            case lumiAirconditionAcn04:
                isAirPartner = true;
                break;
            default:
                isAirPartner = false;
                break;
        }
        return isAirPartner;
    }

    /**
     * 温湿度传感器
     * 天气盒子
     */
    public static boolean isSensorOrWeatherModel(String model) {
        if (model == null) {
            return false;
        }
        // Substring test, so variants such as "lumi.sensor_ht.agl02" or "lumi.weather.v1" qualify.
        return model.contains(lumiSensorHt) || model.contains(lumiWeather);
    }

    /**
     * 获取modelInfo
     */
    public synchronized static ViewNoModelConfigUI.ModelInfo getModelInfo(String model) {
        // An empty model returns null without loading or touching the cache.
        if (TextUtils.isEmpty(model)) {
            return null;
        }

        // Lazy load: read the stored JSON for the current base URL and parse it; a parse error is
        // swallowed and leaves configCache null, so the next call reads and parses again.
        if (configCache == null) {
            String jsonCache = (String) SPUtils.get(AppContext.getContext(), BaseAPIManager.getBaseUrl(), "", supportConfigUiListKey);
            try {
                configCache = JSON.parseObject(jsonCache, ViewNoModelConfigUI.class);
            } catch (Exception e) {
            }
        }

        // Either the config or its model map may be absent; both cases fall through to the error
        // log and a null result.
        if (configCache != null && configCache.getModelInfo() != null) {
            ViewNoModelConfigUI.ModelInfo info = configCache.getModelInfo().get(model);
            if (info != null) {
                return info;
            }
        }

        ALog.e(model + " -> " + "云端平台未配置modelInfo");
        return null;
    }

    /**
     * 获取接入技术类型，未配置时返回 4
     */
    public synchronized static int getAccessTechnologyType(String model) {
        // 4 is returned for an empty model and again at the end when the config or entry is
        // missing, so callers can't distinguish those cases from a model configured as 4.
        if (TextUtils.isEmpty(model)) {
            return 4;
        }
        // Same lazy load as in getModelInfo, run while holding the class lock.
        if (configCache == null) {
            String json = (String) SPUtils.get(AppContext.getContext(), BaseAPIManager.getBaseUrl(), "", supportConfigUiListKey);
            try {
                configCache = JSON.parseObject(json, ViewNoModelConfigUI.class);
            } catch (Exception e) {
            }
        }

        if (configCache != null && configCache.getModelInfo() != null) {
            ViewNoModelConfigUI.ModelInfo info = configCache.getModelInfo().get(model);
            if (info != null) {
                // An entry was found, so its configured type is returned unchanged.
                return info.getAccessTechnologyType();
            }
        }
        return 4;
    }

    /**
     * 接入技术类型是否为协议类型二
     */
    public synchronized static boolean supportsTechnologyTypeTwo(String model) {
        // Calls the synchronized getAccessTechnologyType while already holding the class lock,
        // which Java's reentrant monitors allow; an unconfigured model yields 4 and so false.
        return getAccessTechnologyType(model) == 2;
    }


    /**
     * Parsed config shared by every method here that loads or reads it; null means not loaded yet
     * or the last parse failed. Being public and non-final, it can be replaced from outside
     * without the class lock.
     */
    public static ViewNoModelConfigUI configCache = null;

    /**
     * 按接入技术类型判断该model的该页面是否支持去model
     *
     * @param model
     * @param page  页面标识，control 或 detail
     */
    public synchronized static boolean isPageSupportedByTechType(String model, String page) {
        // Both inputs are required; an empty one returns false before any override or config
        // lookup.
        if (TextUtils.isEmpty(model) || TextUtils.isEmpty(page)) {
            ALog.e("数据不完整，不支持去model");
            return false;
        }
        // findMatchIndex is consulted first, and any result other than -1 returns true without
        // reading the config; as shown it returns -1 for every pair, so control continues.
        if (RepositoryConstants.findMatchIndex(model, page) != -1) {
            ALog.e(model + " -> " + page + " 测试支持去model~");
            return true;
        }
        // Loads the cache as the other methods do; getAccessTechnologyType below would also load
        // it if it were still null.
        if (configCache == null) {
            String json = (String) SPUtils.get(AppContext.getContext(), BaseAPIManager.getBaseUrl(), "", supportConfigUiListKey);
            try {
                configCache = JSON.parseObject(json, ViewNoModelConfigUI.class);
            } catch (Exception e) {
            }
        }
        // Type 1 and type 8 allow every page, type 16 only the detail page, and any other value,
        // including the fallback 4, refuses. Example: type 16 with page "control" fails all three
        // branches and returns false.
        int technologyType = getAccessTechnologyType(model);
        if (technologyType == 1) {
            ALog.e(model + " -> " + page + "页面 支持去model~，technologyType = " + technologyType);
            return true;
        } else if (technologyType == 16 &&
                TextUtils.equals(page, RepositoryConstants.detailPageKey)) {
            ALog.e(model + " -> " + page + "页面 支持去model~，technologyType = " + technologyType);
            return true;
        } else if (technologyType == 8) {
            ALog.e(model + " -> " + page + "页面 支持去model~，technologyType = " + technologyType);
            return true;
        }

        ALog.e(model + " -> " + page + "页面不支持去model..，technologyType = " + technologyType);
        return false;
    }

    /**
     * 按云端下发的 appView 配置判断该model的该页面是否支持去model
     */
    public synchronized static boolean isPageSupportedByAppView(String model, String page) {

        if (TextUtils.isEmpty(model) || TextUtils.isEmpty(page)) {
            ALog.e("数据不完整，不支持去model");
            return false;
        }
        // Same override as in isPageSupportedByTechType: any index other than -1 returns true
        // before the config is read.
        if (RepositoryConstants.findMatchIndex(model, page) != -1) {
            ALog.e(model + " -> " + page + " 测试支持去model~");
            return true;
        }
        if (configCache == null) {
            String json = (String) SPUtils.get(AppContext.getContext(), BaseAPIManager.getBaseUrl(), "", supportConfigUiListKey);
            try {
                configCache = JSON.parseObject(json, ViewNoModelConfigUI.class);
            } catch (Exception e) {
            }
        }
        // appView maps a model to the list of page keys it supports; a missing config, map or
        // entry yields null and therefore false.
        List<String> pages = configCache != null && configCache.getAppView() != null
                ? configCache.getAppView().get(model) : null;
        // Exact list membership: a model configured with ["detail"] returns true for "detail" and
        // false for "control".
        boolean isSupported = pages != null && pages.contains(page);
        if (isSupported) {
            ALog.e(model + " -> " + page + "页面 支持去model~");
        } else {
            ALog.e(model + " -> " + page + "页面不支持去model..");
        }
        return isSupported;
    }

    /**
     * Synchronized, like the other methods that touch configCache.
     */
    public synchronized static void removeAppViewEntry(String model) {
        // Loads first, so the removal acts on the stored config even if no other method has read
        // it yet.
        if (configCache == null) {
            String json = (String) SPUtils.get(AppContext.getContext(), BaseAPIManager.getBaseUrl(), "", supportConfigUiListKey);
            try {
                configCache = JSON.parseObject(json, ViewNoModelConfigUI.class);
            } catch (Exception e) {
            }
        }
        // Only an existing entry causes a change; when the model is absent nothing is removed or
        // written.
        if (configCache != null && configCache.getAppView() != null && configCache.getAppView().containsKey(model)) {
            configCache.getAppView().remove(model);
            // The whole config is serialized back under the base-URL key, so the removal survives
            // clearConfigCache and later reloads.
            SPUtils.put(AppContext.getContext(), BaseAPIManager.getBaseUrl(), JSON.toJSONString(configCache), supportConfigUiListKey);
        }
    }

    /**
     * Dropping the parsed config makes the next synchronized lookup reread SPUtils and pick up
     * whatever was stored since.
     */
    public synchronized static void clearConfigCache() {
        if (configCache != null) {
            configCache = null;
        }
    }

    /**
     * 获取设备的品类名
     *
     * @param context
     * @param category
     * @return
     */
    public static String getModelCategoryName(Context context, String category) {
        // An empty category or a null context returns "" instead of looking up a resource.
        if (TextUtils.isEmpty(category) || context == null) {
            return "";
        }
        // Starts from a default resource string and overrides it by substring match, testing
        // gateway before acpartner; a category matching neither keeps the default.
        String categoryName = context.getResources().getString(2132022323);
        if (category.contains(lumiGateway)) {
            categoryName = context.getResources().getString(2132021232);
        } else if (category.contains(lumiAcpartner)) {
            categoryName = context.getResources().getString(2132021360);
        }
        return categoryName;
    }

    /** Service ids that the app does not offer whatever their service type; none in this build. */
    private static final java.util.Set<String> EXCLUDED_SERVICE_IDS = new java.util.HashSet<>();

    /**
     * A null id returns false without touching the set.
     */
    public static boolean isExcludedServiceId(String serviceId) {
        return serviceId != null && EXCLUDED_SERVICE_IDS.contains(serviceId);
    }
}
