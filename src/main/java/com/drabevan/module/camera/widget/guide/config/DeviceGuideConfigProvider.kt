/*
 * Maps a camera model string to the onboarding guide it should show: an ordered list of step
 * pages, each with text resource ids, grouped images and button settings, plus an optional
 * pre-install fragment. Callers ask hasGuideConfig or hasPreInstallPage first, then getGuideConfig
 * or getPreInstallFragment. Guide lookups run the same ordered CameraConfig checks, so a model
 * resolves to the first family whose check accepts it. Pre-install fragments come from a built-in
 * G400 case first, and otherwise from providers that must be registered in a shared map before the
 * lookup that needs them. Every guide is rebuilt from scratch on each call.
 */
package com.drabevan.module.camera.widget.guide.config

import com.drabevan.api.camera.CameraConfig
import com.drabevan.module.camera.widget.guide.preinstall.G400PreInstallFragment
import me.yokeyword.fragmentation.ISupportFragment

/**
 * Held as a singleton object, so the provider map below is shared by every caller for the life of
 * the process, and a registration made anywhere affects all later lookups.
 */
object DeviceGuideConfigProvider {

    /**
     * Single-method interface, so a lambda can be registered; a provider may return null to
     * decline, and getPreInstallFragment then returns null without trying any other provider.
     */
    fun interface PreInstallFragmentProvider {
        fun createFragment(model: String, deviceName: String): ISupportFragment?
    }

    /**
     * Keyed by model prefix; mutableMapOf keeps insertion order, and that order decides which
     * provider wins when several keys match the same model.
     */
    private val preInstallProviders = mutableMapOf<String, PreInstallFragmentProvider>()

    /**
     * Registering the same key again replaces its provider but keeps the key's original place in
     * iteration order. Registration must happen before a lookup for any model that only a provider
     * covers, because the map is read as it stands at call time.
     */
    fun registerPreInstallProvider(modelKey: String, provider: PreInstallFragmentProvider) {
        preInstallProviders[modelKey] = provider
    }

    /**
     * 判断指定设备型号是否存在预安装页。
     */
    fun hasPreInstallPage(model: String?): Boolean {
        // Null or empty models return false without consulting CameraConfig.
        if (model.isNullOrEmpty()) return false
        // Builds a full guide config just to read its flag. Only the G510 and G400 builders set
        // hasPreInstall, and every other family leaves it at the class default. A true result does
        // not guarantee a fragment: the built-in lookup covers only the G400 check, so any other
        // model, such as a G510 one, gets a fragment only through a registered provider.
        return getGuideConfig(model).hasPreInstall
    }

    /**
     * 根据设备型号获取预安装页面 Fragment。
     */
    fun getPreInstallFragment(model: String?, deviceName: String = ""): ISupportFragment? {
        // Null or empty models return null before any provider is consulted, matching
        // hasPreInstallPage.
        if (model.isNullOrEmpty()) return null
        // Built-in fragments take priority, so a registered provider whose key matches a G400
        // model is never reached for that model.
        val builtInFragment = getBuiltInPreInstallFragment(model, deviceName)
        if (builtInFragment != null) return builtInFragment
        // A registered key matches the model itself or any model that starts with it
        val provider = preInstallProviders.entries.firstOrNull { (key, _) ->
            model.startsWith(key) || model == key
        }?.value
        // Example: with key ab registered before abc, model abcd matches both and the ab provider
        // is used. If that provider returns null, the result is null even though abc would also
        // match.
        return provider?.createFragment(model, deviceName)
    }

    /**
     * Kept apart from the provider map so built-in pages need no registration. It returns null for
     * everything outside the G400 check, which sends getPreInstallFragment on to the registered
     * providers.
     */
    private fun getBuiltInPreInstallFragment(model: String, deviceName: String): ISupportFragment? {
        return when {
            // The model and display name are passed unchanged to the fragment factory.
            CameraConfig.isG400Camera(model) -> G400PreInstallFragment.newInstance(model, deviceName)
            else -> null
        }
    }

