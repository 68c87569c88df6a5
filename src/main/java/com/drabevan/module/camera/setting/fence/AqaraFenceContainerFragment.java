/*
 * Hosts the fence area screen as a child of this fragment and resets it on request. newInstance
 * stores the camera entity under "camera_entity", and onCreate passes the same arguments Bundle to
 * a new FenceAreaFragment loaded as the root of fence_container. Back presses pop child entries
 * while more than one is stacked. A Boolean event on LIVE_KEY_FENCE_BACK clears the whole child
 * back stack and loads a fresh FenceAreaFragment with the same arguments.
 */
package com.drabevan.module.camera.setting.fence;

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
import com.drabevan.external.base.ui.fragment.BaseFragment;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.RootFragment;

@Route(path = "/lm_camera/CAMERA_AQARA_FENCE_CONTAINER_FRAGMENT")
public class AqaraFenceContainerFragment extends BaseFragment implements RootFragment {

    public static AqaraFenceContainerFragment newInstance(CameraEntity entity) {
        AqaraFenceContainerFragment fragment = new AqaraFenceContainerFragment();
        Bundle args = new Bundle();
        args.putParcelable("camera_entity", entity);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getResLayoutId() {
        return R.layout.fragment_aqara_fence_container;
    }

    @Override
    public boolean onBackPressedSupport() {
        // With one entry or none, returns false so the back press is handled elsewhere instead of
        // emptying the container.
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            popChild();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation; after recreation the saved child fragments are restored
        // from state, and loading again would add a second root.
        if (savedInstanceState == null) {
            FenceAreaFragment fenceAreaFragment = new FenceAreaFragment();
            fenceAreaFragment.setArguments(getArguments());
            loadRootFragment(R.id.fence_container, fenceAreaFragment);
        }
    }

    @Override
    public  View onCreateView(@NonNull  LayoutInflater inflater, @Nullable  ViewGroup container, @Nullable  Bundle savedInstanceState) {
        AppLog.INSTANCE.d(AqaraFenceContainerFragment.class,"GROUP_CAMERA","onCreateView =");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        AppLog.INSTANCE.d(AqaraFenceContainerFragment.class,"GROUP_CAMERA","onDestroy =");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        AppLog.INSTANCE.d(AqaraFenceContainerFragment.class,"GROUP_CAMERA","onDestroyView =");
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppLog.INSTANCE.d(AqaraFenceContainerFragment.class,"GROUP_CAMERA","onViewCreated =");
        // Registered with this fragment as lifecycle owner, so delivery follows this fragment's
        // lifecycle.
        LiveEventBus.get("LIVE_KEY_FENCE_BACK",Boolean.class)
                .observe(this,backObserver);
    }

    public Observer<Boolean> backObserver = aBoolean -> onFenceBack(aBoolean);

    /**
     * The event value is ignored, so any post triggers the reset. popBackStack with a null name
     * and POP_BACK_STACK_INCLUSIVE removes every entry, then a new root is loaded with the same
     * arguments.
     */
    private void onFenceBack(Boolean aBoolean) {
        int backStackEntryCount = getChildFragmentManager().getBackStackEntryCount();
        AppLog.INSTANCE.d(AqaraFenceContainerFragment.class,"GROUP_CAMERA","count ="+backStackEntryCount);
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        AppLog.INSTANCE.logE(AqaraFenceContainerFragment.class,"GROUP_CAMERA","observer =");
        FenceAreaFragment fenceAreaFragment = new FenceAreaFragment();
        fenceAreaFragment.setArguments(getArguments());
        loadRootFragment(R.id.fence_container, fenceAreaFragment);
    }
}
