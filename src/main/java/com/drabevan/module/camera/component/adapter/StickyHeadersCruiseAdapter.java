/*
 * Adapter that reports each TitleBean entry in its data as a sticky header. It passes null to the
 * LifeHelperAdapter constructor.
 */
package com.drabevan.module.camera.component.adapter;

import com.drabevan.external.base.ui.adapter.LifeHelperAdapter;
import com.drabevan.module.camera.component.cruise.view.TitleBean;
import com.drabevan.module.camera.ui.adapter.StickyHeaders;

public class StickyHeadersCruiseAdapter extends LifeHelperAdapter implements StickyHeaders {

  public StickyHeadersCruiseAdapter() {
    super(null);
  }

  @Override
  public boolean isStickyHeader(int position) {
    // Looked up by position in getData(), so the position must be within the data list's bounds.
    return getData().get(position) instanceof TitleBean;
  }
}