    /**
     * Runs the same seven checks that getGuideConfig branches on, so the two must change together
     * when a family is added. Otherwise this returns false for a model that still gets a dedicated
     * guide, or the reverse. A false result means getGuideConfig falls back to the single-page
     * default config.
     */
    fun hasGuideConfig(model: String?): Boolean {
        return CameraConfig.isG510Camera(model) ||
            CameraConfig.isG4Camera(model) ||
            CameraConfig.isG4ProCamera(model) ||
            CameraConfig.isG5Camera(model) ||
            CameraConfig.isG350Camera(model) ||
            CameraConfig.isG400Camera(model) ||
            CameraConfig.isG3Camera(model)
    }

    /**
     * Never returns null: unknown or null models get the default config, with a null model stored
     * as an empty string. deviceName is copied into the result untouched and defaults to empty.
     */
    fun getGuideConfig(model: String?, deviceName: String = ""): DeviceGuideConfig {
        // Branches are tried top to bottom and the first accepting check wins. If a model
        // satisfies two checks, say G4 and G4Pro, its position here decides which guide it gets.
        return when {
            CameraConfig.isG510Camera(model) -> createG510GuideConfig(deviceName)
            CameraConfig.isG4Camera(model) -> createG4GuideConfig(deviceName)
            CameraConfig.isG4ProCamera(model) -> createG4ProGuideConfig(deviceName)
            CameraConfig.isG5Camera(model) -> createG5GuideConfig(deviceName)
            CameraConfig.isG350Camera(model) -> createG350GuideConfig(deviceName)
            CameraConfig.isG400Camera(model) -> createG400GuideConfig(deviceName)
            CameraConfig.isG3Camera(model) -> createG3GuideConfig(deviceName)
            else -> createDefaultGuideConfig(model.orEmpty(), deviceName)
        }
    }

    /**
     * Four-step guide whose pages declare totalSteps = 4 with stepIndex 0 to 3. Each page carries
     * the count itself rather than deriving it from the list, so adding or removing a page means
     * updating totalSteps on every page.
     */
    private fun createG510GuideConfig(deviceName: String): DeviceGuideConfig {
        // In this guide, only this image supplies drawableResDark; the later items give only
        // drawableRes.
        val page1 = GuidePageConfig(
            stepIndex = 0,
            totalSteps = 4,
            stepDescRes = 2132023288,
            stepDescTextRes = 2132023188,
            imageGroups = listOf(
                GuideImageGroup(
                    text = 2132018055,
                    images = listOf(
                        GuideImageItem(
                            drawableRes = 2131231485,
                            drawableResDark = 2131231486,
                            ratio = "343:193"
                        )
                    )
                )
            ),
            showThirdButton = true,
            thirdButtonText = 2132026098,
            secondaryButtonText = 2132017699
        )

        // Two text-labelled groups reuse the same two drawables, and the second group cycles them
        // into three items, so changing either drawable id affects both groups.
        val page2 = GuidePageConfig(
            stepIndex = 1,
            totalSteps = 4,
            stepDescRes = 2132026511,
            stepDescTextRes = 2132023096,
            imageGroups = listOf(
                GuideImageGroup(
                    text = 2132026574,
                    images = listOf(
                        GuideImageItem(
                            drawableRes = 2131231487,
                            ratio = "343:193"
                        ),
                        GuideImageItem(
                            drawableRes = 2131231488,
                            ratio = "343:193"
                        )
                    )
                ),
                GuideImageGroup(
                    text = 2132026380,
                    images = listOf(
                        GuideImageItem(
                            drawableRes = 2131231487,
                            ratio = "343:193"
                        ),
                        GuideImageItem(
                            drawableRes = 2131231488,
                            ratio = "343:193"
                        ),
                        GuideImageItem(
                            drawableRes = 2131231487,
                            ratio = "343:193"
                        )
                    )
                )
            ),
            showThirdButton = true,
            thirdButtonText = 2132026098,
            secondaryButtonText = 2132017699
        )

        // A group without text that holds three distinct images. stepDescTextRes is not passed, so
        // the page relies on that field's default.
        val page3 = GuidePageConfig(
            stepIndex = 2,
            totalSteps = 4,
            stepDescRes = 2132019917,
            imageGroups = listOf(
                GuideImageGroup(
                    images = listOf(
                        GuideImageItem(
                            drawableRes = 2131231489,
                            ratio = "343:193"
                        ),
                        GuideImageItem(
                            drawableRes = 2131231490,
                            ratio = "343:193"
                        ),
                        GuideImageItem(
                            drawableRes = 2131231491,
                            ratio = "343:193"
                        )
                    )
                )
            ),
            showThirdButton = true,
            thirdButtonText = 2132026098,
            secondaryButtonText = 2132017699
        )

        // Final page: the third button is hidden and showBottomSpace is set, the same pattern
        // every builder uses for its last page. One resource id serves as step description,
        // description text and secondary button text.
        val page4 = GuidePageConfig(
            stepIndex = 3,
            totalSteps = 4,
            stepDescRes = 2132019917,
            stepDescTextRes = 2132019917,
            imageGroups = listOf(
                GuideImageGroup(
                    images = listOf(
                        GuideImageItem(
                            drawableRes = 2131231492,
                            ratio = "343:193"
                        )
                    )
                )
            ),
            showThirdButton = false,
            secondaryButtonText = 2132019917,
            showBottomSpace = true
        )

        // Setting hasPreInstall here makes hasPreInstallPage true for models routed to this
        // builder.
        return DeviceGuideConfig(
            model = "lumi.camera.agl017",
            deviceName = deviceName,
            hasPreInstall = true,
            pages = listOf(page1, page2, page3, page4),
            showGuideCheckbox = true
        )
    }

