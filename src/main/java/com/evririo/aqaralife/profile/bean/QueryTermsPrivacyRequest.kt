/*
 * Turns a list of term types into a single bracketed string for use as a query value.
 */
package com.evririo.aqaralife.profile.bean

data class QueryTermsPrivacyRequest(
    val termTypes: List<String> = emptyList(),
) {
    /** 生成形如 `["A","B"]` 的查询值。 */
    fun toQueryValue(): String {
        // An empty list gives just the brackets, [].
        return termTypes.joinToString(prefix = "[", postfix = "]", separator = ",") { type ->
            "\"$type\""
        }
    }
}
