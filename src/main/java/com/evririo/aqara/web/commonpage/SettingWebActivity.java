/*
 * Hosts web pages in a single activity. The static starters build an ARouter postcard for this
 * activity's own route, put the page address, title, page type and device values into it as
 * extras, and navigate. On creation the activity sets its layout, reads those extras back, creates
 * the web fragment through ARouter at "/web/WebActivity/fragment" with the extras plus defaults,
 * and loads it as the root fragment. The root flag comes from buildPostcard: either the caller
 * fixes it or isRootForType decides it from the page type. Activity results are passed on to the
 * hosted fragments.
 */
package com.evririo.aqara.web.commonpage;

import com.evririo.aqara.R;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evririo.aqara.application.base.BaseActivity;
import com.evririo.aqara.application.repository.BaseAPIManager;
import com.evririo.aqara.application.repository.aiot.BaseWebApi.AIOT_URLType;
import com.evririo.aqara.device.settingWidget.SettingPageConstants;
import com.evririo.aqara.web.WebContract;
import com.drabevan.module.chart.utils.WebUtils;

import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * The route is the same path that buildPostcard builds, so the postcards from the starters below
 * open this activity.
 */
@Route(path = "/module_core/WebActivity")
public class SettingWebActivity extends BaseActivity<WebContract.IWebPresenter> {

    /**
     * 打开一个web页面
     */
    public static void startWebPage(Context context, String url, String title, AIOT_URLType urlType, boolean isFullScreen) {
        // Returns without navigating when context is null; ARouter starts the page from its own
        // context, so context only gates the call.
        if (context == null) {
            return;
        }
        // Root flag is false; isFullScreen is forwarded to the fragment, whose default for it is
        // false.
        buildPostcard(false)
                .withString("url", url)
                .withString("title", title)
                .withSerializable("aiotType",urlType)
                .withBoolean("isFullScreen",isFullScreen)
                .navigation();
    }

    /**
     * 打开一个web页面
     */
    public static void startHardwareWebPage(Context context, String url, String title, boolean isHardwareAccelerated) {
        if (context == null) {
            return;
        }
        // isHardwareAccelerated is sent explicitly; when a launcher leaves it out,
        // initRootFragment defaults it to true, so among these starters only this one (and
        // startWebPageDefault, which passes false) can turn it off.
        buildPostcard(false)
                .withString("url", url)
                .withString("title", title)
                .withBoolean("isHardwareAccelerated", isHardwareAccelerated)
                .navigation();
    }

    //通过AIOT_URLType打开一个web页面
    public static void startByType(AIOT_URLType urlType){
        // The root flag depends on the type: PRIVACY_POLICY gives false, while a type outside
        // isRootForType's list, such as TERMS_OF_USAGE, gives true. urlType must not be null,
        // because the switch in isRootForType throws on null.
        buildPostcard(isRootForType(urlType))
                .withSerializable("aiotType",urlType)
                .navigation();
    }

    public static void startWebPageWithParams(Context context, AIOT_URLType urlType, String params) {
        if (context == null) {
            return;
        }
        // params reaches the fragment under the same key.
        buildPostcard(isRootForType(urlType))
                .withSerializable("aiotType", urlType)
                .withString("params", params)
                .navigation();
    }

    public static void startAlexaBind(String uri, String continueUri) {
        // The bind page gets an empty title, the address to continue with under
        // continue_alexa_uri, and the pad container path, which reaches the fragment with the rest
        // of the intent's extras.
        buildPostcard(false)
                .withString("url", uri)
                .withString("title", "")
                .withString("continue_alexa_uri", continueUri)
                .withSerializable("aiotType", AIOT_URLType.ALEXA_BIND)
                .withString("router_pad_container_path",
                        "/app/PadBaseDialogContainer")
                .navigation();
    }


    /**
     * 打开设备页面 - Device_Wat
     *
     * @param context    context
     * @param did        did
     * @param model      model
     * @param deviceName 设备名
     * @param attr       数据符
     */
    public static void startWatDevice(Context context, String did, String model, String deviceName, String attr) {
        // No url is set; pageUrl only builds an address for Device_History, so for Device_Wat the
        // fragment gets a null url along with did, model, name and attr.
        buildPostcard(false)
                .withSerializable("aiotType", AIOT_URLType.Device_Wat)
                .withString("did", did)
                .withString("model", model)
                .withString("deviceName", deviceName)
                .withString("attr", attr)
                .navigation();
    }