    /**
     * Reuses the G5 pages unchanged and only swaps the model string. createG5GuideConfig builds
     * new objects on every call, so the copy shares no page list with any other result.
     */
    private fun createG350GuideConfig(deviceName: String): DeviceGuideConfig {
        return createG5GuideConfig(deviceName).copy(model = "lumi.camera.agl010")
    }

    /**
     * Same G5 pages under a different model; totalSteps stays 2 and hasPreInstall stays at the
     * default that the G5 builder leaves.
     */
    private fun createG3GuideConfig(deviceName: String): DeviceGuideConfig {
        return createG5GuideConfig(deviceName).copy(model = "lumi.camera.gwpagl01")
    }

    /**
     * Three-step guide whose pages also serve G4Pro models through a copy, so edits here change
     * both.
     */
    private fun createG4GuideConfig(deviceName: String): DeviceGuideConfig {
        // Unlike the G510 first page, the single group has no text label, though the image and
        // button resources are the same.
        val page1 = GuidePageConfig(
            stepIndex = 0,
            totalSteps = 3,
            stepDescRes = 2132023288,
            stepDescTextRes = 2132023188,
            imageGroups = listOf(
                GuideImageGroup(
                    images = listOf(
                        GuideImageItem(
                            drawableRes = 2131231485,
                            drawableResDark = 2131231486,
                            ratio = "343:193"
                        )
                    )
                )
            ),
            showThirdButton = true,
            thirdButtonText = 2132026098,
            secondaryButtonText = 2132017699
        )

        // Shows one image, where the G510 second page shows two groups with several images.
        val page2 = GuidePageConfig(
            stepIndex = 1,
            totalSteps = 3,
            stepDescRes = 2132026511,
            imageGroups = listOf(
                GuideImageGroup(
                    text = 2132026574,
                    images = listOf(
                        GuideImageItem(
                            drawableRes = 2131231487,
                            ratio = "343:193"
                        )
                    )
                )
            ),
            showThirdButton = true,
            thirdButtonText = 2132026098,
            secondaryButtonText = 2132017699
        )

        // Last of three pages, with the hidden third button and bottom space used on every
        // builder's final page.
        val page3 = GuidePageConfig(
            stepIndex = 2,
            totalSteps = 3,
            stepDescRes = 2132019917,
            imageGroups = listOf(
                GuideImageGroup(
                    images = listOf(
                        GuideImageItem(
                            drawableRes = 2131231489,
                            ratio = "343:193"
                        )
                    )
                )
            ),
            showThirdButton = false,
            secondaryButtonText = 2132019917,
            showBottomSpace = true
        )

        // hasPreInstall is left out, so G4 and G4Pro guides report whatever the class default is.
        return DeviceGuideConfig(
            model = "lumi.camera.acn005",
            deviceName = deviceName,
            pages = listOf(page1, page2, page3),
            showGuideCheckbox = true
        )
    }

    /**
     * Differs from G4 only in model; the page count and every resource id come from
     * createG4GuideConfig.
     */
    private fun createG4ProGuideConfig(deviceName: String): DeviceGuideConfig {
        return createG4GuideConfig(deviceName).copy(model = "lumi.camera.acn017")
    }

