/*
 * Operations a presenter calls on its view: loading and progress dialogs, success and error
 * feedback, error-code routing, and the Context to use. BaseFragment implements all of them, and
 * BasePresenter.isViewAttached treats a null getViewContext as a view that is gone.
 */
package com.evririo.aqara.application.base;

import android.content.Context;

import androidx.annotation.Nullable;

public interface IBaseView {

    void showSuccessToast();

    void showErrorTip();

    void showNormalToast(CharSequence text);

    /**
     * 控制是否可以取消弹窗
     * @param cancelable 可以取消
     */
    void showLoadingWithCancelable(boolean cancelable);

    /**
     * @param progress 当前进度
     */
    void showLoadingProgress(int progress);

    void showSuccessText(CharSequence text);

    /**
     * 显示错误提示，并执行errorCode处理逻辑 ({@link ErrorCode})
     * @param errorCode 错误码
     * @param msg 错误信息
     */
    void showErrorInfo(int errorCode, @Nullable String msg);

    void handleErrorCode(int errorCode, @Nullable String msg);

    void showLoading();

    void showProgressLoading(String content, int progressType);

    void showProgressInfo(String content, int progressType);

    Context getViewContext();

}
