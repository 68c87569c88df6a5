/*
 * Drives a dark-themed overview screen for one camera, in which each row is a GalleryManagerItem
 * taken from a per-model map and given a thumbnail from the newest local file or from a remote
 * clip. On every start, image permissions are requested; once granted, queryData loads the local
 * thumbnail and starts one remote fetch per eligible row. An empty fetch falls through to the
 * row's next tab type set, while a non-empty one downloads the first clip through AWSManager and
 * then points the row icon at the cached snapshot path. managerItems is shared by the click
 * handler, the fetch chain and the adapter. A row's loadingDismissed flag controls both its
 * spinner and whether clicks on it are handled.
 */
package com.drabevan.module.camera.aqara.settingpage;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.drabevan.commonui.dialog.CustomAlertDialog;
import com.drabevan.external.http.ApiResponseWithJava;
import com.evririo.aqara.application.utils.Callback;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.album.GalleryData;
import com.drabevan.module.camera.album.GallerySetData;
import com.drabevan.module.camera.aqara.album.AlbumFragment;
import com.drabevan.module.camera.aqara.album.entity.TabEntity;
import com.drabevan.module.camera.aqara.album.repository.CameraAlbumRepository;
import com.drabevan.module.camera.base.ui.BaseBackStackFragment;
import com.drabevan.module.camera.config.AlbumConfigEntity;
import com.drabevan.module.camera.config.AlbumStartUtils;
import com.drabevan.module.camera.ui.titlebar.TitleBar;
import com.drabevan.module.camera.utils.AWSManager;
import com.drabevan.module.camera.utils.AwsSpec;
import com.drabevan.module.camera.utils.CameraLocalStoreUtil;
import com.drabevan.module.camera.utils.JumpToPageUtil;
import com.drabevan.module.camera.utils.TransferListener;
import com.drabevan.module.permission.PermissionsManagerKt;
import com.drabevan.module.permission.utils.PermissionUtils;
import com.drabevan.module.position.model.manager.PositionHelper;
import com.uber.autodispose.AutoDispose;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.drakeet.multitype.MultiTypeAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pub.devrel.easypermissions.EasyPermissions;

