package com.drabevan.external.core.exception;

/**
 * Lumi Core SDK 错误码规范：必须为Int类型，显示为 20000的为公共错误码
 * <p>
 * 返回的错误：SDKErrCode = 20xxx
 * 前2位： 20 core sdk
 * 中2位：标识 outerErrCode错误
 * 后1位：标识其它错误码
 *
 */

@SuppressWarnings("all")
public interface LumiCoreSDKErrCode {

    /**
     * Param参数相关错误码
     */
    public interface ParamErrCode {

        /**
         * Shared code; per the scheme above, 20000 marks a common parameter error.
         */
        public static final int ERR_PARAM_IS_EMPTY = 20000;
    }

    /**
     * Http错误相关错误码
     */
    public interface HttpErrCode {

        /**
         * HTTP errors use the 205xx range: 20500 for failure, then 20501 and 20502.
         */
        public static final int ERR_HTTP_FAIL = 20500;

        public static final int ERR_RESPONSE_IS_NOT_JSON = 20501;

        public static final int ERR_RESPONSE_NO_RESULT = 20502;
    }
}
