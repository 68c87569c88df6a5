/*
 * A view model that carries two int values, a data source and a list style, each read through a
 * final getter.
 */
package com.drabevan.module.camera.aqara.album;

import com.drabevan.external.base.viewmodel.BaseViewModel;

/*
* description 组合的数据
*/
public final class CompoundPlaybackViewModel extends BaseViewModel {
    private int dataSource; /*数据来源*/
    private int style; /*列表样式*/

    /*数据来源*/
    public final int getDataSource() {
        return dataSource;
    }


    /*列表样式*/
    public final int getStyle() {
        return style;
    }
}
