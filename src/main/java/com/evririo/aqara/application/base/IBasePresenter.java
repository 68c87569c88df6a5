/*
 * BaseFragment calls attachView in onCreate and destroy in onDestroy.
 */
package com.evririo.aqara.application.base;

public interface IBasePresenter<T extends IBaseView> {

    void destroy();

    void attachView(T view);

}
