/*
 * Base view model for a gallery player page. Subclasses must supply the LiveData list of gallery
 * items and keep track of the current position. Loading, paging, downloading and deleting do
 * nothing by default, and deletion is reported as not allowed unless a subclass overrides
 * isCanBeDeleted.
 */
package com.drabevan.module.camera.lg.uplusbox.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.drabevan.external.base.viewmodel.BaseViewModel;
import com.drabevan.module.camera.lg.uplusbox.ui.entity.GalleryData;

import java.util.List;

public abstract class GalleryPlayerViewModel extends BaseViewModel {
    public abstract @NonNull LiveData<List<GalleryData>> getGalleryDataList();       // 获取图片列表
    public abstract int getCurrentPosition();                                        // 获取当前页面展示的图片
    public abstract void setCurrentPosition(int currentPosition);                    // 设置当前页面展示的图片
    public abstract void getGalleryDataSetSize();                                    // 获取图片列表数量
    public void loadGalleryDataSet() {}                             // 加载图片数据集
    public void loadMoreGalleryDataSet() {}                         // 可以去加载更多的图片
    public void downloadGallery(int position) {}                    // 下载图片

    public boolean isCanBeDeleted(){ return  false;}              // 图片是否可以被删除
    public void deleteGallery( int position) {}                             // 删除图片
}
