package com.drabevan.ota.firmware.repository;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.ota.firmware.bean.BaseDeviceEntity;
import com.drabevan.ota.firmware.bean.UpgradeFirmwareProgress;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The cloud's firmware endpoints (the paths the older device pages' CommonDeviceAPI names) and the
 * device detail the upgrade screen starts from.
 */
public interface OtaApi {

    /** dids is a JSON array of device ids. */
    @GET("app/v1.0/lumi/app/dev/query/detail")
    Single<ApiResponseWithJava<List<BaseDeviceEntity>>> queryDeviceDetail(@Query("dids") String dids);

    /** The device's firmwares that have an upgrade, as a JSON array. */
    @GET("app/v1.0/lumi/ota/query/firmware")
    Single<ApiResponseWithJava<String>> queryFirmware(@Query("did") String did);

    @GET("app/v1.0/lumi/ota/query/upgrade/firmware/progress")
    Single<ApiResponseWithJava<UpgradeFirmwareProgress>> queryUpgradeProgress(@Query("did") String did);

    /** The ids of the devices whose upgrade is under way beside this one's, as a JSON array. */
    @GET("app/v1.0/lumi/ota/upgrade/process/info")
    Single<ApiResponseWithJava<String>> queryUpgradeProcess(@Query("did") String did);

    /** body: dids, type "1" and, where given, didMap; answers the refused devices as a JSON array. */
    @POST("app/v1.0/lumi/ota/upgrade/firmware")
    Single<ApiResponseWithJava<String>> upgradeFirmware(@Body Map<String, Object> body);

    /** body: dids. */
    @POST("app/v1.0/lumi/ota/upgrade/cancel")
    Single<ApiResponseWithJava<String>> cancelUpgrade(@Body Map<String, Object> body);
}
