/*
 * Shows one device's locally stored photos and videos as a list grouped by day, with a sticky date
 * header per day and two items per row. From this list the user can jump to a day, open an item,
 * or select and delete items. loadGalleryData reads the device folder into galleryData, and
 * buildItems turns its day map into the shared items list and titleBeanMap. The adapter, the
 * calendar and the click handlers all read those two structures. Edit mode is entered from the
 * title bar and left through exitEditMode, which a successful list update after deletion also
 * calls. A FileObserver and GalleryDeleteEvent keep the list in step with deletions made outside
 * this screen's own delete flow.
 */
package com.drabevan.module.camera.lg.uplusbox.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.FileObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.commonui.dialog.CalendarDialogFragment;
import com.drabevan.commonui.dialog.CustomAlertDialog;
import com.drabevan.commonui.materialcalendarview.CalendarDay;
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView;
import com.drabevan.external.base.ui.activity.BaseActivity;
import com.drabevan.external.utils.DateUtil;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.album.LocalGalleryData;
import com.drabevan.module.camera.album.LocalGallerySetData;
import com.drabevan.module.camera.event.GalleryDeleteEvent;
import com.drabevan.module.camera.lg.uplusbox.ui.localgallery.LocalGalleryDataDateSetBinder;
import com.drabevan.module.camera.ui.adapter.BaseMultiTypeAdapter;
import com.drabevan.module.camera.ui.adapter.StickyHeadersLinearLayoutManager;
import com.drabevan.module.camera.ui.titlebar.TitleBar;
import com.drabevan.module.camera.utils.CameraLocalStoreUtil;
import com.drabevan.module.camera.utils.PageSkipUtils;
import com.drabevan.module.camera.widget.CalendarDialogHelper;
import com.drabevan.module.player.utils.MediaStoreUtils;
import com.uber.autodispose.AutoDispose;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LGLocalGalleryListActivity extends BaseActivity {

    /**
     * Items per row; buildItems slices each day's list into sublists of at most this length.
     */
    private static final int SPAN_COUNT = 2;
    /**
     * 24 hours in milliseconds, 86,400,000; getDateTitle labels a time as yesterday when it lies
     * at most this far before the start of today.
     */
    private static long ONE_DAY_MILLIS = 60 * 60 * 24 * 1000;
    /**
     * Intent extra key for the device id, which picks the local folder that is listed and watched.
     */
    private static final String EXTRA_DID = "did";

    private BaseMultiTypeAdapter adapter;
    private TitleBar titleBar;
    private RecyclerView recyclerView;
    private View placeholderView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView btnDeleteAll;
    private TextView btnDeleteSelected;
    private FrameLayout editLayout;

    /**
     * Binders for the header and row types; each is told the edit mode before a redraw so rows and
     * headers render for the current mode.
     */
    private LocalGalleryTitleBinder titleBinder;
    private LocalGalleryDataDateSetBinder dataBinder;
    private FileObserver fileObserver;

    private boolean inited = false;

    /**
     * Single list instance handed to the adapter in initData, holding headers and DataListPair
     * rows interleaved; buildItems and showGalleryData clear and refill it in place, so replacing
     * the instance would detach the adapter from later updates.
     */
    private Items items = new Items();
    /**
     * Day key to header, rebuilt by buildItems; as a TreeMap its keys iterate in ascending order.
     * Item clicks and calendar picks look headers up by a computed key, so a lookup only hits when
     * that key equals the key from galleryData's day map.
     */
    private Map<Long, LGLocalGalleryTitleBean> titleBeanMap = new TreeMap<>();

    private CalendarDialogFragment calendarDialog;
    private String deviceId;
    private CalendarDialogHelper calendarHelper;
    private CustomAlertDialog alertDialog;

    //编辑模式
    private boolean editMode = false;
    /**
     * Set from the FileObserver callback when a file in the watched folder is deleted; onResume
     * consumes it and reloads once.
     */
    private boolean needsRefresh = false;

    /**
     * Current data set; replaced on each load and read by clicks, deletes and the play screen
     * launch.
     */
    private LocalGallerySetData galleryData;
    /**
     * Items the user has marked in edit mode; the delete-selected action deletes exactly these.
     */
    private List<LocalGalleryData> selectedList = new ArrayList<>();
    /**
     * Snapshot of the items handed to a delete, kept so the list can be updated after the
     * asynchronous delete or a later activity result.
     */
    private List<LocalGalleryData> pendingDeleteList = new ArrayList<>();

    //编辑条
    private ObjectAnimator editLayoutAnimator = null;

    private boolean isDeleting = false;

    /**
     * Starts this screen for a device; the title extra is shown in the title bar and is restored
     * from the intent by exitEditMode.
     */
    public static void launch(Context context, String did, String title) {
        Intent intent = new Intent(context, LGLocalGalleryListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra(EXTRA_DID, did);
        PageSkipUtils.startActivitySafely(context, intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        titleBar = findViewById(R.id.title_bar);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        editLayout = findViewById(R.id.edit_layout);
        recyclerView = findViewById(R.id.recycler_view);
        placeholderView = findViewById(R.id.placeholder_view);
        btnDeleteAll = findViewById(R.id.btn_delete_all);
        btnDeleteSelected = findViewById(R.id.btn_delete_selected);

        btnDeleteAll.setOnClickListener(this::onClick);
        btnDeleteSelected.setOnClickListener(this::onClick);

        deviceId = getIntent().getStringExtra(EXTRA_DID);

        // Pull-to-refresh is off; reloads come from onResume and delete events instead.
        swipeRefreshLayout.setEnabled(false);
        placeholderView.setVisibility(View.GONE);

        titleBar.setImageViewSecondRight(R.drawable.ic_v2_calendar_1);
        titleBar.setImageViewRight(R.drawable.ic_v2_common_edit);
        titleBar.getTvCenter().setTextSize(14);
        // The calendar and edit icons start hidden and are shown by loadGalleryData only when the
        // folder holds files.
        titleBar.setIvSecondRightVisibility(View.GONE);
        titleBar.setImageViewRightVisible(false);
        titleBar.getTvLeft().setTextColor(Color.parseColor("#FF777777"));
        titleBar.setTextCenter(getIntent().getStringExtra("title"));
        titleBinder = new LocalGalleryTitleBinder(this::onSameDayTitleClick);
        dataBinder = new LocalGalleryDataDateSetBinder(this::onGalleryItemClick);
        titleBar.setOnRightClickListener(this::onEditClick);
        // In edit mode the left text view shows the cancel label, so a tap on it leaves edit mode.
        titleBar.getTvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitEditMode();
            }
        });
        titleBar.setOnSecondRightClickListener(this::showCalendar);

        // Positions holding a day header report as sticky, so the sticky layout manager pins the
        // current day's header at the top while scrolling.
        adapter = new BaseMultiTypeAdapter(true) {
            @Override
            public boolean isStickyHeader(int position) {
                return getItems().get(position) instanceof LGLocalGalleryTitleBean;
            }
        };
        adapter.setStickyHeaderColor(R.color.camera_transparent);
        recyclerView.setAdapter(adapter);
        adapter.register(LGLocalGalleryTitleBean.class, titleBinder);
        adapter.register(LocalGallerySetData.DataListPair.class, dataBinder);
        recyclerView.setLayoutManager(new StickyHeadersLinearLayoutManager<>(this));
        adapter.setItems(items);
        disableItemAnimations();

        loadGalleryData();

        String folderPath = CameraLocalStoreUtil.getLocalDir(deviceId);
        // Watches only delete events in the device folder. FileObserver calls onEvent on its own
        // background thread, so the callback just sets a flag and the reload is left to onResume
        // on the main thread.
        fileObserver = new FileObserver(folderPath, FileObserver.DELETE | FileObserver.DELETE_SELF) {
            @Override
            public void onEvent(int event, @Nullable String path) {
                switch (event) {
                    case DELETE:
                    case DELETE_SELF:
                        needsRefresh = true;
                        break;
                }
            }
        };

        fileObserver.startWatching();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.camera_activity_lg_local_gallery_list;
    }

    /**
     * Rebuilds galleryData from the device folder: .jpg files become type 0, .mp4 files type 1,
     * and any other file is skipped. The files are added to galleryData on an io thread and the
     * rows are rebuilt on the main thread. AutoDispose drops the result if the activity's scope
     * ends first. The selection is cleared because the old items are discarded.
     */
    private void loadGalleryData() {
        galleryData = new LocalGallerySetData();
        selectedList.clear();
        List<File> ls = CameraLocalStoreUtil.listLocalFiles(deviceId);
        List<LocalGalleryData> cameraFileList = new ArrayList<>();
        for (File file : ls) {
            if (file.getAbsolutePath().endsWith(".jpg")) {
                cameraFileList.add(createGalleryData(file, 0));
            } else if (file.getAbsolutePath().endsWith(".mp4")) {
                cameraFileList.add(createGalleryData(file, 1));
            }
        }
        // Visibility follows the raw file count, so a folder holding only other file types still
        // shows the calendar and edit icons.
        if (ls.size() == 0) {
            titleBar.setIvSecondRightVisibility(View.GONE);
            titleBar.setImageViewRightVisible(false);
        } else {
            titleBar.setIvSecondRightVisibility(View.VISIBLE);
            titleBar.setImageViewRightVisible(true);
        }
        Single.just(cameraFileList)
                .map(files -> {
                    galleryData.addCameraData(files);
                    return files;
                })
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getMScopeProvider()))
                .subscribe(files -> {
                    buildItems(galleryData);
                });
    }

    private LocalGalleryData createGalleryData(File file, int type) {
        LocalGalleryData data = new LocalGalleryData();
        data.setPath(file.getPath());
        // File.lastModified returns 0 when the file no longer exists or cannot be read, so such an
        // item gets the epoch as its time.
        data.setTime(file.lastModified());
        data.setType(type);
        return data;
    }

    /**
     * 禁用item动画
     */
    private void disableItemAnimations() {
        // Zero durations plus no change animations let the notifyDataSetChanged after each
        // selection tap redraw without fading rows. The cast requires the RecyclerView's animator
        // to be a SimpleItemAnimator, as the default one is; any other type throws
        // ClassCastException.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * 编辑相同时间title
     *
     * @param view
     */
    private void onSameDayTitleClick(View view) {
        // Only acts in edit mode. The header's edit flag is copied to every item of that day, and
        // those items are added to or removed from selectedList to match.
        if (view.getTag() instanceof LGLocalGalleryTitleBean) {
            LGLocalGalleryTitleBean titleBean = (LGLocalGalleryTitleBean) view.getTag();
            if (editMode) {
                //处理全选
                List<LocalGalleryData> sameDayList = galleryData.getSameDayListByTimestamp(titleBean.getTime());
                for (LocalGalleryData sameDayData : sameDayList) {
                    sameDayData.setEdit(titleBean.edit);
                }
                if (titleBean.edit) {
                    selectedList.addAll(sameDayList);
                } else {
                    selectedList.removeAll(sameDayList);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 点击相册项
     */
    private void onGalleryItemClick(View view) {
        // Outside edit mode a tap opens the play screen with the whole data set and the tapped
        // item.
        if (view.getTag() instanceof LocalGalleryData) {
            LocalGalleryData galleryData = (LocalGalleryData) view.getTag();
            if (editMode) {
                //编辑模式
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(galleryData.getTime());

                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                LGLocalGalleryTitleBean titleBean = titleBeanMap.get(calendar.getTimeInMillis());
                // The item's edit flag decides the branch. When it is set, the header is marked
                // only if every item of the same day is set. When it is cleared, the header is
                // unmarked, so a day with one unselected item never shows as fully selected.
                if (galleryData.isEdit()) {
                    //选中
                    boolean selectAll = true;
                    List<LocalGalleryData> sameDayList = this.galleryData.getSameDayList(galleryData);
                    for (LocalGalleryData sameDayData : sameDayList) {
                        if (!sameDayData.isEdit()) {
                            selectAll = false;
                            break;
                        }
                    }
                    // titleBean is null when no header has this exact key; then only selectedList
                    // changes.
                    if (selectAll && titleBean != null) {
                        titleBean.setEdit(true);
                        adapter.notifyDataSetChanged();
                    }
                    selectedList.add(galleryData);
                } else {
                    if (titleBean != null && titleBean.edit) {
                        titleBean.setEdit(false);
                        adapter.notifyDataSetChanged();
                    }
                    selectedList.remove(galleryData);
                }
            } else {
                //非编辑模式下点击事件
                LGLocalGalleryPlayActivity.launchWithData(this, deviceId, titleBar.getTextCenter(), this.galleryData, galleryData);
            }
        }
    }

    /**
     * Nothing opens when no day headers exist. Otherwise the keys are copied out and sorted
     * ascending to give the picker its list of days that have content.
     */
    private void showCalendar() {
        if (titleBeanMap.isEmpty()) return;
        Long[] keyList = new Long[titleBeanMap.keySet().size()];
        titleBeanMap.keySet().toArray(keyList);
        Arrays.sort(keyList);
        showDatePicker(Arrays.asList(keyList));
    }

    private void showDatePicker(List<Long> millSecondsList) {
        // A new dialog is created on each call; picking a day scrolls the list to that day's
        // header.
        calendarDialog = new CalendarDialogFragment();
        calendarDialog.setOnDateSelectedListener(new CalendarDialogFragment.OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NotNull MaterialCalendarView widget, @NotNull CalendarDay date, boolean selected) {
                Calendar calendar = Calendar.getInstance();
                // Time fields are zeroed before the date is set, so the result is the local
                // midnight of the picked day, matching the header keys. CalendarDay months are
                // treated as 1-based: a month of 3 becomes Calendar index 2.
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                calendar.set(date.getYear(), date.getMonth() - 1, date.getDay());
                long timeMillis = calendar.getTimeInMillis();
                // A day without content gives a null header. items holds no null entries, so
                // indexOf then returns -1 and no scroll happens.
                LGLocalGalleryTitleBean targetTitleBean = titleBeanMap.get(timeMillis);
                int position = items.indexOf(targetTitleBean);
                if (position > -1) {
                    // scrollToPositionWithOffset with offset 0 puts the header at the very top,
                    // where scrollToPosition alone only brings it into view.
                    recyclerView.scrollToPosition(position);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    }
                }
            }

            @Override
            public void onDialogDateLive() {
            }
        });

        calendarDialog.show(getSupportFragmentManager(), millSecondsList, -1);
    }

    /**
     * A null or empty set clears the rows and shows the no-data view instead of building.
     */
    private void showGalleryData(LocalGallerySetData data) {
        if (data != null && data.size() > 0) {
            buildItems(data);
        } else {
            items.clear();
            adapter.showNoDataWithTipsAndButton(getString(R.string.lg_toast_cloud_service_no_data), null, null);
        }
    }

    /**
     * Adopts the given set, then for each day key with items adds one header followed by rows of
     * up to SPAN_COUNT items. Example: a day with 5 items gives ceil(5 / 2.0) = 3 rows holding
     * indices 0-1, 2-3 and 4, because the end index is capped at the list size. Rows are subList
     * views, not copies. If no day has items, the no-data view is shown instead of a refresh.
     */
    private void buildItems(LocalGallerySetData galleryData) {
        this.galleryData = galleryData;
        Set<Long> daySet = galleryData.getGalleryDataMap().keySet();
        items.clear();
        titleBeanMap.clear();

        boolean added = false;
        for (Long key : daySet) {
            List<LocalGalleryData> localGalleryDataList = galleryData.getGalleryDataMap().get(key);
            int size = localGalleryDataList.size();
            if (size > 0) {
                String title = getDateTitle(key);
                LGLocalGalleryTitleBean titleBean = new LGLocalGalleryTitleBean();
                titleBean.setTime(key);
                titleBean.setTitle(title);
                items.add(titleBean);
                //缓存一份,title与titleBean是一一对应关系
                titleBeanMap.put(key, titleBean);
                //每行两个数据，按行拆分localGalleryDataList
                int listSize = (int) Math.ceil(localGalleryDataList.size() / 2.0f);
                for (int index = 0; index < listSize; index++) {
                    items.add(new LocalGallerySetData.DataListPair(key, localGalleryDataList.subList(index * SPAN_COUNT, index * SPAN_COUNT + SPAN_COUNT > localGalleryDataList.size() ? localGalleryDataList.size() : index * SPAN_COUNT + SPAN_COUNT)));
                }
                added = true;
            }
        }

        if (!added) {
            adapter.showNoDataWithTipsAndButton(getString(R.string.lg_toast_cloud_service_no_data), null, null);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves edit mode first; only outside edit mode does it close the screen.
        if (editMode) {
            exitEditMode();
        } else {
            super.onBackPressed();
        }
    }

    private void onEditClick() {
        enterEditMode(true);
    }

    /**
     * The selection is cleared on every entry, so edit mode starts with nothing marked. The
     * animated path drives setEditLayout from -1 to 0 over 300 ms, sliding the bar up from below;
     * the other path places it at once. The binders get the new mode before the redraw.
     */
    private void enterEditMode(boolean animated) {
        editMode = true;
        cancelEditAnimation();
        clearSelection();
        if (animated) {
            //执行动画
            editLayoutAnimator = ObjectAnimator.ofFloat(this, "editLayout", -1, 0);
            editLayoutAnimator.setDuration(300);
            editLayoutAnimator.start();
        } else {
            editLayout.setVisibility(View.VISIBLE);
            setEditLayout(0);
        }
        //更新titleBar
        titleBar.setImageViewRightVisible(false);
        titleBar.setIvSecondRightVisibility(View.GONE);
        titleBar.setTextViewLeft(getResources().getString(R.string.lg_common_cancel));
        titleBar.getIvLeft().setVisibility(View.GONE);
        titleBar.setTextCenter(getString(R.string.lg_change_select));
        //更新界面
        dataBinder.setEditMode(editMode);
        titleBinder.setEditMode(editMode);
        adapter.notifyDataSetChanged();
    }

    /**
     * Unmarks every item in selectedList and every header, then empties the list.
     */
    private void clearSelection() {
        for (LocalGalleryData selectedData : selectedList) {
            selectedData.setEdit(false);
        }
        for (LGLocalGalleryTitleBean titleBean : titleBeanMap.values()) {
            titleBean.setEdit(false);
        }
        selectedList.clear();
    }

    /**
     * Clears the delete guard along with the mode, because removeDeletedFiles ends a successful
     * delete by calling this. The calendar and edit icons return only when the data set still has
     * files.
     */
    private void exitEditMode() {
        editMode = false;
        isDeleting = false;
        cancelEditAnimation();
        editLayout.setVisibility(View.GONE);
        setEditLayout(-1);

        dataBinder.setEditMode(editMode);
        titleBinder.setEditMode(editMode);
        adapter.notifyDataSetChanged();
        if (galleryData != null && galleryData.fileList.size() > 0) {
            titleBar.setImageViewRightVisible(true);
            titleBar.setIvSecondRightVisibility(View.VISIBLE);
        } else {
            titleBar.setImageViewRightVisible(false);
            titleBar.setIvSecondRightVisibility(View.GONE);
        }
        //恢复titleBar的状态，显示标题和返回按钮
        titleBar.getTvLeft().setVisibility(View.GONE);
        titleBar.getIvLeft().setVisibility(View.VISIBLE);
        titleBar.setTextCenter(getIntent().getStringExtra("title"));
    }

    /**
     * A running animation would keep writing the margin after the bar is placed, so it is stopped
     * first.
     */
    private void cancelEditAnimation() {
        if (editLayoutAnimator != null && editLayoutAnimator.isRunning()) {
            editLayoutAnimator.cancel();
        }
    }

    /**
     * 设置编辑条底部margin相对于编辑条高度的比例
     *
     * @param value -1到0
     */
    @Keep
    public void setEditLayout(float value) {
        // Makes the bar visible whenever this runs, then converts the ratio to pixels against the
        // bar's current height. With a height of 120 px, -1 gives a bottom margin of -120, which
        // pushes the bar below its parent's edge, and 0 gives 0.
        if (editLayout.getVisibility() != View.VISIBLE) {
            editLayout.setVisibility(View.VISIBLE);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) editLayout.getLayoutParams();
        int top = (int) (value * (editLayout.getHeight()));
        layoutParams.bottomMargin = top;
        editLayout.setLayoutParams(layoutParams);
    }

    @Keep
    public float getEditLayout() {
        // Inverse of setEditLayout: bottom margin divided by height, for example -60 / 120 = -0.5.
        return ((LinearLayout.LayoutParams) editLayout.getLayoutParams()).bottomMargin / (float) editLayout.getHeight();
    }

    /**
     * Single handler for both delete buttons, told apart by view id.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_delete_all) {
            showDeleteAllDialog();
        } else if (id == R.id.btn_delete_selected) {
            showDeleteSelectedDialog();
        }
    }

    /**
     * A dialog still showing is dismissed before a new one replaces it, so only one confirmation
     * is shown at a time.
     */
    private void showDeleteAllDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = new CustomAlertDialog.Builder(this)
                .title(getString(R.string.lg_delete_all_short_video))
                .content(getString(R.string.lg_delete_video_alert))
                .addLeftListener(getString(R.string.lg_common_cancel), this::onDialogCancel)
                .addRightListener(getString(R.string.lg_common_submit), this::onDeleteAllConfirmed)
                .build();
        alertDialog.show();
    }

    private void onDeleteAllConfirmed(View view) {
        deleteAllVideos();
    }

    private void onDeleteSelectedConfirmed(View view) {
        deleteSelectedVideos();
    }

    private void onDialogCancel(View view) {
        alertDialog.dismiss();
    }

    private void showDeleteSelectedDialog() {
        // With nothing selected, a toast is shown and no dialog opens.
        if (selectedList.size() <= 0) {
            Toast.makeText(getApplicationContext(), getString(R.string.lg_no_data_select_alert), Toast.LENGTH_SHORT).show();
            return;
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = new CustomAlertDialog.Builder(this)
                .title(getString(R.string.lg_delete_select_short_video))
                .content(getString(R.string.lg_delete_video_alert))
                .addLeftListener(getString(R.string.lg_common_cancel), this::onDialogCancel)
                .addRightListener(getString(R.string.lg_common_submit), this::onDeleteSelectedConfirmed)
                .build();
        alertDialog.show();
    }

    private void deleteAllVideos() {
        // The guard stops a second delete from starting while one is in progress. It is cleared by
        // exitEditMode, by request 4147 returning, or by an error in the delete or in removeDeletedFiles.
        if (isDeleting) return;
        isDeleting = true;
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // Every item of the data set is deleted, not only the selected ones. The items are copied
        // into pendingDeleteList before the async work, so the list update afterwards removes the
        // same items that were deleted.
        List<LocalGalleryData> dataList = galleryData.getCameraFileList();
        List<File> fileList = new ArrayList<>();
        pendingDeleteList.clear();
        pendingDeleteList.addAll(dataList);
        for (LocalGalleryData data : dataList) {
            fileList.add(new File(data.getPath()));
        }
        // The delete runs on an io thread. Below Android 11 (R), the items are removed from the
        // list on completion. On R and above nothing is removed here; the update waits for
        // onActivityResult with RESULT_OK. A thrown error resets the guard and shows a failure
        // toast.
        Observable.fromCallable(() -> {
            MediaStoreUtils.deleteFiles(this, fileList);
            return 1;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        removeDeletedFiles(pendingDeleteList);
                    }
                })
                .as(AutoDispose.autoDisposable(getMScopeProvider()))
                .subscribe(n -> {
                }, e -> {
                    isDeleting = false;
                    Toast.makeText(getApplicationContext(), R.string.delete_failed, Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Same flow as deleteAllVideos, but over selectedList, which is copied into pendingDeleteList
     * first so later selection changes do not alter what gets removed.
     */
    private void deleteSelectedVideos() {
        if (isDeleting) return;
        isDeleting = true;
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        List<File> fileList = new ArrayList<>();
        pendingDeleteList.clear();
        pendingDeleteList.addAll(selectedList);
        for (LocalGalleryData data : selectedList) {
            fileList.add(new File(data.getPath()));
        }
        Observable.fromCallable(() -> {
            MediaStoreUtils.deleteFiles(this, fileList);
            return 1;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        removeDeletedFiles(pendingDeleteList);
                    }
                })
                .as(AutoDispose.autoDisposable(getMScopeProvider()))
                .subscribe(n -> {
                }, e -> {
                    isDeleting = false;
                    Toast.makeText(getApplicationContext(), R.string.delete_failed, Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Removes the items from the data set on the calling thread, installs a fresh copy of the
     * remaining list on an io thread, then rebuilds and leaves edit mode on the main thread. An
     * error only clears the delete guard, so edit mode stays on.
     */
    private void removeDeletedFiles(List<LocalGalleryData> dataList) {
        galleryData.getCameraFileList().removeAll(dataList);
        Single.just(new ArrayList<>(galleryData.getCameraFileList()))
                .map(files -> {
                    galleryData.setCameraFileList(files);
                    return files;
                })
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getMScopeProvider()))
                .subscribe(files -> {
                    buildItems(galleryData);
                    exitEditMode();
                }, e -> {
                    isDeleting = false;
                });
    }

    /**
     * 把日期转成title
     * 今天，昨天，yyyy/MM/dd 或 MM/dd
     */
    private String getDateTitle(long time) {
        // Compares against the start of today in local time. A time at or after it is today. A
        // time up to 86,400,000 ms earlier is yesterday, so the start of yesterday, exactly one
        // day before, still counts as yesterday. The current year is read before the calendar
        // moves to the given time, and older times get MM/dd within that year and yyyy/MM/dd
        // otherwise.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long diff = calendar.getTimeInMillis() - time;
        if (diff <= 0) {
            return AppManagerKt.getApp().getString(R.string.lg_common_today);
        } else if (diff <= ONE_DAY_MILLIS && diff > 0) {
            return AppManagerKt.getApp().getString(R.string.lg_common_yesterday);
        }
        int currentYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(time);
        if (calendar.get(Calendar.YEAR) != currentYear) {
            return DateUtil.INSTANCE.formatDate("yyyy/MM/dd", time);
        } else {
            return DateUtil.INSTANCE.formatDate("MM/dd", time);
        }
    }

    /**
     * Sorts newest first. Equal times compare as 0.
     */
    public static class WrapComparator implements Comparator<LocalGalleryData> {

        @Override
        public int compare(LocalGalleryData o1, LocalGalleryData o2) {
            // The arguments are swapped so larger times sort first: times 100 and 200 give
            // Long.compare(200, 100) = 1, placing the item with 100 after the one with 200.
            long time1 = o1.getTime();
            long time2 = o2.getTime();
            return Long.compare(time2, time1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A deletion seen by the file observer since the last resume triggers one full reload; the
        // flag is cleared before reloading.
        if (needsRefresh) {
            needsRefresh = false;
            refresh();
        }
    }

    public void refresh() {
        loadGalleryData();
    }

    /**
     * 删除文件刷新操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GalleryDeleteEvent event) {
        // Events without data are ignored. Otherwise the first item whose path equals the event's
        // is rescanned by the media scanner so the media store catches up, and then removed. The
        // remaining list is copied, installed and rebuilt; with no scheduler given, this runs at
        // once on the main thread.
        if (event.getLocalGalleryData() == null) return;
        Iterator<LocalGalleryData> iterator = galleryData.getCameraFileList().listIterator();
        while (iterator.hasNext()) {
            LocalGalleryData localGalleryData = iterator.next();
            if (localGalleryData.getPath().equals(event.getLocalGalleryData().getPath())) {
                MediaScannerConnection.scanFile(this, new String[]{localGalleryData.getPath()}, null, null);
                iterator.remove();
                break;
            }
        }
        Single.just(new ArrayList<>(galleryData.getCameraFileList()))
                .map(files -> {
                    galleryData.setCameraFileList(files);
                    return files;
                })
                .as(AutoDispose.autoDisposable(getMScopeProvider()))
                .subscribe(files -> {
                    buildItems(galleryData);
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Delete confirmation result
        if (requestCode == 4147) {
            if (isDeleting) {
                isDeleting = false;
            }
            if (resultCode == RESULT_OK) {
                removeDeletedFiles(pendingDeleteList);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops the bar animation, unregisters from EventBus and stops the file observer, so no
        // further events reach this activity once it is destroyed.
        cancelEditAnimation();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (items != null) {
            items.clear();
        }
        if (selectedList != null) {
            selectedList.clear();
        }
        fileObserver.stopWatching();
        super.onDestroy();
    }
}