    /**
     * Two-step guide, the shortest family config and the base copied by the G350 and G3 builders.
     * totalSteps 2 on both pages must match the two-page list.
     */
    private fun createG5GuideConfig(deviceName: String): DeviceGuideConfig {
        // Passes no stepDescTextRes, unlike the G510 and G4 first pages, which share this
        // stepDescRes.
        val page1 = GuidePageConfig(
            stepIndex = 0,
            totalSteps = 2,
            stepDescRes = 2132023288,
            imageGroups = listOf(
                GuideImageGroup(
                    images = listOf(
                        GuideImageItem(
                            drawableRes = 2131231485,
                            drawableResDark = 2131231486,
                            ratio = "343:193"
                        )
                    )
                )
            ),
            showThirdButton = true,
            thirdButtonText = 2132026098,
            secondaryButtonText = 2132017699
        )

        // The closing page uses the same drawable and resource ids as the G4 final page.
        val page2 = GuidePageConfig(
            stepIndex = 1,
            totalSteps = 2,
            stepDescRes = 2132019917,
            imageGroups = listOf(
                GuideImageGroup(
                    images = listOf(
                        GuideImageItem(
                            drawableRes = 2131231489,
                            ratio = "343:193"
                        )
                    )
                )
            ),
            showThirdButton = false,
            secondaryButtonText = 2132019917,
            showBottomSpace = true
        )

        return DeviceGuideConfig(
            model = "lumi.camera.agl003",
            deviceName = deviceName,
            pages = listOf(page1, page2),
            showGuideCheckbox = true
        )
    }

