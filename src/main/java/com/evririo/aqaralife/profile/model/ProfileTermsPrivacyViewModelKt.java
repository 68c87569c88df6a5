/*
 * Holds four private constant document addresses: a terms-of-service page and a privacy-policy
 * page, each in a Chinese and an English variant.
 */
package com.evririo.aqaralife.profile.model;

import org.jetbrains.annotations.NotNull;

public final class ProfileTermsPrivacyViewModelKt {

    @NotNull
    private static final String FIXED_TERMS_URL_ZH = "https://cdn.vendor.example/cdn/app/mainland/static/docs/Life-Terms-of-Service-Agreement-zh.html";

    @NotNull
    private static final String FIXED_TERMS_URL_EN = "https://cdn.vendor.example/cdn/app/mainland/static/docs/Life-Terms-of-Service-Agreement-en.html";

    @NotNull
    private static final String FIXED_PRIVACY_URL_ZH = "https://cdn.vendor.example/cdn/app/mainland/static/docs/Life-App-Privacy-Policy-Mainland_China-zh.html";

    /**
     * The English privacy page is a non-EU document while the Chinese one is a mainland-China
     * document, so the two are not plain translations of each other.
     */
    @NotNull
    private static final String FIXED_PRIVACY_URL_EN = "https://cdn.vendor.example/cdn/app/mainland/static/docs/Life-App-Privacy-Policy-non_EU-en.html";
}
