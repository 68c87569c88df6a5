/*
 * Hosts the camera module's child pages inside one container view, picking the first page when the
 * fragment is first created. Creation reads the CameraEntity passed under the "config" argument,
 * asks the shared GuideManager whether a guide is due, and loads either a guide page or
 * CameraFragment into main_container. A system-back event delivered through LiveEventBus resets
 * the child stack to a fresh CameraFragment, while the device back key pops child pages one at a
 * time. The same argument Bundle is handed to each child page.
 */
package com.drabevan.module.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.drabevan.api.camera.CameraEntity;
import com.drabevan.camera.log.AppLog;
import com.drabevan.common.service.manager.GuideManager;
import com.drabevan.external.base.ui.fragment.BaseFragment;
import com.drabevan.module.camera.config.CameraPageConfigEntity;
import com.drabevan.module.camera.widget.guide.GuideSetting2Fragment;
import com.drabevan.module.camera.widget.guide.GuideWelcomeFragment;
import com.evririo.aqara.statistics.Statistics;

@Route(path = "/lm_camera/AQARA_CAMERA_FRAGMENT")
public class AqaraCameraContainerFragment extends BaseFragment implements RootFragment {

    /**
     * Held in a field so the same observer instance is registered in onViewCreated; the Boolean
     * payload is passed on but onSystemBack does not read it.
     */
    public Observer<Boolean> systemBackObserver = value -> onSystemBack(value);

    public static AqaraCameraContainerFragment newInstance(CameraEntity cameraEntity) {

        Bundle args = new Bundle();
        // The key must match the one onCreate checks with containsKey; a null entity is stored as
        // is and later leads straight to CameraFragment.
        args.putParcelable("config", cameraEntity);
        AqaraCameraContainerFragment fragment = new AqaraCameraContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // System back: clear the child back stack and show the camera page again
    public final void onSystemBack(Boolean value) {
        int count = getChildFragmentManager().getBackStackEntryCount();
        AppLog.INSTANCE.d(AqaraCameraContainerFragment.class, "GROUP_CAMERA", "count =" + count);
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            // Popping with a null name and the inclusive flag removes every child back stack
            // entry, so the new root is not loaded on top of old pages.
            getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        AppLog.INSTANCE.logE(AqaraCameraContainerFragment.class, "GROUP_CAMERA", "observer =");
        CameraFragment cameraFragment = new CameraFragment();
        cameraFragment.setArguments(getArguments());
        loadRootFragment(R.id.main_container, cameraFragment);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_camera_container;
    }

    @Override
    public boolean onBackPressedSupport() {
        int count = getChildFragmentManager().getBackStackEntryCount();
        // Only pops while more than one entry exists, keeping the bottom page. For example, a
        // count of 2 pops to 1 and returns true; a count of 1 or 0 returns false, so the back
        // press is left to the host.
        if (count > 1) {
            popChild();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On restore the child FragmentManager brings back its own fragments, so adding a root
        // page again here would stack a duplicate.
        if (savedInstanceState == null) {
            CameraEntity cameraEntity = null;
            Bundle bundle = getArguments();
            if (bundle != null) {
                if (bundle.containsKey("config")) {
                    //参数
                    cameraEntity = bundle.getParcelable("config");
                }
            }
            // A missing bundle, a missing key or a null entity all skip the guide check and fall
            // through to CameraFragment.
            if (null != cameraEntity) {
                //判断是否需要进入Guide
                AppLog.INSTANCE.d(AqaraCameraContainerFragment.class, "GROUP_CAMERA","mode ="+cameraEntity.getModel() +"  deviceName="+cameraEntity.getDeviceName()+"  cameraEntity="+cameraEntity.toString());
                String mode = cameraEntity.getModel();
                String lanuage = cameraEntity.getLanguage();
                String did = cameraEntity.getDid();
                boolean isShare = cameraEntity.isShared(); //是否共享设备
                boolean isFormWifi = cameraEntity.isFromNetworkAccess();

                GuideManager manager = GuideManager.INSTANCE;
                // The language and network-access flag are stored on the shared GuideManager
                // singleton before the guide decision is made.
                manager.setLanguage(lanuage);
                manager.setFromNetworkAccess(isFormWifi);
                AppLog.INSTANCE.d(AqaraCameraContainerFragment.class, "GROUP_CAMERA","mode ="+mode +"  did="+did+"  lanuage="+lanuage);
                if (manager.isNeedShowGuide(mode, getActivity(), did, isShare)) {
                    // E1 models start at GuideSetting2Fragment built from the entity, while every
                    // other model starts at GuideWelcomeFragment with the raw arguments.
                    if(CameraPageConfigEntity.Companion.isE1(mode)){
                        loadRootFragment(R.id.main_container, GuideSetting2Fragment.newInstance(cameraEntity));
                    }else{
                        GuideWelcomeFragment guideWelcomeFragment = new GuideWelcomeFragment();
                        guideWelcomeFragment.setArguments(getArguments());
                        loadRootFragment(R.id.main_container, guideWelcomeFragment);
                    }
                    // Returning here keeps CameraFragment from being loaded as well as the guide.
                    return;
                }
            }
            // Reached when no entity is given or no guide is needed.
            CameraFragment cameraFragment = new CameraFragment();
            cameraFragment.setArguments(getArguments());
            loadRootFragment(R.id.main_container, cameraFragment);
            Statistics.ignoreAutoTrackFragment(AqaraCameraContainerFragment.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppLog.INSTANCE.d(AqaraCameraContainerFragment.class, "GROUP_CAMERA_LIFE", "onCreateView =");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        AppLog.INSTANCE.d(AqaraCameraContainerFragment.class, "GROUP_CAMERA_LIFE", "onDestroy =");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        AppLog.INSTANCE.d(AqaraCameraContainerFragment.class, "GROUP_CAMERA_LIFE", "onDestroyView =");
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppLog.INSTANCE.d(AqaraCameraContainerFragment.class, "GROUP_CAMERA_LIFE", "onViewCreated =");
        // Observation is tied to this fragment's lifecycle, and the observer is registered each
        // time the view is created.
        LiveEventBus.get("LIVE_KEY_SYSTEM_BACK", Boolean.class).observe(this, systemBackObserver);

    }
}