    /**
     * Four-step guide whose images are loaded by address rather than from drawables: each item
     * gives one address in imageUrl and one in imageUrlEn. Several items put the same address in
     * both fields, so those items resolve to one image through either field.
     */
    private fun createG400GuideConfig(deviceName: String): DeviceGuideConfig {
        // Three labelled groups with one image each; only the third group's item repeats one
        // address in both fields.
        val page1 = GuidePageConfig(
            stepIndex = 0,
            totalSteps = 4,
            stepDescRes = 2132023288,
            stepDescTextRes = 2132018051,
            imageGroups = listOf(
                GuideImageGroup(
                    text = 2132018055,
                    images = listOf(
                        GuideImageItem(
                            imageUrl = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_1_1.png",
                            imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_1_1_en.png",
                            ratio = "343:193"
                        )
                    )
                ),
                GuideImageGroup(
                    text = 2132017983,
                    images = listOf(
                        GuideImageItem(
                            imageUrl = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_1_2.png",
                            imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_1_2_en.png",
                            ratio = "343:193"
                        )
                    )
                ),
                GuideImageGroup(
                    text = 2132018026,
                    images = listOf(
                        GuideImageItem(
                            imageUrl = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_1_3.png",
                            imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_1_3.png",
                            ratio = "343:193"
                        )
                    )
                )
            ),
            showThirdButton = true,
            thirdButtonText = 2132026098,
            secondaryButtonText = 2132017699
        )

        // Two groups of two and three images. Only the fourth image overall has a distinct
        // imageUrlEn, and the rest reuse their imageUrl address.
        val page2 = GuidePageConfig(
            stepIndex = 1,
            totalSteps = 4,
            stepDescRes = 2132026511,
            stepDescTextRes = 2132018027,
            imageGroups = listOf(
                GuideImageGroup(
                    text = 2132018230,
                    images = listOf(
                        GuideImageItem(
                            imageUrl = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_2_1.png",
                            imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_2_1.png",
                            ratio = "343:193"
                        ),
                        GuideImageItem(
                            imageUrl = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_2_2.png",
                            imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_2_2.png",
                            ratio = "343:193"
                        )
                    )
                ),
                GuideImageGroup(
                    text = 2132018167,
                    images = listOf(
                        GuideImageItem(
                            imageUrl = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_2_3.png",
                            imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_2_3.png",
                            ratio = "343:193"
                        ),
                        GuideImageItem(
                            imageUrl = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_2_4.png",
                            imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_2_4_en.png",
                            ratio = "343:193"
                        ),
                        GuideImageItem(
                            imageUrl = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_2_5.png",
                            imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_2_5.png",
                            ratio = "343:193"
                        )
                    )
                )
            ),
            showThirdButton = true,
            thirdButtonText = 2132026098,
            secondaryButtonText = 2132017699
        )

        // Third of four steps, with three groups holding four, three and one images, the largest
        // page here. It still uses the standard third-button setup of a non-final page.
        val page3andPublicInfo = GuidePageConfig(
            stepIndex = 2,
            totalSteps = 4,
            stepDescRes = 2132018053,
            stepDescTextRes = 2132018209,
            imageGroups = listOf(
                GuideImageGroup(
                    text = 2132018037,
                    images = listOf(
                        GuideImageItem(
                            imageUrl = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_3_1.png",
                            imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_3_1_en.png",
                            ratio = "343:193"
                        ),
                        GuideImageItem(
                            imageUrl = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_3_2.png",
                            imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_3_2_en.png",
                            ratio = "343:193"
                        ),
                        GuideImageItem(
                            imageUrl = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_3_3.png",
                            imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_3_3_en.png",
                            ratio = "343:193"
                        ),
                        GuideImageItem(
                            imageUrl = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_3_4.png",
                            imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_3_4.png",
                            ratio = "343:193"
                        )
                    )
                ),
                GuideImageGroup(
                    text = 2132018177,
                    images = listOf(
                        GuideImageItem(
                            imageUrl = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_3_5.png",
                            imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_3_5.png",
                            ratio = "343:193"
                        ),
                        GuideImageItem(
                            imageUrl = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_3_6.png",
                            imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_3_6_en.png",
                            ratio = "343:193"
                        ),
                        GuideImageItem(
                            imageUrl = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_3_7.png",
                            imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_3_7_en.png",
                            ratio = "343:193"
                        )
                    )
                ),
                GuideImageGroup(
                    text = 2132017957,
                    images = listOf(
                        GuideImageItem(
                            imageUrl = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_3_8.png",
                            imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_3_8.png",
                            ratio = "343:193"
                        )
                    )
                )
            ),
            showThirdButton = true,
            thirdButtonText = 2132026098,
            secondaryButtonText = 2132017699
        )

        // Final page, with its own secondaryButtonText id instead of the one that the other
        // builders' last pages share.
        val page4 = GuidePageConfig(
            stepIndex = 3,
            totalSteps = 4,
            stepDescRes = 2132018159,
            stepDescTextRes = 2132018156,
            imageGroups = listOf(
                GuideImageGroup(
                    images = listOf(
                        GuideImageItem(
                            imageUrl = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_4_1.png",
                            imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_4_1.png",
                            ratio = "343:193"
                        ),
                        GuideImageItem(
                            imageUrl = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_4_2.png",
                            imageUrlEn = "https://cdn.vendor.example/cdn/app/mainland/static/image/vendor_app_g400_guide_4_2_en.png",
                            ratio = "343:193"
                        )
                    )
                )
            ),
            showThirdButton = false,
            secondaryButtonText = 2132026217,
            showBottomSpace = true
        )

        // Together with G510, one of the two builders that set hasPreInstall. It lines up with the
        // built-in fragment case in getBuiltInPreInstallFragment.
        return DeviceGuideConfig(
            model = "lumi.camera.agl013",
            deviceName = deviceName,
            hasPreInstall = true,
            pages = listOf(page1, page2, page3andPublicInfo, page4),
            showGuideCheckbox = true
        )
    }

    /**
     * Fallback for any model that no family check accepts. The caller's model string is kept, so
     * an unknown model keeps its own id, and the guide checkbox is off, unlike in every family
     * config.
     */
    private fun createDefaultGuideConfig(model: String, deviceName: String): DeviceGuideConfig {
        // A single page that is both first and last, so it takes the final-page button setup (no
        // third button, bottom space) while reusing the first-page image of the family guides.
        val defaultPage = GuidePageConfig(
            stepIndex = 0,
            totalSteps = 1,
            stepDescRes = 2132023288,
            imageGroups = listOf(
                GuideImageGroup(
                    images = listOf(
                        GuideImageItem(
                            drawableRes = 2131231485,
                            drawableResDark = 2131231486,
                            ratio = "343:193"
                        )
                    )
                )
            ),
            showThirdButton = false,
            secondaryButtonText = 2132019917,
            showBottomSpace = true
        )

        return DeviceGuideConfig(
            model = model,
            deviceName = deviceName,
            pages = listOf(defaultPage),
            showGuideCheckbox = false
        )
    }
}