    /**
     * 打开设备历史页面 - Device_History
     *
     * @param context    context
     * @param did        did
     * @param model      model
     * @param deviceName 设备名
     * @param attr       数据符
     */
    public static void startDeviceHistory(Context context, String did, String model, String deviceName, String attr) {
        // Neither url nor resourceIds is set, so initRootFragment wraps a null array and pageUrl
        // builds the history address from did, model, that null array and endTime 0.
        buildPostcard(false)
                .withSerializable("aiotType", AIOT_URLType.Device_History)
                .withString("did", did)
                .withString("model", model)
                .withString("deviceName", deviceName)
                .withString("attr", attr)
                .navigation();
    }

    /**
     * 打开设备历史页面 - Device_History
     *
     * @param context   context
     * @param did       did
     * @param model     model
     * @param deviceNam 设备名
     */
    public static void startDeviceHistoryWithResources(Context context, String did, String model, String deviceNam, String[] resourceIds, long endTime) {
        // resourceIds go in a Bundle under the same key; initRootFragment takes that Bundle as it
        // is, and pageUrl reads the array back out of it.
        Bundle bundle = new Bundle();
        bundle.putStringArray("resourceIds",resourceIds);
        buildPostcard(false)
                .withSerializable("aiotType", AIOT_URLType.Device_History)
                .withString("did", did)
                .withString("model", model)
                .withString("deviceName", deviceNam)
                .withBundle("resourceIds",bundle)
                .withLong("endTime",endTime)
                .navigation();
    }

    /**
     * 打开设备历史页面 - Device_History
     *
     * @param context    context
     * @param did        did
     * @param model      model
     * @param deviceName 设备名
     * @param attr       数据符
     */
    public static void startDeviceHistoryHideRight(Context context, String did, String model, String deviceName, String attr) {
        // Same as startDeviceHistory plus hideRight true; the fragment otherwise defaults
        // hideRight to false.
        buildPostcard(false)
                .withSerializable("aiotType", AIOT_URLType.Device_History)
                .withString("did", did)
                .withString("model", model)
                .withString("deviceName", deviceName)
                .withString("attr", attr)
                .withBoolean("hideRight", true)
                .navigation();
    }

    /**
     * 打开设备历史页面 - Device_History
     *
     * @param context   context
     * @param did       did
     * @param model     model
     * @param deviceNam 设备名
     */
    public static void startDeviceHistoryResourcesHideRight(Context context, String did, String model, String deviceNam, String[] resourceIds, long endTime) {
        // Same as startDeviceHistoryWithResources plus hideRight true.
        Bundle bundle = new Bundle();
        bundle.putStringArray("resourceIds",resourceIds);
        buildPostcard(false)
                .withSerializable("aiotType", AIOT_URLType.Device_History)
                .withString("did", did)
                .withString("model", model)
                .withString("deviceName", deviceNam)
                .withBundle("resourceIds",bundle)
                .withLong("endTime",endTime)
                .withBoolean("hideRight", true)
                .navigation();
    }

    /**
     * 展示图表 - Device_Power
     *
     * @param context    context
     * @param did        did
     * @param deviceName 设备名
     * @param dateType   日期类型
     */
    public static void startDevicePower(Context context, String did, String deviceName, int dateType) {
        // dateType is forwarded; the fragment defaults it to 1 when a launcher omits it.
        buildPostcard(false)
                .withSerializable("aiotType", AIOT_URLType.Device_Power)
                .withString("did", did)
                .withString("deviceName", deviceName)
                .withInt("dateType", dateType)
                .navigation();
    }

    /**
     * 图表
     */
    public static void startDevicePowerWithAttr(Context context, String did, String deviceName, String attr, int dateType) {
        buildPostcard(false)
                .withSerializable("aiotType", AIOT_URLType.Device_Power)
                .withString("did", did)
                .withString("deviceName", deviceName)
                .withInt("dateType", dateType)
                .withString("attr", attr)
                .navigation();
    }


    public static void startFaqPage(String faqCode,String title) {
        // The address is the H5 base from BaseAPIManager plus the FAQ path; for example faqCode
        // "abc" gives base + "/faqPage?configIdentifier=abc".
        String url =  BaseAPIManager.getH5Url() + "/faqPage?configIdentifier=" + faqCode;
        buildPostcard(false)
                .withString("url", url)
                .withString("title", title)
                .navigation();
    }

