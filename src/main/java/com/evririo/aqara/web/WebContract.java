/*
 * Extends the base web contract with page control. The view loads a URL together with a cookie and
 * shows messages, loading, errors and closing. The presenter adds reload, back navigation, cache
 * clearing, cookie syncing and release.
 */
package com.evririo.aqara.web;

/**
 * @Description: 互动Web展示
 */
public interface WebContract {
    interface IWebView extends BaseWebContract.View {

        void loadPage(String url, String cookie);

        void showMessage(String message);

        void showLoading2();

        void showError(int code, String msg);

        /**
         * 关闭页面
         */
        void finishPage();
    }

    interface IWebPresenter<T extends IWebView> extends BaseWebContract.Presenter<T> {

        void reload();

        void goBack();

        void clearCache();

        void syncCookies(String cookieUrl, String value);

        void release();
    }
}
