/*
 * Wraps a one-argument lambda as an androidx Observer, and onChanged passes each value straight to
 * it. Equality and hash code come from the wrapped lambda, so two wrappers around one lambda count
 * as the same observer.
 */
package com.drabevan.module.camera.aqara.album

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class AlbumPlayerContainerFragmentObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function

  public override fun equals(other: Any?): kotlin.Boolean {
    // Any Observer that is also a FunctionAdapter can match, because only the delegates are
    // compared.
    return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
  }

  public override fun hashCode(): kotlin.Int {
    return getFunctionDelegate().hashCode()
  }

  public override fun onChanged(t: Any?) {
    function(t)
  }
}
