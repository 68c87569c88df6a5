/*
 * Bundle key strings; the first four match BaseFragment's same-named keys.
 */
package com.evririo.aqara.application.base;

public interface IBaseViewConstants {
    String KEY_DEVICE_INFO = "device_info";
    String KEY_SERVICE_INFO = "service_info";
    String KEY_DID = "did";
    String KEY_VIEW_TYPE = "view_type_key";
    String KEY_NEXT_PAGE = "next_page";

}
