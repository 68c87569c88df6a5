package com.drabevan.arms.utils

open class SingletonHolder<T>(private val creator:()->T){
    @Volatile
    private var instance:T? = null

    /**
     * After this call, the next getInstance runs creator again.
     */
    open fun cleanInstance(){
        this.instance = null
    }

    fun getInstance():T{
        return if(instance == null){
            synchronized(this){
                if(instance == null){
                    creator().also {
                        instance = it
                    }
                }else{
                    instance!!
                }
            }
        }else {
            instance!!
        }
    }
}
