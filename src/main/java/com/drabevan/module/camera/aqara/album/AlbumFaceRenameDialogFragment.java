/*
 * Bottom-anchored, full-width dialog for renaming a face. onViewCreated shows the current name and
 * a circle-cropped face image, always requests the named-face list from the shared AlbumViewModel,
 * and observes it. Each emission reaches updateAdapterData, which filters the faces into a
 * horizontal row of suggested names. Picking a suggestion copies its name into the edit box, and
 * the buttons pass the outcome to caller-set listeners.
 */
package com.drabevan.module.camera.aqara.album;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.drabevan.commonui.ClearableEditText;
import com.drabevan.commonui.dialog.BaseDialogFragment;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.aqara.album.entity.FaceInfo;
import com.drabevan.module.camera.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class AlbumFaceRenameDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    public RecyclerView recyclerView;
    public AlbumVideoCarFaceListAdapter adapter;
    public OnClickListener confirmListener;
    public OnClickListener cancelListener;
    public ClearableEditText editText;
    public List<FaceInfo> faceList;
    public FaceInfo faceInfo;

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getResLayout() {
        return R.layout.dialog_camera_album_rename_face;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        AlbumViewModel albumViewModel = new ViewModelProvider(CommonUtils.findRootFragment(this)).get(AlbumViewModel.class);
        // The arguments must carry a FaceInfo under "face_name"; faceInfo is read for its name and
        // image right after.
        if (args != null) {
            faceInfo = args.getParcelable("face_name");
        }
        editText = view.findViewById(R.id.et_rename);
        editText.setText(faceInfo.getFaceName());
        recyclerView = view.findViewById(R.id.recyclerView);
        if (faceList == null) {
            faceList = new ArrayList<>();
        }


        // The request goes out before the observer is attached. LiveData hands the observer the
        // latest value once the view lifecycle starts, by which time initRecycleView has created
        // the adapter.
        albumViewModel.updateHasNameFaceInfoList();
        albumViewModel.getHasNameFaceInfoListLiveData().observe(getViewLifecycleOwner(), list -> onFaceListLoaded(list));

        initRecycleView();

        final ImageView img = view.findViewById(R.id.iv_face);
        if (TextUtils.isEmpty(faceInfo.getFaceUrl())) {
            Glide.with(this).load(R.drawable.img_album_carlist_empty_head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);
        } else {
            Glide.with(this).load(faceInfo.getFaceUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);
        }


        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_confirm).setOnClickListener(this);
    }


    private void onFaceListLoaded(List<FaceInfo> faceList) {
        this.faceList = faceList;
        updateAdapterData();
    }


    /**
     * Filters type 1 faces. Faces sharing the current face's id are inserted at the front in their
     * original order and their names recorded. Any other face is added only when its name differs
     * from the current face's non-null name and has not been recorded yet. For current id 2 named
     * X and input [9 Y, 2 X, 8 Y]: 9 Y is added, 2 X goes to index 0, and 8 Y is a repeated name,
     * so the row is [2 X, 9 Y].
     */
    public final void updateAdapterData() {
        List<FaceInfo> targetList = new LinkedList<>();
        Set<String> idSet = new HashSet<>();
        int nearbyCount = 0;
        for (int i = 0; i < faceList.size(); i++) {
            FaceInfo faceInfo = faceList.get(i);
            if (faceInfo.getType() == 1) {
                if (this.faceInfo.getFaceId() == faceInfo.getFaceId()) {
                    idSet.add(faceInfo.getFaceName());
                    targetList.add(nearbyCount, faceInfo);
                    nearbyCount++;
                } else {
                    if (this.faceInfo.getFaceName() != null && !this.faceInfo.getFaceName().equals(faceInfo.getFaceName())) {
                        if (idSet.contains(faceInfo.getFaceName())) {
                            continue;
                        }
                        idSet.add(faceInfo.getFaceName());
                        targetList.add(faceInfo);
                    }
                }
            }
        }
        adapter.setData(targetList);
        // Signals a change only for positions 0 through targetList.size() − 1; no insertion or
        // removal is reported to the RecyclerView.
        adapter.notifyItemRangeChanged(0, targetList.size());
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            // With no cancel listener the dialog closes; otherwise the listener gets an empty
            // string and closing is left to it.
            if (cancelListener == null) {
                dismiss();
            } else {
                cancelListener.onRename(AlbumFaceRenameDialogFragment.this, faceInfo, "");
            }
        } else if (id == R.id.btn_confirm) {
            onConfirmClick();
        }
    }


    /**
     * Without a confirm listener the dialog closes. Empty input is rejected with a toast and the
     * dialog stays; any other text goes to the listener unchanged.
     */
    private void onConfirmClick() {
        if (confirmListener == null) {
            dismiss();
        } else {
            String newCarName = editText.getText().toString();
            if (TextUtils.isEmpty(newCarName)) {
                Toast.makeText(getContext(), R.string.album_car_list_album_name_empty, Toast.LENGTH_LONG).show();
                return;
            }
            confirmListener.onRename(AlbumFaceRenameDialogFragment.this, faceInfo, newCarName);
        }
    }

    public void setConfirmListener(OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AlbumVideoCarFaceListAdapter();
        adapter.setOnItemClickListener((position, faceInfo) -> onFaceItemClick(position, faceInfo));
        adapter.setTextColor2(getResources().getColor(R.color.text4));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The click arrives as an Object; only a FaceInfo fills the edit box, and any other value is
     * ignored.
     */
    public final void onFaceItemClick(int p, Object o) {
        if (o instanceof FaceInfo) {
            FaceInfo faceInfo = (FaceInfo) o;
            editText.setText(faceInfo.getFaceName());
        }
    }


    public interface OnClickListener {
        void onRename(AlbumFaceRenameDialogFragment dialog, FaceInfo faceInfo, String name);
    }
}