public class GalleryManageFragment extends BaseBackStackFragment
        implements TitleBar.OnLeftClickListener,
        EasyPermissions.PermissionCallbacks {

    public TitleBar titleBar;

    public RecyclerView recyclerView;

    /**
     * Holds the row objects from managerItems in map order; each redraw finds its position with
     * indexOf on the adapter's item list.
     */
    public MultiTypeAdapter adapter = new MultiTypeAdapter();

    /**
     * Filled from the per-model map in initView, with LinkedHashMap keeping that map's order as
     * the row order. Key 0 is the row loadLocalFiles fills, and key 1 is the row queryData marks
     * ready without a fetch.
     */
    public Map<Integer, GalleryManagerItem> managerItems = new LinkedHashMap<>();

    /**
     * Released in onDestroy, so any transfer started by startTransfer is tied to this fragment's
     * life.
     */
    public AWSManager awsManager = AWSManager.getInstance();

    public String deviceId;

    public String deviceModel;

    /**
     * Both flags come from the arguments and are passed unchanged into AlbumConfigEntity when a
     * row opens the album.
     */
    public boolean isShared;
    public boolean isOrientation;

    public CameraAlbumRepository cameraAlbumRepository = new CameraAlbumRepository();

    /**
     * Built lazily by showPermissionDialog and reused afterwards; onPermissionsGranted dismisses
     * it if it is still showing.
     */
    public CustomAlertDialog permissionDialog;


    /**
     * Reads deviceModel and recyclerView, so it must run after onViewCreated has read the
     * arguments and found the views.
     */
    private void initView() {
        titleBar.setOnLeftClickListener(this::onBackClick);
        Map<Integer, GalleryManagerItem> temp =
                AlbumStartUtils.Companion.getGalleryManagerTypeMap(deviceModel);
        managerItems.putAll(temp);
        GalleryManagerBinder binder = new GalleryManagerBinder(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows are recognised by the tag the binder sets on each item view, so this single
                // listener serves every row.
                if (v.getTag() instanceof GalleryManagerItem) {
                    GalleryManagerItem item = (GalleryManagerItem) v.getTag();
                    // Clicks are ignored while a row is still loading; loadingDismissed starts
                    // false and becomes true through refreshItem, dismissItemLoading or queryData.
                    if (!item.isLoadingDismissed()) {
                        return;
                    }
                    ArrayList<TabEntity> data = item.getTabEntities();
                    // Every row other than type 1 opens AlbumFragment with this initial type set
                    // together with all of the row's tabs.
                    Set<Integer> initType = Collections.singleton(-1);
                    // Rows of type 1 open the all-camera page instead, which needs the current
                    // position; with no position yet, the click does nothing.
                    if (item.getType() == 1) {
                        String position = PositionHelper.getInstance().getCurrentPosition().getValue();
                        if (position == null) {
                            return;
                        }
                        JumpToPageUtil.Companion.jumpToCameraAllFragment(deviceId, position);
                    } else {
                        AlbumConfigEntity config = new AlbumConfigEntity(deviceId, deviceModel,
                                data, initType, isShared, isOrientation);
                        AlbumFragment.Companion.launch(GalleryManageFragment.this, config);
                    }


                }
            }
        });
        configureAnimator();
        recyclerView.setAdapter(adapter);
        adapter.register(GalleryManagerItem.class, binder);
        // The adapter gets a fixed list of the current row objects. Later changes to managerItems
        // keys do not reach it, but setter changes on those same objects appear after
        // notifyItemChanged.
        adapter.setItems(Arrays.asList(managerItems.values().toArray()));

    }

    /**
     * Sets every animation duration to zero and turns off change animations, so the frequent
     * notifyItemChanged calls from progress updates redraw a row in place without a crossfade. The
     * cast assumes the RecyclerView's animator is a SimpleItemAnimator.
     */
    private void configureAnimator() {
        recyclerView.getItemAnimator().setAddDuration(0L);
        recyclerView.getItemAnimator().setChangeDuration(0L);
        recyclerView.getItemAnimator().setMoveDuration(0L);
        recyclerView.getItemAnimator().setRemoveDuration(0L);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }


    @Override
    public int getResLayoutId() {
        return R.layout.lm_camera_gallery_manage_fragment;
    }

    public final void onReady() {

    }

    @Override
    public boolean isContainerFragment() {
        return false;
    }

    @Override
    public boolean isDarkMode() {
        return true;
    }

    @Override
    public void onLeftClick() {

    }


    /**
     * EasyPermissions reports a grant here through onRequestPermissionsResult; the same data load
     * as in onStart's grant callback then runs.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        queryData();
    }


    /**
     * Synchronized on the fragment, so that calls from the transfer listener and from
     * startTransfer do not interleave. Rows of type 1 keep their fixed drawable, and only other
     * rows get the cache path built from the clip's path and snapshot name.
     */
    public final synchronized void updateSnapshot(Set<Integer> tabType, GalleryData data) {
        // Nothing to update before initView has filled the map, or once the fragment is detached,
        // since getActivity is needed for the cache path.
        if (managerItems.size() == 0) {
            return;
        }
        if (getActivity() == null || !isAdded()) {
            return;
        }

        GalleryManagerItem item = findItemByType(tabType);

        if (item != null && item.getType() != 1) {
            item.setIconUrl(awsManager.buildCachePath(getActivity(),
                    data.getPath(),
                    data.getSnapshotName()));
        }
        // Runs even when no icon was set, so the row's spinner is still hidden and the row becomes
        // clickable.
        refreshItem(tabType);


    }

    /**
     * Only flips the flag without redrawing the row; refreshItem pairs this with a notify.
     */
    public final void dismissItemLoading(Set<Integer> tabType) {
        if (getActivity() == null || !isAdded()) {
            return;
        }

        GalleryManagerItem item = findItemByType(tabType);
        if (item != null) {
            item.setLoadingDismissed(true);
        }
    }

    /**
     * Ends a row's loading state and redraws it. Each path of the fetch chain, whether error,
     * empty, failed download or finished download, ends here, directly or through updateSnapshot.
     */
    public final void refreshItem(Set<Integer> tabType) {
        dismissItemLoading(tabType);
        GalleryManagerItem item = findItemByType(tabType);
        if (item != null) {
            adapter.notifyItemChanged(adapter.getItems().indexOf(item));
        }
    }

    @Override
    public void onDestroy() {
        // Releases the shared AWSManager before the fragment's own teardown.
        awsManager.release();
        super.onDestroy();
    }

    /**
     * Only the first clip in the list is downloaded; onRemoteVideosLoaded calls this only when
     * that list has at least one entry.
     */
    public final void startTransfer(GallerySetData data, Set<Integer> typeSet) {
        if (getActivity() == null) {
            return;
        }
        GalleryData file = data.getCameraFileList().get(0);
        GalleryManagerItem item = findItemByType(typeSet);
        AwsSpec spec = file.getAwsSpec();
        // A clip without its own AwsSpec falls back to the credentials, region, bucket and
        // endpoint carried by the whole set.
        if (spec == null) {
            spec = new AwsSpec(data.getAwsAccessKey(),
                    data.getAwsSecretKey(),
                    data.getSessionToken(),
                    data.getRegion(),
                    data.getBucketName(),
                    data.getEndpoint());
        }
        AwsSpec finalSpec = spec;
        // On error the listener just ends the row's loading state. On success it sets the row icon
        // through updateSnapshot.
        int downloadId = awsManager.downloadVideoV2WithCallback(getActivity().getApplicationContext(), finalSpec, file.getPath(), file.getSnapshotName(), file.getKey(), new TransferListener() {
            @Override
            public void onError(int error, Exception exception) {
                refreshItem(typeSet);
            }

            @Override
            public void onSuccess(int id) {
                updateSnapshot(typeSet, file);
            }
        }, new Callback<Pair<String, Integer>>() {
            @Override
            public void onSuccess(Pair<String, Integer> result) {
                // Posted to the UI thread, where attachment is checked again because the fragment
                // may have been detached while the transfer ran.
                ThreadUtils.runOnUiThread(() -> {
                    if (getActivity() == null || !isAdded()) {
                        return;
                    }
                    if (result.first != null) {
                        // Progress reported for any other name is ignored, so only this clip's
                        // snapshot moves this row's progress bar.
                        if (result.first.equals(file.getSnapshotName())) {
                            if (item != null) {
                                item.setProgress(result.second);
                                adapter.notifyItemChanged(adapter.getItems().indexOf(item));
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailed(int code, @NotNull String message) {

            }
        });

        // A return of -2 is treated as already done: updateSnapshot runs at once rather than
        // waiting for the listener.
        if (downloadId == -2) {
            updateSnapshot(typeSet, file);
        } else {
            // For any other id the spinner shows and clicks are blocked until the listener calls
            // refreshItem or updateSnapshot.
            if (item != null) {
                item.setLoadingDismissed(false);
            }
        }
    }

    /**
     * Picks the most recently modified local file for the key 0 row. For files modified at 100,
     * 300 and 200, the loop keeps 300. On equal times the first one wins, because the comparison
     * is strict.
     */
    public final void loadLocalFiles() {
        GalleryManagerItem item = managerItems.get(0);
        if (item == null) {
            return;
        }
        // Cleared first, so with no local files the icon stays empty and the binder shows the
        // default drawable.
        item.setIconUrl(null);
        List<File> files = CameraLocalStoreUtil.listCameraFiles(deviceId);
        File file = null;
        if (files.size() > 0) {
            for (File f : files) {
                if (file == null) {
                    file = f;
                } else {
                    if (file.lastModified() < f.lastModified()) {
                        file = f;
                    }
                }
            }
            item.setIconUrl(file.getAbsolutePath());
        }
        // The redraw goes through findItemByType with the type set {999}, not through the key 0
        // used above.
        refreshItem(Collections.singleton(999));
    }


    /**
     * Starts the fetch chain for the type set {6} directly, without going through a row's first
     * tab.
     */
    public final void loadDefaultVideos() {
        fetchRemoteVideos(Collections.singleton(6));
    }

    /**
     * Returns the first row, in map order, that has any tab whose typeIds equal the given set
     * under Set.equals, so the element order does not matter. Returns null when the fragment is
     * detached, which makes every caller's lookup-based work stop.
     */
    public final GalleryManagerItem findItemByType(Set<Integer> typeSet) {

        if (getActivity() == null || !isAdded()) {
            return null;
        }
        for (Map.Entry<Integer, GalleryManagerItem> pair : managerItems.entrySet()) {
            GalleryManagerItem managerItem = pair.getValue();
            for (TabEntity entity :
                    managerItem.getTabEntities()) {
                if (entity.getTypeIds().equals(typeSet)) {
                    return managerItem;
                }
            }
        }
        return null;
    }


    public final void onBackClick() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so data is queried again each time the screen returns. The denial
        // callback does nothing here; a denial reported through EasyPermissions shows the settings
        // dialog instead.
        PermissionsManagerKt.requestImagePermissionsKt(_mActivity, perms -> {
            queryData();
            return null;
        }, perms -> {
            return null;
        }, true);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so that EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }



    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These keys must match the ones written by newInstance; the fragment expects its
        // arguments to have been set there.
        deviceId = getArguments().getString("did");
        deviceModel = getArguments().getString("model");
        isShared = getArguments().getBoolean("isShared");
        isOrientation = getArguments().getBoolean("isOrientation");
        titleBar = view.findViewById(R.id.title_bar_container);
        recyclerView = view.findViewById(R.id.rvAlbum);
        initView();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        showPermissionDialog();
    }

    /**
     * Both handlers receive typeSet, so the result maps back to the row that asked for it. The
     * subscription is bound through AutoDispose to getMScopeProvider, so results arriving after
     * that scope ends are dropped.
     */
    public final void fetchRemoteVideos(Set<Integer> typeSet) {
        cameraAlbumRepository.getRemoteVideoList(deviceId, deviceModel, typeSet, 0)
                .as(AutoDispose.autoDisposable(getMScopeProvider()))
                .subscribe((it) -> onRemoteVideosLoaded(typeSet, it),
                        (it) -> onRemoteVideosError(typeSet, it)
                );
    }

    /**
     * A failed request only ends the row's loading state; nothing is retried.
     */
    public final void onRemoteVideosError(Set<Integer> typeSet, Throwable throwable) throws Exception {
        refreshItem(typeSet);
    }

    /**
     * Walks the row's tabs in order until one returns clips. If tabs have typeIds {A}, {B} and {C}
     * and {A} comes back empty, {B} is fetched next. If {C} is empty, no tab follows it, so the
     * row just stops loading.
     */
    public final void onRemoteVideosLoaded(Set<Integer> typeSet, ApiResponseWithJava<GallerySetData> it) throws Exception {
        // Intermediate loading emissions are skipped; only the final state is handled.
        if (it.isLoading()) {
            return;
        }

        // A failure that is not flagged empty ends loading. An empty response goes down the same
        // path as success, where data may be null.
        if (!it.isSuccess() && !it.isEmpty()) {
            refreshItem(typeSet);

        } else {
            GallerySetData data = it.data;
            if (data == null || data.getCameraFileList().size() <= 0) {
                GalleryManagerItem item = findItemByType(typeSet);
                if (item != null) {
                    TabEntity targetEntity = null;
                    TabEntity lastEntry = null;
                    // Finds the entity just after the one whose typeIds equal typeSet; lastEntry
                    // trails the loop by one element.
                    for (TabEntity entity : item.getTabEntities()) {
                        if (lastEntry != null) {
                            if (lastEntry.getTypeIds().equals(typeSet)) {
                                targetEntity = entity;
                                break;
                            }
                        }
                        lastEntry = entity;
                    }
                    if (targetEntity == null) {
                        refreshItem(typeSet);
                    } else {
                        fetchRemoteVideos(targetEntity.getTypeIds());
                    }
                }
            } else {
                // Download the snapshot of the first clip.
                startTransfer(data, typeSet);
            }
        }
    }

    public final void queryData() {
        loadLocalFiles();
        // The key 1 row never fetches remotely, so it is marked ready here to make it clickable at
        // once.
        GalleryManagerItem defaultItem = managerItems.get(1);
        if (defaultItem != null) {
            defaultItem.setLoadingDismissed(true);
        }

        for (Map.Entry<Integer, GalleryManagerItem> pair : managerItems.entrySet()) {
            GalleryManagerItem item = pair.getValue();
            // Rows of type 0 and 1 get no remote fetch. Other rows start with their first tab
            // only, and later tabs are reached through the fallback in onRemoteVideosLoaded.
            if (item.getType() != 0
                    &&
                    item.getType() != 1) {
                TabEntity curTabEntity = null;
                if (item.getTabEntities().isEmpty()) {
                    curTabEntity = null;
                } else {
                    curTabEntity = item.getTabEntities().get(0);
                }
                if (curTabEntity != null) {
                    fetchRemoteVideos(curTabEntity.getTypeIds());
                }
            }
        }
    }

    public final void onTypeChanged(int type) {

    }

    /**
     * Builds the dialog once and reuses it. Cancel only dismisses it, and the right button opens
     * the app's permission settings before dismissing.
     */
    public final void showPermissionDialog() {
        if (!isAdded()) {
            return;
        }

        if (permissionDialog == null) {
            permissionDialog = new CustomAlertDialog.Builder(getActivity())
                    .title(getString(2132019851))
                    .content(getString(2132019041))
                    .addLeftListener(getString(R.string.Cancel), (view, dialog) -> {
                        permissionDialog.dismiss();
                    })
                    .addRightListener(getString(2132019663), view -> {
                        PermissionUtils.showPermissionSettingPage(getContext());
                        permissionDialog.dismiss();
                    })
                    .build();
        }

        // Avoids showing the same dialog twice when several denials arrive.
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    /**
     * Stores the device id, model and two flags under the keys that onViewCreated reads back.
     */
    public static GalleryManageFragment newInstance(String did, String model, boolean isShared, boolean isOrientation) {
        GalleryManageFragment fragment = new GalleryManageFragment();
        Bundle args = new Bundle();
        args.putString("did", did);
        args.putString("model", model);
        args.putBoolean("isShared", isShared);
        args.putBoolean("isOrientation", isOrientation);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mutable row state shared by the fragment and GalleryManagerBinder. The fragment changes
     * these fields in place and calls notifyItemChanged so the binder redraws the row.
     */
    public static class GalleryManagerItem {
        public int type;
        public String iconUrl;
        public String name;
        public int progress = 0;

        /**
         * Starts false, so a new row shows its progress bar and ignores clicks until a load path
         * marks it done.
         */
        public boolean loadingDismissed = false;

        public String getIconUrl() {
            return iconUrl;
        }

        public String getName() {
            return name;
        }

        public int getProgress() {
            return progress;
        }

        public ArrayList<TabEntity> getTabEntities() {
            return tabEntities;
        }

        public int getType() {
            return type;
        }

        /**
         * Order matters: queryData fetches the first entry, and onRemoteVideosLoaded falls through
         * to each next entry when a fetch returns nothing.
         */
        public ArrayList<TabEntity> tabEntities = new ArrayList<>();

        public boolean isLoadingDismissed() {
            return loadingDismissed;
        }

        public void setLoadingDismissed(boolean loadingDismissed) {
            this.loadingDismissed = loadingDismissed;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public void setTabEntities(ArrayList<TabEntity> tabEntities) {
            this.tabEntities = tabEntities;
        }

        public GalleryManagerItem(int type, String name, String iconUrl) {
            this.type = type;
            this.iconUrl = iconUrl;
            this.name = name;
        }
    }
}
