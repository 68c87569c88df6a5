/*
 * Lazily creates one shared instance with double-checked locking. The volatile field gives a
 * lock-free fast path, and creator runs under the lock only while nothing is stored. cleanInstance
 * lets the next call create a new instance.
 */
package com.drabevan.arms.utils

open class SingletonHolder<T>(private val creator:()->T){
    @Volatile
    private var mInstance:T? = null

    open fun cleanInstance(){
        this.mInstance = null
    }

    /**
     * Property form of getInstance() for Kotlin callers.
     */
    val instance: T
        @JvmName("instance") get() = getInstance()

    fun getInstance():T{
        return if(mInstance == null){
            synchronized(this){
                if(mInstance == null){
                    creator().also {
                        mInstance = it
                    }
                }else{
                    mInstance!!
                }
            }
        }else {
            mInstance!!
        }
    }
}