    public static void startPadDialog(String url, String title) {
        // router_pad_container_path is only an extra here; it reaches the fragment along with the
        // rest of the intent's extras.
        buildPostcard(false)
                .withString("url", url)
                .withString("title", title)
                .withString("router_pad_container_path",
                        "/app/PadBaseDialogContainer")
                .navigation();
    }

    //Pad上打开web dialog
    public static void startPadDialogWithType(String url, String title,AIOT_URLType urlType,boolean isFullScreen){
        buildPostcard(false)
                .withString("url", url)
                .withString("title", title)
                .withSerializable("aiotType",urlType)
                .withBoolean("isFullScreen",isFullScreen)
                .withString("router_pad_container_path",
                        "/app/PadBaseDialogContainer")
                .navigation();
    }

    //打开web页面
    public static void startFullScreenPage(Context context, String url, String title,boolean isFullScreen){
        if (context == null) {
            return;
        }
        buildPostcard(false)
                .withString("url", url)
                .withString("title", title)
                .withBoolean("isFullScreen",isFullScreen)
                .navigation();
    }

    public static void startRootPage(Context context, String url, AIOT_URLType urltype){
        if (context == null) {
            return;
        }
        // Always marked as root, whatever isRootForType would give for urltype.
        buildRootPostcard()
                .withSerializable("aiotType", urltype)
                .withString("url",url)
                .navigation();
    }


    public static void startPadByType(AIOT_URLType urltype){
        // Combines the type-based root flag of startByType with the pad container path.
        buildPostcard(isRootForType(urltype))
                .withSerializable("aiotType", urltype)
                .withString("router_pad_container_path",
                        "/app/PadBaseDialogContainer")
                .navigation();
    }

    /**
     * Overridden with an empty body and no super call, so this two-argument variant writes nothing
     * into either bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragments that this activity's fragment manager lists directly, and only those
        // that are ISupportFragment, receive the result.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment parentFragment : fragments) {
            if (parentFragment instanceof ISupportFragment){
                // With no result intent an empty Bundle is passed; otherwise the fragments get
                // whatever getExtras returns for that intent.
                Bundle bundle = new Bundle();
                if (data != null){
                    bundle = data.getExtras();
                }
                ((ISupportFragment)parentFragment).onFragmentResult(requestCode, resultCode, bundle);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_setting);
        // Must run after setContentView, because it loads the fragment into R.id.container from
        // that layout.
        initRootFragment();
    }

    public static Postcard buildRootPostcard(){
        return buildPostcard(true);
    }

    /**
     * 是否作为Root Fragment直接展示
     */
    public static Boolean isRootForType(AIOT_URLType urlType){
        // Starts at true, so any type not listed is shown as root; the seven listed cases set it
        // to false.
        Boolean rs = true;
        switch (urlType){
            case AQARA_HOME:
            case ADD_REMOTE_KEY_DESCRIPTION:
            case SCENE_PANEL_HELP_GUIDE:
            case CURTAIN_RANGE_SETTING:
            case NAS_HELP_PAGE:
            case PRIVACY_POLICY:
            case DEVICE_FAQ:
                rs = false;
                break;
            default:
        }
        return rs;
    }

    public static Postcard buildPostcard(Boolean isRootFrgment){
        // The root flag is stored under router_fragment_is_root and later reaches the fragment
        // with the other intent extras.
        return ARouter.getInstance().build("/module_core/WebActivity")
                .withBoolean("router_fragment_is_root", isRootFrgment);
    }

