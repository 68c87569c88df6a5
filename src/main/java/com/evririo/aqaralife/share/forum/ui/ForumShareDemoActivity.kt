/*
 * Lets a user enter a forum topic title and body, pick a category, create the topic through
 * ForumCreateTopicService, and open the returned URL in a web screen via ARouter. initData binds
 * the layout and then sets up the top bar, category spinner, default texts and share button, so
 * binding must be assigned before any setup step runs. The share click checks the inputs and then
 * starts a lifecycle coroutine. That coroutine disables the button during the request, opens the
 * page on success and shows a toast on error. The spinner labels and the click handler read the
 * same categories list, so spinner positions match list indices.
 */
package com.evririo.aqaralife.share.forum.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.external.utils.clickWithFilter
import com.evririo.aqaralife.R
import com.evririo.aqaralife.databinding.ActivityForumShareDemoBinding
import com.evririo.aqaralife.share.forum.bean.ForumCreateTopicParams
import com.evririo.aqaralife.share.forum.service.ForumCreateTopicService
import com.evririo.aqaralife.state.Response
import com.evririo.aqaralife.utils.ToastUtil
import com.evririo.aqaralife.utils.applyUnifiedBackIcon
import kotlinx.coroutines.launch

class ForumShareDemoActivity : BaseActivity() {

    private lateinit var binding: ActivityForumShareDemoBinding

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_forum_share_demo

    override fun initData(savedInstanceState: Bundle?) {
        // If the content root or its first child is missing, initData returns early, leaving
        // binding unassigned and skipping all setup.
        val root = findViewById<View>(android.R.id.content) as? ViewGroup
        val content = root?.getChildAt(0) ?: return
        binding = ActivityForumShareDemoBinding.bind(content)

        setupTopBar()
        setupCategorySelector()
        setupDefaultInputs()
        setupActions()
    }

    private fun setupTopBar() {
        binding.titleBar.applyUnifiedBackIcon()
        binding.titleBar.setOnLeftClickListener { finish() }
    }

    private fun setupCategorySelector() {
        // Labels follow enum declaration order, e.g. EVERYTHING_MATTER shows as "everything-matter
        // (5)".
        val labels = categories.map { category ->
            "${category.slug} (${category.categoryId})"
        }
        val adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_item, labels).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        binding.spinnerCategory.adapter = adapter
        // EVERYTHING_MATTER is the fourth entry, so this selects index 3; coerceAtLeast turns a -1
        // from indexOf into 0.
        val defaultIndex =
            categories.indexOf(ForumCategory.EVERYTHING_MATTER).coerceAtLeast(0)
        binding.spinnerCategory.setSelection(defaultIndex)
    }

    private fun setupDefaultInputs() {
        binding.editTitle.setText(getString(R.string.forum_share_demo_default_title))
        binding.editContent.setText(getString(R.string.forum_share_demo_default_content))
    }

    private fun setupActions() {
        binding.buttonShare.clickWithFilter {
            // Trimming first means whitespace-only input fails the blank checks below.
            val title = binding.editTitle.text?.toString().orEmpty().trim()
            val content = binding.editContent.text?.toString().orEmpty().trim()

            if (title.isBlank()) {
                ToastUtil.showToast(getString(R.string.forum_share_demo_error_empty_title))
                return@clickWithFilter
            }
            if (content.isBlank()) {
                ToastUtil.showToast(getString(R.string.forum_share_demo_error_empty_content))
                return@clickWithFilter
            }

            // The adapter was built from categories in the same order, so the selected position
            // indexes this list directly.
            val selectedCategory = categories[binding.spinnerCategory.selectedItemPosition]
            createTopicAndOpenWeb(title, content, selectedCategory)
        }
    }

    private fun createTopicAndOpenWeb(
        title: String,
        content: String,
        category: ForumCategory
    ) {
        lifecycleScope.launch {
            // The button stays disabled while the request runs, so repeated taps cannot start a
            // second create; it is re-enabled before any branch handles the result.
            binding.buttonShare.isEnabled = false
            // Any exception thrown by the service becomes a Response.Error with the generic
            // failure text.
            val result = runCatching {
                ForumCreateTopicService.createTopic(
                    ForumCreateTopicParams(
                        title,
                        content,
                        category.categoryId
                    )
                )
            }.getOrElse {
                Response.Error(getString(R.string.forum_share_demo_error_create_failed))
            }
            binding.buttonShare.isEnabled = true

            when (result) {
                is Response.Success -> {
                    openForumWebPage(result.data.url, title)
                }
                is Response.Error -> {
                    ToastUtil.showToast(
                        result.message.ifBlank {
                            getString(R.string.forum_share_demo_error_create_failed)
                        }
                    )
                }
                else -> {
                    // ignored
                }
            }
        }
    }

    private fun openForumWebPage(url: String, title: String) {
        // A success without a URL is reported the same way as a failed create.
        if (url.isBlank()) {
            ToastUtil.showToast(getString(R.string.forum_share_demo_error_create_failed))
            return
        }
        // The web screen is reached by route path, with the topic title as its title and JS call
        // handling turned off.
        ARouter.getInstance()
            .build("/lm_module_web/webActivity")
            .withString("url", url)
            .withString("title", title)
            .withBoolean("isFullScreen", false)
            .withBoolean("enableJsCallHandler", false)
            .navigation(this)
    }

    /**
     * Each category pairs a slug with a forum id, and the ids do not follow declaration order.
     */
    enum class ForumCategory(val slug: String, val categoryId: Long) {
        DEVELOPER_COMMUNITY("developer-community", 8),
        AQARA_PRODUCTS("aqara-products", 7),
        AUTOMATION_INSPIRATIONS("automation-inspirations", 6),
        EVERYTHING_MATTER("everything-matter", 5),
        APPLE_HOME_CONNECT("apple-home-connect", 9);
    }

    /**
     * This field is initialized at construction, so it is ready before initData runs, even though
     * it is declared after the methods that read it.
     */
    private val categories = ForumCategory.entries.toList()

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, ForumShareDemoActivity::class.java))
        }
    }
}
