/*
 * Same double-checked lazy singleton, but creator takes an argument. Only the argument of the
 * creating call is used; later arguments are ignored until cleanInstance clears it.
 */
package com.drabevan.arms.utils

open class SingletonHolder1Arg<T,A>(private val creator:(A)->T){
    @Volatile
    private var instance:T? = null

    open fun cleanInstance(){
        this.instance = null
    }

    fun getInstance(arg:A):T{
        return if(instance == null){
            synchronized(this){
                if(instance == null){
                    creator(arg).also {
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