    public void initRootFragment() {
        // 通过ARouter创建web Fragment并作为根Fragment加载
        Bundle bundle;

        // Resource ids arrive either as a Bundle, from the starters with resources, or as a plain
        // String array extra under the same key. The else branch wraps that array, or null when
        // there is none, so the fragment always gets a Bundle under resourceIds.
        if(getIntent().getBundleExtra("resourceIds") != null){
            bundle = getIntent().getBundleExtra("resourceIds");
        }else{
            bundle = new Bundle();
            bundle.putStringArray("resourceIds",getIntent().getStringArrayExtra("resourceIds"));
        }

        // The fragment's arguments start from all the intent's extras, and each later with-call
        // sets its key on top of them. The defaults given here therefore apply when a key is
        // absent, e.g. isHardwareAccelerated true, dateType 1 and endTime 0, and url is replaced
        // by pageUrl's result. For a fragment route, navigation() returns the new fragment instead
        // of starting anything.
        final ISupportFragment targetFragment = (ISupportFragment) ARouter.getInstance()
                .build("/web/WebActivity/fragment")
                .with(getIntent().getExtras())
                .withString("url", pageUrl(bundle))
                .withString("params", getIntent().getStringExtra("params"))
                .withSerializable("aiotType", (AIOT_URLType) getIntent().getSerializableExtra("aiotType"))
                .withString("search_url", getIntent().getStringExtra("search_url"))
                .withString("title", getIntent().getStringExtra("title"))
                .withString(SettingPageConstants.OBJECT, this.objectName)
                .withString("did", getIntent().getStringExtra("did"))
                .withString("model", getIntent().getStringExtra("model"))
                .withString("attr", getIntent().getStringExtra("attr"))
                .withBoolean("other_module", getIntent().getBooleanExtra("other_module",false))
                .withString("other_aiot_type",getIntent().getStringExtra("other_aiot_type"))
                .withBundle("resourceIds",bundle)
                .withString("deviceName",getIntent().getStringExtra("deviceName"))
                .withLong("endTime",getIntent().getLongExtra("endTime",0L))
                .withBoolean("hideRight",getIntent().getBooleanExtra("hideRight",false))
                .withBoolean("isVerScroll",getIntent().getBooleanExtra("isVerScroll",false))
                .withBoolean("isHorScroll",getIntent().getBooleanExtra("isHorScroll",false))
                .withBoolean("isHardwareAccelerated", getIntent().getBooleanExtra("isHardwareAccelerated", true))
                .withBoolean("isAutomation",getIntent().getBooleanExtra("isAutomation",false))
                .withString("homeId",getIntent().getStringExtra("homeId"))
                .withInt("dateType",getIntent().getIntExtra("dateType",1))
                .withBoolean("isShowSpot",getIntent().getBooleanExtra("isShowSpot",false))
                .withBoolean("isFullScreen",getIntent().getBooleanExtra("isFullScreen",false))
                .navigation();
        // Fragmentation loads the fragment as the root of the container in activity_web_setting.
        loadRootFragment(R.id.container, targetFragment);
    }

    /**
     * The given address, or for a device's history (started with the device but no address) the
     * device-history page of that device, as the chart's history links build it.
     */
    private String pageUrl(Bundle resourceIds) {
        // Example: startDeviceHistoryWithResources sends no url but sends Device_History, so the
        // address is assembled from did, model, the resource array and endTime. A given url, or a
        // missing url with any other type, is returned unchanged, null included.
        String url = getIntent().getStringExtra("url");
        if (url == null && getIntent().getSerializableExtra("aiotType") == AIOT_URLType.Device_History) {
            url = WebUtils.assembleWebParams(getIntent().getStringExtra("did"), getIntent().getStringExtra("model"),
                    resourceIds.getStringArray("resourceIds"), getIntent().getLongExtra("endTime", 0L));
        }
        return url;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Logs the new orientation after the superclass has handled the change.
        Log.d("SettingWebActivity", "onConfigurationChanged - orientation: " + newConfig.orientation);
    }

    public static void startTermsOfUsage(Context context, String url, String enterFrom){
        if (context == null) {
            return;
        }
        // Terms of use always open as root with the TERMS_OF_USAGE type; enterFrom is sent as the
        // page title.
        buildRootPostcard()
                .withSerializable("aiotType", AIOT_URLType.TERMS_OF_USAGE)
                .withString("url", url)
                .withString("title", enterFrom)
                .navigation();
    }

    public static void startWebPageByType(Context context,AIOT_URLType type) {
        // Root flag follows isRootForType; no url is set, so the fragment gets a null url for any
        // type except Device_History.
        buildPostcard(isRootForType(type))
                .withSerializable("aiotType", type)
                .navigation();
    }

    public static void startWebPageNoTitle(Context context, String url, AIOT_URLType type){
        // Passes a null title, the same value the fragment would read if no title were sent at
        // all.
        startWebPageWithTitle(context,url,type,null);
    }

    public static void startWebPageWithTitle(Context context, String url, AIOT_URLType type, String title) {
        if (context == null) {
            return;
        }
        // Root flag follows the type; for example DEVICE_FAQ opens as non-root.
        buildPostcard(isRootForType(type))
                .withString("url", url)
                .withSerializable("aiotType",type)
                .withString("title", title)
                .navigation();
    }

    public static void startWebPageDefault(Context context, String url, String title) {
        // Opens with hardware acceleration off, unlike launchers that omit the flag and get the
        // default of true.
        startHardwareWebPage(context, url, title, false);
    }
}
