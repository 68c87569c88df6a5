/*
 * Base activity that runs a fixed startup sequence and keeps saved state small. onCreate asks
 * initView for a layout id and sets it only when positive, then turns off view-hierarchy saving on
 * the content view, styles the status and navigation bars around views found by name, and finally
 * calls initData. onSaveInstanceState lets the superclass write into a scratch Bundle and
 * tolerates TransactionTooLargeException. It then drops the view-hierarchy entry and, above 200
 * KB, keeps only three whitelisted keys before copying the result into outState. A per-activity
 * cache is built lazily on first use.
 */
package com.drabevan.external.base.ui.activity

import com.drabevan.external.R
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcel
import android.os.TransactionTooLargeException
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.gyf.immersionbar.ImmersionBar
import com.hjq.language.MultiLanguages
import com.drabevan.arms.base.ui.activity.AutoDisposeActivity
import com.drabevan.arms.cache.base.Cache
import com.drabevan.arms.cache.base.CacheType
import com.drabevan.arms.cache.di.module.CacheConfigModule
import com.drabevan.arms.lifecycle.delegate.IActivity
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.utils.ActivityHook
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl

abstract class BaseActivity : AutoDisposeActivity(), IActivity, AndroidExtensions by AndroidExtensionsImpl() {
    private var mCache: Cache<String, Any>? = null

    companion object {
        private const val TAG = "BaseActivity"
    }


