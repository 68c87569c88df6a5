/*
 * Wraps the outcome of an HTTP call as an error code, a message, a request id, a typed payload and
 * a Status. Static factories set the status, and the is* predicates read it. Gson fills the
 * annotated fields, and message and payload each accept two JSON key names. success() chooses
 * between EMPTY and SUCCESS by looking at the payload. The error factories and loading() use code
 * -1, except apiError. copyStatus carries an existing outcome over to a response with a different
 * payload type.
 */
package com.drabevan.external.http;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit2.Response;

@SuppressWarnings("all")
public class ApiResponseWithJava<Data> {

    /**
     * Defaults to -1 when the JSON has no code key. The success factories set 0, apiError keeps
     * the caller's code, and networkError, otherError and loading use -1.
     */
    @SerializedName("code")
    public int errorCode = -1;

    /**
     * Filled from either "message" or "msg" in the JSON, and stays empty when neither key is
     * present.
     */
    @SerializedName(value = "message", alternate = "msg")
    public String message = "";

    @SerializedName("requestId")
    public String requestId = "";

    /**
     * Filled from either "result" or "data". It is null when both are absent, and success()
     * reports a null payload as EMPTY.
     */
    @SerializedName(value = "result", alternate = "data")
    public Data data;

    /**
     * Has no SerializedName. Every factory passes it explicitly, and the no-arg constructor leaves
     * it LOADING.
     */
    public Status status = Status.LOADING;

    public enum Status {
        LOADING,
        SUCCESS,
        API_ERROR,
        NETWORK_ERROR,
        EMPTY,
        OTHER_ERROR,
    }

    /**
     * Used by Gson and by copyStatus. The response stays LOADING until a caller assigns another
     * status.
     */
    public ApiResponseWithJava() {
        this.status = Status.LOADING;
    }

    public ApiResponseWithJava(int errorCode, String message, String requestId, Data data, Status status) {
        this.status = Status.LOADING;
        this.errorCode = errorCode;
        this.message = message;
        this.requestId = requestId;
        this.data = data;
        this.status = status;
    }

    /**
     * Copies the code, message, request id and status into a new response whose payload is null.
     * This lets an outcome pass to a different type parameter. The raw parameter type means the
     * source payload's type is not checked.
     */
    public static <T> ApiResponseWithJava<T> copyStatus(ApiResponseWithJava apiResponse) {
        ApiResponseWithJava<T> response = new ApiResponseWithJava<>();
        response.errorCode = apiResponse.errorCode;
        response.message = apiResponse.message;
        response.requestId = apiResponse.requestId;
        response.status = apiResponse.status;
        return response;
    }

    public static void create(Throwable throwable) {
    }

    public static <Data> ApiResponseWithJava<Data> networkError(String message, Data data) {
        return new ApiResponseWithJava<Data>(-1, message, "", data, Status.NETWORK_ERROR);
    }

    public static <Data> ApiResponseWithJava<Data> otherError(String message, Data data) {
        return new ApiResponseWithJava<Data>(-1, message, "", data, Status.OTHER_ERROR);
    }

    public static <Data> void create(Response<Data> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                int errCode = response.code();
            }
        }
    }

    /**
     * Delegates with the message "success" and an empty request id.
     */
    public static <Data> ApiResponseWithJava<Data> success(Data data) {
        return success("success", "", data);
    }

    /**
     * Always sets code 0 and picks the status from the payload. Example: null gives EMPTY and an
     * empty ArrayList gives EMPTY. A list with two items gives SUCCESS, and any non-list object,
     * even an empty string, gives SUCCESS.
     */
    public static <Data> ApiResponseWithJava<Data> success(String message, String requestId, Data data) {
        if (data == null) {
            return new ApiResponseWithJava<Data>(0, message, requestId, data, Status.EMPTY);
        }
        if (data instanceof List) {
            Status status = ((List<Data>) data).isEmpty() ? Status.EMPTY : Status.SUCCESS;
            return new ApiResponseWithJava<Data>(0, message, requestId, data, status);
        }

        return new ApiResponseWithJava<Data>(0, message, requestId, data, Status.SUCCESS);
    }

    /**
     * The only error factory that keeps a code supplied by the caller. Its request id is empty.
     */
    public static <Data> ApiResponseWithJava<Data> apiError(int errCode, String message, Data data) {
        return new ApiResponseWithJava<Data>(errCode, message, "", data, Status.API_ERROR);
    }

    public static <Data> ApiResponseWithJava<Data> loading(@Nullable Data data) {
        return new ApiResponseWithJava<Data>(-1, "loading", "", data, Status.LOADING);
    }

    public boolean isApiError() {
        return status == Status.API_ERROR;
    }

    /**
     * True for SUCCESS or EMPTY, so an empty result counts as finished. LOADING and the three
     * error statuses give false.
     */
    public boolean isCompleted() {
        return isSuccess() || isEmpty();
    }

    public boolean isEmpty() {
        return status == Status.EMPTY;
    }

    /**
     * Groups the three failure statuses. LOADING, SUCCESS and EMPTY give false.
     */
    public boolean isError() {
        return isOtherError() || isApiError() || isNetworkError();
    }

    public boolean isLoading() {
        return status == Status.LOADING;
    }

    public boolean isNetworkError() {
        return status == Status.NETWORK_ERROR;
    }

    public boolean isOtherError() {
        return status == Status.OTHER_ERROR;
    }

    public boolean isSuccess() {
        return status == Status.SUCCESS;
    }

    // 状态不变，数据变化
    public static <T> ApiResponseWithJava<T> copyStatus(ApiResponseWithJava apiResponse, T newData) {
        // Same as the single-argument copy, but it sets the payload to newData. For example, a
        // List<A> response can become a List<B> while keeping SUCCESS and its message.
        ApiResponseWithJava<T> response = new ApiResponseWithJava<>();
        response.errorCode = apiResponse.errorCode;
        response.message = apiResponse.message;
        response.requestId = apiResponse.requestId;
        response.status = apiResponse.status;
        response.data = newData;
        return response;
    }

    @Override
    public String toString() {
        return "ApiResponseWithJava{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", requestId='" + requestId + '\'' +
                ", data=" + data +
                ", status=" + status +
                '}';
    }


}
