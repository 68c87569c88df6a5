/*
 * Prefixes a string with '#', so "cat" becomes "#cat".
 */
package com.drabevan.module.camera.aqara.album

private object VideoInfoTagPrefix : (String) -> CharSequence {
  public override fun invoke(s: String): CharSequence {
    return "#${s}"
  }
}