    override fun injectable(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityHook.fixTranslucentCrash(this)
        super.onCreate(savedInstanceState)
        try {
            val layoutResID = initView(savedInstanceState)
            initViewModel()
            //如果initView返回0,框架则不会调用setContentView(),当然如果你想自己调用setContentView()来初始化你的 view 也是可以的
            if (layoutResID > 0) {
                setContentView(layoutResID)
            }
            // This must follow setContentView; with no content view the lookup returns null and
            // the step is skipped. Turning off save-from-parent on the content view means the
            // window skips the whole layout below it when saving view state.
            disableViewHierarchySave()
            // This runs after setContentView, so the named toolbar and status views are already in
            // the decor view.
            initImmersionBarView()
            initData(savedInstanceState)
        } catch (e: Exception) {
            // The exception is printed and rethrown unchanged, so creation still fails.
            e.printStackTrace()
            throw e
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Superclass state goes into a scratch Bundle first, so a failed or oversized write never
        // reaches outState directly. The class loader is set so values are unparcelled with the
        // app's own classes.
        val innerBundle = Bundle().apply { classLoader = javaClass.classLoader }
        try {
            super.onSaveInstanceState(innerBundle)   // 让父类（含 fragment）写入
        } catch (e: RuntimeException) {
            // A TransactionTooLargeException may arrive as the cause of a RuntimeException. Only
            // that case is logged and trimmed; any other runtime failure propagates.
            val cause = e.cause
            if (cause is TransactionTooLargeException) {
                Log.w(TAG, "TTooLarge (wrapped), will trim.", e)
            } else {
                throw e
            }
        } catch (e: TransactionTooLargeException) {
            Log.w(TAG, "TTooLarge, will trim.", e)
        }

        // The view-hierarchy entry is removed every time, before the size is measured.
        removeFrameworkHeavyKeys(innerBundle)
        val size = estimateBytes(innerBundle)
        // The threshold is 200 * 1024 = 204800 bytes of parcelled data. For example, 250000 bytes
        // triggers trimming to the three whitelisted keys, while 150000 bytes keeps every
        // remaining key.
        if (size > 200 * 1024) {
            val whitelist = setOf("route_id", "item_id", "extra_nav")
            keepOnlyKeys(innerBundle, whitelist)
        }
        outState.apply {
            // outState is cleared first, so only the trimmed copy is handed back and none of its
            // earlier contents.
            clear()
            classLoader = javaClass.classLoader
            putAll(innerBundle)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun cache(): Cache<String, Any>? {
        // The cache is built on the first call and the same instance is returned for the life of
        // this activity.
        if (mCache == null) {
            mCache = CacheConfigModule.getInstance(CacheConfigModule.Companion.Builder())
                .provideCacheFactory()
                .build(CacheType.ACTIVITY_CACHE) as Cache<String, Any>
        }
        return mCache
    }

    override fun getResources(): Resources {
        return super.getResources()
    }

    private fun disableViewHierarchySave() {
        val content = findViewById<View>(android.R.id.content) ?: return
        content.isSaveEnabled = false
        content.isSaveFromParentEnabled = false
    }

    private fun removeFrameworkHeavyKeys(b: Bundle) {
        b.remove("android:viewHierarchyState")
    }

    private fun keepOnlyKeys(src: Bundle, keys: Set<String>) {
        val dst = Bundle()
        for (k in keys) {
            if (!src.containsKey(k)) continue
            // Only String, Int, Boolean, Long and Bundle values are copied. Any other type, or a
            // null value, is dropped, so a whitelisted key holding a Parcelable disappears.
            when (val v = src.get(k)) {
                is String -> dst.putString(k, v)
                is Int -> dst.putInt(k, v)
                is Boolean -> dst.putBoolean(k, v)
                is Long -> dst.putLong(k, v)
                is Bundle -> dst.putBundle(k, v)
                else -> { }
            }
        }
        // src is replaced in place because the caller keeps using the same Bundle.
        src.clear()
        src.putAll(dst)
    }

    private fun estimateBytes(b: Bundle): Int {
        // The size is measured by actually parcelling the bundle; the Parcel is recycled in
        // finally even if writing throws.
        val p = Parcel.obtain()
        return try { b.writeToParcel(p, 0); p.dataSize() } finally { p.recycle() }
    }


    open fun getStatusViewBgColor(): Int = 0
    open fun initImmersionBar(): ImmersionBar {
        return ImmersionBar.with(this)
            .navigationBarEnable(true)
            .navigationBarColor(getNavigationBgColor())
            .navigationBarDarkIcon(isDarkMode())
            .statusBarDarkFont(isDarkMode())
    }

    /**
     * 返回当前Activity是否启用沉浸式状态栏
     */
    open fun isImmersionBarEnabled(): Boolean = true

    /**
     * 获取底部导航栏背景色
     */
    open fun getNavigationBgColor(): Int {
        return R.color.base_navigation_color
    }

    private fun initImmersionBarView() {
        // The builder is configured first, the named views are attached, and init() is called only
        // after both lookups.
        if (isImmersionBarEnabled()) {
      val immersionBar = initImmersionBar()
       val decorView = window.decorView
        decorView.also {
            // Views are found by resource name anywhere in the decor tree, so a layout without
            // them simply skips that step.
            AppUtils.findViewByName<View>(this,it,"public_toolbar")?.also{ view ->
                ImmersionBar.setTitleBar(this, view)
                initStatusBarBg(view)
            }
            // statue_view 再处理状态栏占位/背景
            AppUtils.findViewByName<View>(this,it,"statue_view")?.also { view ->
                ImmersionBar.setStatusBarView(this,view)
                initStatusBarBg(view)
            }
        }
        immersionBar.init()
        }
    }

    private fun initStatusBarBg(view: View?) {
        view?.let {
            // When dark status-bar text is unsupported, the view is made transparent. Otherwise a
            // color is set only if getStatusViewBgColor() is above 0, so the default 0 leaves the
            // layout's own background.
            if (!ImmersionBar.isSupportStatusBarDarkFont()){
               it.setBackgroundColor(AppUtils.getColor(this,android.R.color.transparent))
            }else{
                if(getStatusViewBgColor()>0) {
                    it.setBackgroundColor(AppUtils.getColor(this,getStatusViewBgColor()))
                }
            }
        }
    }

    fun initViewModel(){}

   /**
    * This is true unless the night bits equal UI_MODE_NIGHT_YES, so a light theme gives true,
    * which initImmersionBar uses for dark bar icons and font.
    */
   open fun isDarkMode() = (getResources().getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES

    /**
     * The base context passes through MultiLanguages.attach before the superclass wraps it.
     */
    override fun wrapAttachBaseContext(
        activity: AppCompatActivity,
        context: Context?
    ): Context? = super.wrapAttachBaseContext(activity, MultiLanguages.attach(context))
    override fun wrapAppCompatDelegate(
        activity: AppCompatActivity,
        delegate: AppCompatDelegate
    ): AppCompatDelegate = super.wrapAppCompatDelegate(activity, delegate)


    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getAssets(): AssetManager = super.getAssets()
    private fun updateNavStatus(show: Boolean) {
        // The flag is written into this activity's Intent extras, not into saved state. The key
        // name matches one kept by the onSaveInstanceState whitelist.
        intent.putExtra("extra_nav", show)
    }
    override fun useFragment(): Boolean = true

    override fun useEventBus(): Boolean  = false
    fun showNavIcon() = updateNavStatus(true)

    fun hideNavIcon() = updateNavStatus(false)
}
