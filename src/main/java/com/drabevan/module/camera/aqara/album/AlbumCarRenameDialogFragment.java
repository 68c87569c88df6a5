/*
 * Bottom-anchored, full-width dialog for renaming a car. onViewCreated fills the edit box with the
 * current name, loads the car image, asks the shared AlbumViewModel for the named-car list and
 * observes it. Each emission goes through onCarListLoaded to refreshCarList, which filters the
 * list into a horizontal row of name suggestions. Tapping a suggestion copies its name into the
 * edit box, and the confirm and cancel buttons hand the result to listeners set by the caller.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.drabevan.commonui.ClearableEditText;
import com.drabevan.commonui.dialog.BaseDialogFragment;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.aqara.album.entity.CarInfo;
import com.drabevan.module.camera.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class AlbumCarRenameDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    public RecyclerView recyclerView;
    public AlbumVideoCarListAdapter adapter;
    public OnClickListener confirmListener;
    public OnClickListener cancelListener;
    public ClearableEditText editText;
    public List<CarInfo> carList;
    public CarInfo carInfo;

    public interface OnClickListener {
        void onRename(AlbumCarRenameDialogFragment dialog, CarInfo car, String name);
    }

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
        return R.layout.dialog_camera_album_rename_car;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must hold a CarInfo under "car_name", because carInfo is dereferenced for
        // its name and image just below.
        Bundle args = getArguments();
        // The ViewModel is scoped to the fragment CommonUtils.findRootFragment returns, so this
        // dialog shares one instance with anything else using that owner.
        AlbumViewModel albumViewModel = new ViewModelProvider(CommonUtils.findRootFragment(this)).get(AlbumViewModel.class);

        if (args != null) {
            carInfo = args.getParcelable("car_name");
        }
        editText = view.findViewById(R.id.et_rename);
        editText.setText(carInfo.getCarName());
        recyclerView = view.findViewById(R.id.recyclerView);
        if (carList == null) {
            carList = new ArrayList<>();
        }
        if (carInfo != null) {
            albumViewModel.updateHasNameCarInfoList();
            // LiveData delivers only once the view lifecycle is started, which comes after
            // onViewCreated returns. The adapter created by initRecycleView below therefore
            // already exists when refreshCarList runs.
            albumViewModel.getHasNameCarInfoListLiveData().observe(getViewLifecycleOwner(), list -> onCarListLoaded(list));
        }
        initRecycleView();

        final ImageView img = view.findViewById(R.id.iv);
        // An empty URL shows a placeholder drawable; both paths round the corners by the radius48
        // dimension.
        if (TextUtils.isEmpty(carInfo.getCarUrl())) {
            Glide.with(this).load(R.drawable.img_album_carlist_empty_head).apply(RequestOptions.bitmapTransform(new RoundedCorners((int) getResources().getDimension(R.dimen.radius48)))).into(img);
        } else {
            Glide.with(this).load(carInfo.getCarUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners((int) getResources().getDimension(R.dimen.radius48)))).into(img);
        }


        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_confirm).setOnClickListener(this);
    }


    public final void onCarListLoaded(List<CarInfo> carList) {
        this.carList = carList;
        refreshCarList();
    }


    /**
     * Keeps only type 1 entries. Entries with the current car's id go to the front in encounter
     * order and their names are recorded. Any other entry is kept only if its name differs from
     * the current name and is not yet recorded; the set holds names. With current id 7 named A and
     * input [3 B, 7 A, 5 B, 4 A]: 3 B is kept, 7 A goes to index 0, 5 B is dropped as a repeat,
     * and 4 A is dropped for matching A, giving [7 A, 3 B].
     */
    public final void refreshCarList() {
        List<CarInfo> targetList = new LinkedList<>();
        Set<String> idSet = new HashSet<>();
        int nearbyCount = 0;
        for (int i = 0; i < carList.size(); i++) {
            CarInfo carInfo = carList.get(i);
            if (carInfo.getType() == 1) {
                if (this.carInfo.getCarId() == carInfo.getCarId()) {
                    idSet.add(carInfo.getCarName());
                    targetList.add(nearbyCount, carInfo);
                    nearbyCount++;
                } else {
                    if (this.carInfo.getCarName() != null && !this.carInfo.getCarName().equals(carInfo.getCarName())) {
                        if (idSet.contains(carInfo.getCarName())) {
                            continue;
                        }
                        idSet.add(carInfo.getCarName());
                        targetList.add(carInfo);
                    }
                }
            }
        }
        adapter.setData(targetList);
        // The whole list is rebound, so rows from a previous list of any length are replaced.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            // Without a cancel listener the dialog dismisses itself. With one, the listener gets
            // an empty name and the dialog stays open unless the listener closes it.
            if (cancelListener == null) {
                dismiss();
            } else {
                cancelListener.onRename(AlbumCarRenameDialogFragment.this, carInfo, "");
            }
        } else if (id == R.id.btn_confirm) {
            onConfirmClick();
        }
    }


    /**
     * Without a confirm listener this only dismisses. Empty text shows a toast and keeps the
     * dialog open; otherwise the listener receives the text, and dismissing is left to it.
     */
    public final void onConfirmClick() {
        if (confirmListener == null) {
            dismiss();
        } else {
            String newCarName = editText.getText().toString();
            if (TextUtils.isEmpty(newCarName)) {
                Toast.makeText(getContext(), R.string.album_car_list_album_name_empty, Toast.LENGTH_LONG).show();
                return;
            }
            confirmListener.onRename(AlbumCarRenameDialogFragment.this, carInfo, newCarName);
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
        adapter = new AlbumVideoCarListAdapter();
        adapter.setOnItemClickListener((position, carInfo) -> onCarItemClick(position, carInfo));
        adapter.setTextColor3(getResources().getColor(R.color.text4));
        recyclerView.setAdapter(adapter);
    }

    public final void onCarItemClick(int p, CarInfo carInfo) {
        editText.setText(carInfo.getCarName());
    }
}
