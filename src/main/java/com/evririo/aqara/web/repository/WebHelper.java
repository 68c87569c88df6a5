package com.evririo.aqara.web.repository;

/**
 * Helpers of the device web pages: the query of a service's log that a page hands to ServiceManagerAPI.
 */
public class WebHelper {

    /** One service whose log is asked for, by its service id. */
    public static class ServiceLogQuery {
        public String sid;
    }
}
