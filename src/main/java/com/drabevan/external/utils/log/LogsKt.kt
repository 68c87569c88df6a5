/*
 * Deprecated top-level functions that forward to the same-named Logs members, each carrying a
 * ReplaceWith hint so an IDE can rewrite callers. They hold no state, and every call ends up in
 * the strategies shared by the Logs object.
 */
package com.drabevan.external.utils.log

@Deprecated(message = "replace with Logs.a", ReplaceWith("Logs.a(content)"))
fun a(vararg content: Any?) {
    // The spread operator passes the caller's array on as the vararg; without it, the whole array
    // would arrive as one element.
    Logs.a(* content)
}

@Deprecated(message = "replace with Logs.aTag", ReplaceWith("Logs.aTag(tag, *content)"))
fun aTag(tag: String, vararg content: Any?) {
    Logs.aTag(tag, * content)
}

@Deprecated(message = "replace with Logs.d", ReplaceWith("Logs.d(*content)"))
fun d( vararg content: Any?) {
    // Like the other short forms, this reaches Logs with level 0 and an empty tag.
    Logs.d( * content)
}

@Deprecated(message = "replace with Logs.dTag", ReplaceWith("Logs.dTag(tag, *content)"))
fun dTag(tag: String, vararg content: Any?) {
    Logs.dTag(tag, * content)
}

@Deprecated(message = "replace with Logs.e", ReplaceWith("Logs.e(*content)"))
fun e(vararg content: Any?) {
    Logs.e(* content)
}

@Deprecated(message = "replace with Logs.eTag", ReplaceWith("Logs.eTag(tag, *content)"))
fun eTag(tag: String, vararg content: Any?) {
    Logs.eTag(tag, * content)
}

@Deprecated(message = "replace with Logs.file", ReplaceWith("Logs.file(content)"))
fun file(o: Any?) {
    // Goes only to LogStrategy.file, so nothing is written through Log2FileStrategy.
    Logs.file(o)
}

@Deprecated(message = "replace with Logs.fileTag", ReplaceWith("Logs.fileTag(tag, content)"))
fun fileTag(tag: String, o: Any?) {
    Logs.fileTag(tag, o)
}

@Deprecated(message = "replace with Logs.i", ReplaceWith("Logs.i(*content)"))
fun i(vararg content: Any?) {
    Logs.i(* content)
}

@Deprecated(message = "replace with Logs.iTag", ReplaceWith("Logs.iTag(tag, *content)"))
fun iTag(tag: String, vararg content: Any?) {
    Logs.iTag(tag, * content)
}

@Deprecated(message = "replace with Logs.json", ReplaceWith("Logs.json(content)"))
fun json(json: String?) {
    Logs.json(json)
}

@Deprecated(message = "replace with Logs.jsonTag", ReplaceWith("Logs.jsonTag(tag, content)"))
fun jsonTag(tag: String, json: String?) {
    // Because the first argument is a String, this resolves to the file-name overload of
    // Logs.jsonTag rather than the level one.
    Logs.jsonTag("", tag, json)
}

@Deprecated(message = "replace with Logs.log", ReplaceWith("Logs.log(type, tag, *content)"))
fun log(level: Int, tag: String, vararg content: Any?) {
    // The level passes through unchanged to Logs.log, which gives it to LogStrategy and writes it
    // to the file side with type 1.
    Logs.log(level, tag, * content)
}

@Deprecated(message = "replace with Logs.v", ReplaceWith("Logs.v(*content)"))
fun v(vararg content: Any?) {
    Logs.v(* content)
}

@Deprecated(message = "replace with Logs.vTag", ReplaceWith("Logs.vTag(tag, *content)"))
fun vTag(tag: String, vararg content: Any?) {
    Logs.vTag(tag, * content)
}

@Deprecated(
    message = "replace with Logs.w",
    ReplaceWith("Logs.w(*content)")
)
fun w(vararg content: Any?) {
    Logs.w(* content)
}

@Deprecated(
    message = "replace with Logs.wTag",
    ReplaceWith("Logs.wTag(tag,*content)")
)
fun wTag(tag: String, vararg content: Any?) {
    Logs.wTag(tag, * content)
}

@Deprecated(
    message = "replace with Logs.xml",
    ReplaceWith("Logs.xml(content)")
)
fun xml(message: String?) {
    // Logs.xml writes with an empty tag and level 0, since this form takes neither.
    Logs.xml(message)
}

@Deprecated(
    message = "replace with Logs.xmlTag",
    ReplaceWith("Logs.xmlTag(tag, content)")
)
fun xmlTag(tag: String, message: String?) {
    // Logs.xmlTag still writes through Log2FileStrategy with level 0, because no level can be
    // given here.
    Logs.xmlTag(tag, message)
}
