/*
 * Opens setValue and postValue publicly; both still bump the version that observeInFragment
 * checks.
 */
package com.drabevan.external.core.livedata

/**
 * The writable side of ProtectedUnPeekLiveData.
 */
class UnPeekLiveData<T> : ProtectedUnPeekLiveData<T>() {
    public override fun setValue(value: T) = super.setValue(value)

    public override fun postValue(value: T) = super.postValue(value)
}
