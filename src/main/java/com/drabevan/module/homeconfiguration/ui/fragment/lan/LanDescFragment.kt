/*
 * Shows a dark-mode help page about local network control, built as one styled text block.
 * onCreateView inflates the view binding, and onViewCreated then fills it in. The RxTextUtils
 * builder is chained: each getBuilder or append starts a segment, and the setters after it style
 * that segment. Headings are black and scaled by 1.3, body text is grey, and two blue underlined
 * segments carry click spans that only show a toast. The close image pops the fragment.
 */
package com.drabevan.module.homeconfiguration.ui.fragment.lan

import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.drabevan.external.utils.RxTextUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.homeconfiguration.databinding.HomeFragmentLanDescBinding
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment

/**
 * 局域网怎么描述的fragment
 */
class LanDescFragment : HomeBaseFragment() {

    /**
     * Assigned in onCreateView, so any read before the view exists throws.
     */
    private lateinit var binding: HomeFragmentLanDescBinding

    override fun isDarkMode(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HomeFragmentLanDescBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The layout comes from the binding inflated in onCreateView, so no resource id is supplied
     * here.
     */
    override fun getResLayoutId(): Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //黑色
        val black = Color.parseColor("#000000")
        //灰色
        val grey = Color.parseColor("#9922242F")
        //蓝色
        val blue = Color.parseColor("#4660FF")

        // The grey value uses the eight-digit form, where the first two hex digits are alpha, so
        // 0x99 makes the body text partly transparent. Styling calls apply to the segment appended
        // just before them, so moving a setter onto the wrong side of an append restyles a
        // different sentence.
        val builder =
            RxTextUtils.getBuilder("当前局域网已连接到M3中枢（客厅），可以通过局域网连接和控制中枢集群下的设备。\n")
                .setForegroundColor(grey)
                .append("点击查看中枢集群下的设备列表\n").setUnderline().setForegroundColor(blue)
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Only a toast for now; no navigation happens.
                        Toast.makeText(requireActivity(), "跳转设备列表页面", Toast.LENGTH_SHORT).show()
                    }

                    // super applies the default link paint, including the underline, and the
                    // colour is then forced back to blue. Without that, the default link colour
                    // would override the segment's foreground colour.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.clearShadowLayer()
                        ds.color = blue
                    }
                })
                .append("\n局域网控制功能是怎样的？\n").setProportion(1.3f).setForegroundColor(black)
                .append("当手机APP局域网连接到中枢时，该中枢集群下的设备在\nAPP首页的设备卡片功能可以通过局域网获取状态并进行控制，在外网不通时也能实现简单快捷的操作和状态展示。\n（注意，外网不通时，首页的内容只能从APP缓存中读取）\n")
                .setForegroundColor(grey)
                .append("\n为什么局域网连接后，很多功能仍不可用？\n").setProportion(1.3f)
                .setForegroundColor(black)
                .append("目前局域网控制仅支持获取和控制设备卡片，其他功能都依赖云端，需要在外网通讯正常时才能正常使用。\n")
                .setForegroundColor(grey)
                .append("\n怎么样才能局域网连接到中枢？\n").setProportion(1.3f)
                .setForegroundColor(black)
                .append("需要保持手机与中枢在同一个路由器的局域网网络覆盖下。\n")
                .setForegroundColor(grey)
                .append("\n如何关闭局域网控制？\n").setProportion(1.3f)
                .setForegroundColor(black)
                .append("进入“我的-设置-局域网控制”，关闭开关。")
                .setForegroundColor(grey)
                .append("点击设置").setUnderline().setForegroundColor(blue)
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Also only a toast; the settings page is not opened.
                        Toast.makeText(requireActivity(), "跳转设置页面", Toast.LENGTH_SHORT).show()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.clearShadowLayer()
                        ds.color = blue
                    }
                })
                .create()
        binding.titleText.text = "局域网控制"
        // Assigning the spanned builder keeps the click spans attached to the text.
        binding.contentText.text = builder
        // 使LinkMovementMethod能够响应样式中的超链接
        binding.contentText.movementMethod = LinkMovementMethod.getInstance()
        // Closing removes this fragment from the stack.
        binding.deleteImage.clickWithFilter {
            pop()
        }
    }


}
