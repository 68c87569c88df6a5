/*
 * Shows the QR scan fragment in a window anchored to the bottom of the screen, sizing that window
 * each time data is initialized, and adds the fragment only on a fresh start, passing through the
 * launching intent's continuous flag.
 */
package com.drabevan.module.studio.access;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.drabevan.external.base.ui.activity.BaseActivity;
import com.drabevan.module.studio.R;

import org.jetbrains.annotations.Nullable;

public final class AccessQrScanHostActivity extends BaseActivity {

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_access_qr_scan_host;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    Window window = getWindow();
    if (window != null) {
      window.setGravity(Gravity.BOTTOM);
    }
    Window window2 = getWindow();
    if (window2 != null) {
      // Full width, 90% of the screen height
      window2.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) (getResources().getDisplayMetrics().heightPixels * 0.9f));
    }
    // On recreation the fragment manager restores the existing fragment, so replacing it again
    // would discard its state.
    if (savedInstanceState != null) {
      return;
    }
    // Defaults to false when the intent carries no such extra.
    boolean continuous = getIntent().getBooleanExtra("extra_continuous", false);
    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.container, AccessQrScanFragment.Companion.newInstance(continuous))
        .commitAllowingStateLoss();
  }
}
