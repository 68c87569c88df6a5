/*
 * Holds a presenter's view, by weak reference unless a subclass turns that off, and gives
 * subclasses a context, an attach check and error forwarding. BaseFragment calls attachView in
 * onCreate and destroy in onDestroy.
 */
package com.evririo.aqara.application.base;

import android.content.Context;

import com.drabevan.module.camera.exception.ResponseError;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<T extends IBaseView> implements IBasePresenter<T> {

    public CompositeDisposable disposables = new CompositeDisposable();

    public WeakReference<T> viewWeakRef;
    public T view;

    public BasePresenter() {

    }

    @Override
    public void destroy() {
        // Disposes only when something was added, so an unused set stays open.
        if (viewWeakRef != null)
            viewWeakRef.clear();

        if (disposables.size() > 0) {
            disposables.dispose();
        }
    }

    @Override
    public void attachView(T view) {
        if (useWeakReference()) {
            viewWeakRef = new WeakReference<>(view);
        } else this.view = view;
        onViewAttached();
    }


    public Context getContext() {
        if (getView() != null) {
            return getView().getViewContext();
        } else return null;
    }

    /**
     * The weak reference is read only while useWeakReference is true; otherwise the strong field
     * is returned.
     */
    public T getView() {
        if (viewWeakRef != null && useWeakReference()) {
            return viewWeakRef.get();
        }
        return view;
    }

    public void handleError(Throwable throwable) {
        if (throwable instanceof ResponseError) {
            if (isViewAttached()) {
                getView().showErrorInfo(((ResponseError) throwable).getCode(), throwable.getMessage());
            }
        }
    }

    public void onViewAttached() {
    }

    public boolean useWeakReference() {
        return true;
    }

    /**
     * False once the view is collected or, for BaseFragment, no longer has an activity.
     */
    public boolean isViewAttached() {
        return getView() != null && getView().getViewContext() != null;
    }
}
