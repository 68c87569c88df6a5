/*
 * Keeps at most one stream reader per channel type for the current session, each with its own
 * delegate made from a template delegate via newDelegate. addReadCallback compares the session
 * first: a new session number cancels and drops every reader and resets and drops every delegate
 * before the channel's reader is looked up or built. Readers are built lazily and started only
 * while isCancel is true, so a repeated call for a running channel starts nothing. setDelegate
 * changes only delegates built after it, since existing ones live until release.
 */
package com.drabevan.module.lock.manager

import android.util.SparseArray
import com.drabevan.module.lock.LockLogHelper
import com.drabevan.module.lock.callback.ILockP2pCallback
import com.drabevan.module.lock.callback.delegate.ICallbackDelegate
import com.drabevan.module.lock.callback.delegate.NoDelegate

class P2pAsyncManager private constructor(){

    /**
     * Keyed by channelType widened to Int; the 2 is only an initial capacity.
     */
    private val readThreadMap = SparseArray<P2pAsyncStreamThread>(2)
    private var session = 0
    private val delegateMap = SparseArray<ICallbackDelegate>(2)
    private var delegate: ICallbackDelegate = NoDelegate()

    /**
     * Session and callback are used only when the channel has no reader yet; an existing reader is
     * returned unchanged even if another callback is passed.
     */
    private fun getReadThread(session: Int, channelType: Byte, callback: ILockP2pCallback): P2pAsyncStreamThread {
        synchronized(readThreadMap) {
            if (readThreadMap.get(channelType.toInt()) == null) {
                readThreadMap.put(channelType.toInt(), P2pAsyncStreamThread(session, channelType, getDelegate(channelType), callback))
            }
            return readThreadMap.get(channelType.toInt())
        }
    }

    /**
     * The same delegate is reused for the channel until release clears the map.
     */
    private fun getDelegate(channelType: Byte): ICallbackDelegate {
        synchronized(delegateMap) {
            if (delegateMap.get(channelType.toInt()) == null) {
                delegateMap.put(channelType.toInt(), delegate.newDelegate())
            }
            return delegateMap.get(channelType.toInt())
        }
    }

    /**
     * The new number is stored before release so the following getReadThread builds readers for
     * it.
     */
    private fun onSessionChanged(session: Int) {
        this.session = session
        release()
    }

    fun addReadCallback(session: Int, channelType: Byte, callback: ILockP2pCallback) {
        if (this.session != session) {
            onSessionChanged(session)
        }
        val thread = getReadThread(session, channelType, callback)
        // A newly built reader still has isStop set, so this starts it; a reader already running
        // reports false and is left alone.
        if (thread.isCancel) {
            val readThreadSize: Int = readThreadMap.size()
            LockLogHelper.logLockD("readThread($thread) start,readThreadMap size is {$readThreadSize}")
            thread.start()
        }
    }

    /**
     * cancel only sets a flag, so the pooled loops end after their current sleep and pass;
     * clearing both maps makes the next call build fresh readers and delegates.
     */
    fun release() {
        synchronized(readThreadMap) {
            val N = readThreadMap.size()
            for (i in 0 until N) {
                val thread = readThreadMap.valueAt(i)
                thread.cancel()
            }
            readThreadMap.clear()
        }
        synchronized(delegateMap) {
            val N = delegateMap.size()
            for (i in 0 until N) {
                val delegate = delegateMap.valueAt(i)
                delegate.reset()
            }
            delegateMap.clear()
        }
    }

    fun setDelegate(delegate: ICallbackDelegate) {
        this.delegate = delegate
    }

    companion object {
        private const val TAG = "P2pAsyncManager"

        val instance: P2pAsyncManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            P2pAsyncManager()
        }
    }

}
