/*
 * Sets up a shared title bar on each activity as it is created, finding views by resource name
 * through AppUtils.findViewByName. A view named public_toolbar becomes the support or framework
 * action bar, and public_toolbar_title gets the activity title. public_toolbar_back and
 * public_title_shadow_line are shown or hidden by the intent extras extra_nav and
 * extra_show_title_shadow, both true when absent. The other lifecycle callbacks do nothing.
 */
package com.drabevan.external.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.R
import me.yokeyword.fragmentation.ISupportActivity

class ActivityLifecycleCallbacksImpl : Application.ActivityLifecycleCallbacks {
    private fun <T : View?> findView(mActivity: Activity?, name: String?): T? {
        // The lookup result is cast to T unchecked, so a wrong type argument only fails where the
        // view is later used.
        return AppUtils.findViewByName(AppManager.instance.getApplicationContext(), mActivity, name) as T?
    }

    /**
     * toolbar默认为public_toolbar
     * toolbar_title默认为public_toolbar_title
     * 如果不需要返回按钮可添加如下extra:
     * intent.putExtra("extra_nav", false)
     * 如果不需要标题栏下面的阴影
     * intent.putExtra("extra_show_title_shadow", false)
     * @param activity activity类
     * @param bundle 状态
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        findView<View?>(activity,"public_toolbar")?.apply {
            // The AppCompat path is taken only when the view is an AndroidX Toolbar and the
            // activity is an AppCompatActivity.
            if (this is Toolbar && activity is AppCompatActivity) {
                activity.setSupportActionBar(this)
                // The built-in title is switched off; the activity title is copied into the
                // public_toolbar_title view below.
                activity.supportActionBar!!.setDisplayShowTitleEnabled(false)
            } else {
                // Otherwise the framework action bar is set from the view found above when it is a
                // framework Toolbar, else from R.id.toolbar; the title is hidden only if one results.
                activity.setActionBar(this as? android.widget.Toolbar ?: activity.findViewById<android.widget.Toolbar>(R.id.toolbar))
                activity.actionBar?.setDisplayShowTitleEnabled(false)
            }
        }

        findView<TextView?>(activity,"public_toolbar_title")?.apply{
            this.text = activity.title
        }

        // A missing extra counts as true, so the back button shows unless the launching intent
        // passed false.
        val flag = activity.intent.getBooleanExtra("extra_nav", true)
        findView<View?>(activity,"public_toolbar_back")?.apply{
            this.visibility = when {
                flag -> {
                    // The click handler is attached only on the visible branch; an
                    // ISupportActivity goes back through onBackPressedSupport, any other activity
                    // through the platform onBackPressed.
                    clickWithFilter {
                        if (activity is ISupportActivity) {
                            activity.onBackPressedSupport()
                        } else {
                            activity.onBackPressed()
                        }
                    }

                    View.VISIBLE
                }
                else -> {
                    View.GONE
                }
            }
        }

        val flagShadowLine = activity.intent.getBooleanExtra("extra_show_title_shadow", true)
        findView<View?>(activity,"public_title_shadow_line")?.apply{
            this.visibility = when {
                flagShadowLine -> {
                    View.VISIBLE
                }
                else -> {
                    View.GONE
                }
            }
        }

    }

    override fun onActivityStarted(activity: Activity) {
    }
    override fun onActivityResumed(activity: Activity) {
    }
    override fun onActivityPaused(activity: Activity) {
    }
    override fun onActivityStopped(activity: Activity) {
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle)  = Unit
    override fun onActivityDestroyed(activity: Activity) {
    }
}
