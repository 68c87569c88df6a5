/*
 * Renders the help center as a locally built HTML page inside a WebView. onViewCreated binds the
 * view, wires the back button, configures the WebView and loads the document. buildHtmlDocument
 * resolves theme colors to CSS strings, turns four string-resource FAQ entries into collapsible
 * items, and embeds a small script that toggles each answer. onDestroyView tears the WebView down
 * before the binding is dropped.
 */
package com.evririo.aqaralife.profile.ui

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebViewClient
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.evririo.aqaralife.R
import com.evririo.aqaralife.databinding.FragmentProfileHelpCenterBinding
import com.evririo.aqaralife.utils.applyUnifiedBackIcon
import java.util.Locale

class ProfileHelpCenterFragment : BaseFragment() {

    private var _binding: FragmentProfileHelpCenterBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun getResLayoutId(): Int = R.layout.fragment_profile_help_center

    override fun initObserver(savedInstanceState: Bundle?) = Unit

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        _binding = FragmentProfileHelpCenterBinding.bind(view)

        setupTitleBar()
        setupWebView()
        loadHelpCenterHtml()
    }

    override fun onDestroyView() {
        // The WebView is taken from the binding before the binding is cleared, and it is stopped,
        // blanked and destroyed while the fragment's view still exists.
        val webView = binding.webView

        webView.stopLoading()

        // Loading about:blank clears the help document before the WebView is released.
        webView.loadUrl("about:blank")
        webView.destroy()

        _binding = null

        super.onDestroyView()
    }

    private fun setupTitleBar() {
        binding.titleBar.applyUnifiedBackIcon()

        // Back finishes the whole host activity, not just this fragment, because the container
        // loads this page as its root.
        binding.titleBar.setOnLeftClickListener {
            @Suppress("DEPRECATION")
            activity?.finish()
        }
    }

    private fun setupWebView() {
        binding.webView.apply {
            // The transparent view background lets the body color from the CSS show through; the
            // themed background comes from the page, not from the view.
            setBackgroundColor(Color.TRANSPARENT)

            overScrollMode = View.OVER_SCROLL_NEVER

            isVerticalScrollBarEnabled = false

            // A plain WebViewClient keeps any navigation inside this WebView instead of handing
            // URLs to another app.
            @Suppress("DEPRECATION")
            webViewClient = WebViewClient()

            // JavaScript must stay on, because each question button calls toggleAnswer through an
            // inline onclick; without it, no answer could open.
            settings.javaScriptEnabled = true

            @Suppress("DEPRECATION")
            settings.domStorageEnabled = true

            // Wide viewport plus overview mode let the page's viewport meta tag (device width, no
            // zoom) decide the layout width.
            settings.useWideViewPort = true

            settings.loadWithOverviewMode = true

            // Fixed at 100 percent so the system font-size setting does not rescale the pixel
            // sizes set in the CSS.
            settings.textZoom = 100
        }
    }

    private fun loadHelpCenterHtml() {
        val html = buildHtmlDocument()

        // Base URL and history URL are null; the page needs nothing external, since its styles,
        // script and SVG icons are all inline.
        binding.webView.loadDataWithBaseURL(
            null,
            html,
            "text/html",
            "utf-8",
            null
        )
    }

    private fun buildHtmlDocument(): String {
        // Each resource is converted to a CSS color string under the current configuration, so the
        // values follow whatever resource qualifiers apply at build time.
        val backgroundColor = resolveCssColor(R.color.cui_3_bg_secondary)
        val cardColor = resolveCssColor(R.color.cui_3_bg_primary)
        val primaryTextColor = resolveCssColor(R.color.cui_3_text_primary)
        val secondaryTextColor = resolveCssColor(R.color.cui_3_text_secondary)
        val borderColor = resolveCssColor(R.color.cui_3_border_thin_stroke_2)
        // The icon circle reuses the border color resource, and the CSS dims it further with 0.48
        // opacity.
        val leadingIconColor = resolveCssColor(R.color.cui_3_border_thin_stroke_2)

        // Items are numbered from zero in list order; that index builds the element ids the script
        // looks up, so ids stay unique only while each item gets its own index.
        val faqItemsHtml = buildFaqItems()
            .mapIndexed { index, item ->
                buildFaqItemHtml(
                    index = index,
                    item = item
                )
            }
            .joinToString(separator = "")

        // Interpolation happens before trimIndent, and the inserted item markup contains lines
        // with no indentation, so the outer indentation is kept; HTML ignores that whitespace.
        return """
            <!DOCTYPE html>
            <html lang="${getDocumentLanguage()}">
            <head>
                <meta charset="utf-8">
                <meta name="viewport" content="width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no">
                <style>
                    * { box-sizing: border-box; }
                    html, body {
                        margin: 0;
                        padding: 0;
                        background: $backgroundColor;
                        color: $primaryTextColor;
                        font-family: -apple-system, BlinkMacSystemFont, "Helvetica Neue", "PingFang SC", sans-serif;
                    }
                    body {
                        padding: 16px 16px 32px;
                    }
                    .faq-card {
                        overflow: hidden;
                        border-radius: 16px;
                        background: $cardColor;
                    }
                    .faq-item {
                        background: transparent;
                    }
                    .faq-item + .faq-item {
                        border-top: 0.5px solid $borderColor;
                    }
                    .faq-button {
                        width: 100%;
                        min-height: 56px;
                        padding: 16px;
                        border: none;
                        background: transparent;
                        display: flex;
                        align-items: center;
                        gap: 12px;
                        text-align: left;
                    }
                    .faq-button:active {
                        opacity: 0.88;
                    }
                    .faq-leading {
                        width: 28px;
                        display: flex;
                        justify-content: center;
                        flex-shrink: 0;
                    }
                    .faq-leading-icon {
                        width: 24px;
                        height: 24px;
                        border-radius: 12px;
                        background: $leadingIconColor;
                        color: $primaryTextColor;
                        opacity: 0.48;
                        display: inline-flex;
                        align-items: center;
                        justify-content: center;
                        font-size: 15px;
                        font-weight: 600;
                        line-height: 1;
                    }
                    .faq-content {
                        flex: 1;
                        min-width: 0;
                    }
                    .faq-question {
                        display: block;
                        font-size: 16px;
                        font-weight: 400;
                        line-height: 24px;
                        color: $primaryTextColor;
                    }
                    .faq-chevron {
                        width: 16px;
                        height: 16px;
                        flex-shrink: 0;
                        color: $secondaryTextColor;
                        transform: rotate(-90deg);
                        transition: transform 0.2s ease;
                    }
                    .faq-item.expanded .faq-chevron {
                        transform: rotate(0deg);
                    }
                    .faq-answer {
                        display: none;
                        padding: 0 16px 16px 56px;
                        color: $secondaryTextColor;
                        font-size: 14px;
                        line-height: 22px;
                        word-break: break-word;
                    }
                    .faq-answer.expanded {
                        display: block;
                    }
                </style>
                <script>
                    function toggleAnswer(itemId, answerId) {
                        var itemElement = document.getElementById(itemId);
                        var answerElement = document.getElementById(answerId);
                        var isExpanded = answerElement.classList.contains('expanded');
                        if (isExpanded) {
                            answerElement.classList.remove('expanded');
                            itemElement.classList.remove('expanded');
                            return;
                        }
                        answerElement.classList.add('expanded');
                        itemElement.classList.add('expanded');
                    }
                </script>
            </head>
            <body>
                <section class="faq-card">
                    $faqItemsHtml
                </section>
            </body>
            </html>
        """.trimIndent()
    }

    /**
     * Exactly four entries, read with getString at build time, so their text follows the
     * fragment's current locale.
     */
    private fun buildFaqItems(): List<HelpCenterFaqItem> {
        return listOf(
            HelpCenterFaqItem(
                question = getString(R.string.profile_help_center_faq_1_title),
                answer = getString(R.string.profile_help_center_faq_1_content)
            ),
            HelpCenterFaqItem(
                question = getString(R.string.profile_help_center_faq_2_title),
                answer = getString(R.string.profile_help_center_faq_2_content)
            ),
            HelpCenterFaqItem(
                question = getString(R.string.profile_help_center_faq_3_title),
                answer = getString(R.string.profile_help_center_faq_3_content)
            ),
            HelpCenterFaqItem(
                question = getString(R.string.profile_help_center_faq_4_title),
                answer = getString(R.string.profile_help_center_faq_4_content)
            )
        )
    }

    private fun buildFaqItemHtml(
        index: Int,
        item: HelpCenterFaqItem
    ): String {
        // For index 2 this gives faq_item_2 and faq_answer_2. toggleAnswer receives both ids and
        // flips the expanded class on the article, which rotates the chevron, and on the answer,
        // which shows it. Other items are left as they are, so several answers can be open at
        // once.
        val itemId = "faq_item_$index"

        val answerId = "faq_answer_$index"

        // Question and answer go through escapeHtml; the ids need no escaping because they hold
        // only a fixed prefix and a number.
        return """
            <article class="faq-item" id="$itemId">
                <button class="faq-button" type="button" onclick="toggleAnswer('$itemId', '$answerId')">
                    <span class="faq-leading" aria-hidden="true">
                        <span class="faq-leading-icon">?</span>
                    </span>
                    <span class="faq-content">
                        <span class="faq-question">${escapeHtml(item.question)}</span>
                    </span>
                    <svg class="faq-chevron" viewBox="0 0 20 20" fill="none" xmlns="http://www.w3.org/2000/svg" aria-hidden="true">
                        <path d="M5.833 7.917L10 12.083L14.167 7.917" stroke="currentColor" stroke-width="1.8" stroke-linecap="round" stroke-linejoin="round"/>
                    </svg>
                </button>
                <div class="faq-answer" id="$answerId">${escapeHtml(item.answer)}</div>
            </article>
        """.trimIndent()
    }

    private fun escapeHtml(text: String): String {
        // Encoding comes first so markup characters in the text become entities, and only then are
        // newlines turned into line breaks; in the reverse order, the inserted tags would be
        // escaped too. For example "A < B\nC" becomes "A &lt; B<br/>C".
        return TextUtils.htmlEncode(text).replace("\n", "<br/>")
    }

    private fun resolveCssColor(@ColorRes colorResId: Int): String {
        val color = ContextCompat.getColor(
            requireContext(),
            colorResId
        )

        // Fully opaque colors become six-digit hex, and all others become rgba with alpha scaled
        // to 0..1. For example, 0xFF1A2B3C keeps only its low 24 bits and gives #1A2B3C, while
        // 0x801A2B3C has alpha 128 and gives rgba(26, 43, 60, 0.502).
        val alpha = Color.alpha(color)

        return if (alpha == 255) {
            String.format(
                "#%06X",
                0xFFFFFF and color
            )
        } else {
            val red = Color.red(color)
            val green = Color.green(color)
            val blue = Color.blue(color)
            val formattedAlpha = alpha / 255f

            // CSS needs a dot as decimal separator regardless of the device locale
            String.format(Locale.US, "rgba(%d, %d, %d, %.3f)", red, green, blue, formattedAlpha)
        }
    }

    private fun getDocumentLanguage(): String {
        // The first locale's language code sets the html lang attribute; a blank code falls back
        // to en.
        val language = resources.configuration.locales[0].language

        return if (language.isBlank()) "en" else language
    }
}
