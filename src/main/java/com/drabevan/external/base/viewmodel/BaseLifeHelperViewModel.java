/*
 * Adds offset-based paging to the refresh view model. refresh resets the start index to zero and
 * loadMore advances it by the page size; each then calls loadData, which is empty here.
 */
package com.drabevan.external.base.viewmodel;

public class BaseLifeHelperViewModel extends BaseRefreshViewModel {

    private int defaultPageSize = 50;

    private int startIndex;

    public int getDefaultPageSize() {
        return this.defaultPageSize;
    }

    public final int getStartIndex() {
        return this.startIndex;
    }

    @Override
    public boolean isFirstPage() {
        return this.startIndex == 0;
    }

    public void loadData() {
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // With the default size of 50, successive calls give offsets 50, 100, 150.
        this.startIndex += this.getDefaultPageSize();
        this.loadData();
    }

    @Override
    public void refresh() {
        super.refresh();
        this.startIndex = 0;
        this.loadData();
    }

    public void setDefaultPageSize(int defaultPageSize) {
        this.defaultPageSize = defaultPageSize;
    }

    public final void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }
}
