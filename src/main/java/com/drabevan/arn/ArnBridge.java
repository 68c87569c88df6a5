package com.drabevan.arn;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.drabevan.arn.base.BaseReactFragment;
import com.drabevan.arn.base.BridgeMediator;

import java.lang.ref.WeakReference;

/**
 * The process-wide state of the RN host: the application, the RN page in front (its fragment and the
 * bridge it offers to the native modules), how many RN pages are open, and the page's device.
 */
public class ArnBridge {
    public static final ArnBridge instance = new ArnBridge();

    public static ArnBridge getInstance() {
        return instance;
    }

    private Application context;
    private BridgeMediator currentBridge;
    private WeakReference<Fragment> currentFragmentRf = new WeakReference<>(null);
    private WeakReference<Object> fullScreenViewReference = new WeakReference<>(null);
    private int pageRef;
    private String currentDid;
    private String currentModel;
    private boolean supportLoadingBack = true;

    public void init(Application application) {
        context = application;
    }

    public Application getContext() {
        return context;
    }

    public BridgeMediator getCurrentBridge() {
        return currentBridge;
    }

    public WeakReference<Fragment> getCurrentFragmentRf() {
        return currentFragmentRf;
    }

    public WeakReference<Object> getFullScreenViewReference() {
        return fullScreenViewReference;
    }

    public void setFullScreenViewReference(WeakReference<Object> reference) {
        fullScreenViewReference = reference;
    }

    /** The number of RN pages whose view exists. */
    public int getPageRef() {
        return pageRef;
    }

    public String getCurrentDid() {
        return currentDid;
    }

    public String getCurrentModel() {
        return currentModel;
    }

    public boolean getSupportLoadingBack() {
        return supportLoadingBack;
    }

    public void setSupportLoadingBack(boolean supportLoadingBack) {
        this.supportLoadingBack = supportLoadingBack;
    }

    /** A large screen (sw600dp and up) shows RN pages as pads do. */
    public boolean isPadMode() {
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public int getRnPageWidth() {
        Fragment fragment = currentFragmentRf.get();
        if (fragment != null && fragment.getView() != null && fragment.getView().getWidth() > 0) {
            return fragment.getView().getWidth();
        }
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getRnPageHeight() {
        Fragment fragment = currentFragmentRf.get();
        if (fragment != null && fragment.getView() != null && fragment.getView().getHeight() > 0) {
            return fragment.getView().getHeight();
        }
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public void onFragmentViewCreated(BaseReactFragment fragment) {
        pageRef++;
        onFragmentViewResumed(fragment);
    }

    /** The page in front becomes the current one: its bridge and device serve the native modules. */
    public void onFragmentViewResumed(BaseReactFragment fragment) {
        currentFragmentRf = new WeakReference<>(fragment);
        currentBridge = fragment.getBridgeInstance();
        currentDid = fragment.getInputDeviceId();
        currentModel = fragment.getInputDeviceModel();
    }

    public void onFragmentViewDestroy(BaseReactFragment fragment) {
        if (pageRef > 0) pageRef--;
        if (currentFragmentRf.get() == fragment) {
            currentFragmentRf = new WeakReference<>(null);
            currentBridge = null;
        }
    }

    /** An event to the JS of the page in front; dropped when no page is open. */
    public void sendMessageToRnPage(String eventName, Object data) {
        Fragment fragment = currentFragmentRf.get();
        if (fragment instanceof BaseReactFragment) {
            ((BaseReactFragment) fragment).postReactNativeMessage(eventName, data);
        }
    }
}
