/*
 * Provides a screen where the user enters a device type id and type, runs a repository validation
 * chain, and sees the status and response text. initData binds to the already-set layout, fills in
 * the localized labels and default inputs, and wires the click handlers. Pressing the run button
 * builds a request from the inputs and calls the repository in a lifecycle-bound coroutine. It
 * then shows either the response or an error. Every visible string is chosen between Chinese and
 * English from the app language at the moment it is set.
 */
package com.evririo.aqaralife.studio.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.hjq.language.MultiLanguages
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.external.utils.clickWithFilter
import com.evririo.aqaralife.R
import com.evririo.aqaralife.databinding.ActivityStudioWorkspaceDeviceDemoBinding
import com.evririo.aqaralife.studio.bean.StudioDeviceListRequest
import com.evririo.aqaralife.studio.repository.StudioWorkspaceDeviceDemoRepository
import java.util.Locale
import kotlinx.coroutines.launch

class StudioWorkspaceDeviceDemoActivity : BaseActivity() {

    companion object {
        private const val DEFAULT_TYPE_ID = 0L
        private const val DEFAULT_TYPE = "Edge"

        /**
         * NEW_TASK is added only for non-Activity contexts, because Android requires that flag
         * when an activity is started from outside an activity task.
         */
        fun launch(context: Context) {
            val intent = Intent(context, StudioWorkspaceDeviceDemoActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityStudioWorkspaceDeviceDemoBinding
    private val repository by lazy { StudioWorkspaceDeviceDemoRepository() }

    override fun initView(bundle: Bundle?): Int = R.layout.activity_studio_workspace_device_demo

    override fun initData(bundle: Bundle?) {
        // Binds to the first child of the content frame, which holds the layout set from initView,
        // instead of inflating a second copy. If that child is missing, no setup runs.
        val rootView = findViewById<View>(android.R.id.content) as? ViewGroup
        val contentView = rootView?.getChildAt(0) ?: return
        binding = ActivityStudioWorkspaceDeviceDemoBinding.bind(contentView)
        bindLocalizedTexts()

        setupToolbar()
        setupDefaultInputs()
        setupActions()
    }

    private fun setupToolbar() {
        binding.ivClose.clickWithFilter { finish() }
    }

    private fun setupDefaultInputs() {
        // The default "0" parses back through toLongOrNull, so an untouched form builds a request
        // with typeId 0 and type "Edge".
        binding.editTypeId.setText(DEFAULT_TYPE_ID.toString())
        binding.editType.setText(DEFAULT_TYPE)
    }

    private fun setupActions() {
        binding.btnRunValidation.clickWithFilter { runValidation() }
    }

    private fun runValidation() {
        // The coroutine is scoped to the activity lifecycle, so the suspend call is cancelled when
        // the activity is destroyed.
        lifecycleScope.launch {
            // For invalid input, buildRequest has already shown a toast, and returning here keeps
            // the button enabled and the previous status text in place.
            val request = buildRequest() ?: return@launch

            // The button stays disabled while the request is pending so that repeated taps cannot
            // start overlapping chains. It is re-enabled after either branch.
            binding.btnRunValidation.isEnabled = false
            binding.tvStatus.text = statusRunningText()
            binding.tvResponse.text = responsePlaceholderText()

            when (val result = repository.validateRequestChain(request)) {
                is StudioWorkspaceDeviceDemoRepository.ValidationResult.Success -> {
                    binding.tvStatus.text = statusSuccessText()
                    binding.tvResponse.text = result.responseText
                }
                is StudioWorkspaceDeviceDemoRepository.ValidationResult.Error -> {
                    // On error, the same message goes to the status view, the response view and a
                    // toast.
                    val error = buildErrorText(result)
                    binding.tvStatus.text = error
                    binding.tvResponse.text = error
                    Toast.makeText(this@StudioWorkspaceDeviceDemoActivity, error, Toast.LENGTH_SHORT).show()
                }
            }

            binding.btnRunValidation.isEnabled = true
        }
    }

    private fun buildRequest(): StudioDeviceListRequest? {
        // Trimming lets " 12 " parse as 12. A null editable becomes an empty string, which then
        // fails toLongOrNull.
        val typeIdText = binding.editTypeId.text?.toString().orEmpty().trim()
        val type = binding.editType.text?.toString().orEmpty().trim()
        // Input such as "12a", an empty string, or a value outside the Long range gives null.
        val typeId = typeIdText.toLongOrNull()

        // typeId is checked first, so when both fields are invalid only the typeId toast appears.
        if (typeId == null) {
            Toast.makeText(this, invalidTypeIdText(), Toast.LENGTH_SHORT).show()
            return null
        }
        if (type.isBlank()) {
            Toast.makeText(this, emptyTypeText(), Toast.LENGTH_SHORT).show()
            return null
        }

        return StudioDeviceListRequest(
            typeId = typeId,
            type = type
        )
    }

    private fun buildErrorText(error: StudioWorkspaceDeviceDemoRepository.ValidationResult.Error): String {
        val prefix = localizedText("执行失败：", "Failed: ")
        // The suffix appears only when code is non-null. For example, message "timeout" with code
        // 500 in English gives "Failed: timeout (code=500)".
        val suffix = error.code?.let { code ->
            localizedText("（code=$code）", " (code=$code)")
        }.orEmpty()
        return "$prefix${error.message}$suffix"
    }

    private fun bindLocalizedTexts() {
        binding.tvTitle.text = localizedText("Studio 工作区设备 Demo", "Studio Workspace Device Demo")
        binding.tvDesc.text = localizedText(
            "依次调用 workspace 与设备列表接口，方便快速验证 Studio Demo 链路。",
            "Calls the workspace and device list APIs in sequence for quick Studio demo validation."
        )
        binding.tvParamsLabel.text = localizedText("请求参数", "Request Params")
        binding.tvTypeIdLabel.text = localizedText("设备类型 ID", "Device Type ID")
        binding.editTypeId.hint = localizedText("请输入 typeId", "Please enter typeId")
        binding.tvTypeLabel.text = localizedText("设备类型", "Device Type")
        binding.editType.hint = localizedText("请输入 type", "Please enter type")
        binding.tvStatusLabel.text = localizedText("执行状态", "Status")
        // This sets the initial idle state. runValidation later overwrites the status and reuses
        // the placeholder to clear any earlier response.
        binding.tvStatus.text = statusIdleText()
        binding.tvResponseLabel.text = localizedText("接口响应", "Response")
        binding.tvResponse.text = responsePlaceholderText()
        binding.btnRunValidation.text = localizedText("开始验证", "Run Validation")
        binding.ivClose.contentDescription = localizedText("关闭", "Close")
    }

    private fun statusIdleText(): String = localizedText("待开始", "Idle")

    private fun statusRunningText(): String = localizedText("执行中...", "Running...")

    private fun statusSuccessText(): String = localizedText("执行成功", "Success")

    private fun responsePlaceholderText(): String = localizedText("结果会显示在这里", "Results will appear here")

    private fun invalidTypeIdText(): String = localizedText("请输入合法的 typeId", "Please enter a valid typeId")

    private fun emptyTypeText(): String = localizedText("请输入 type", "Please enter type")

    /**
     * The language is checked again on every call, so each text follows the app language at the
     * time it is set.
     */
    private fun localizedText(zh: String, en: String): String {
        return if (isChineseLanguage()) zh else en
    }

    /**
     * Only the language code is compared, so any Chinese locale, whatever its region or script,
     * selects the Chinese text.
     */
    private fun isChineseLanguage(): Boolean {
        // Falls back to the system default locale when no app language is available
        return (MultiLanguages.getAppLanguage(this) ?: Locale.getDefault()).language.lowercase(Locale.US) == Locale.CHINESE.language
    }
}
