/*
 * Pools heap ByteBuffer Items that share one current bufferSize. obtain raises bufferSize to 1.5
 * times a larger request and drops the pooled items. recycle keeps items at least bufferSize in
 * capacity, up to maxSize of them. Items made by obtain point back to their pool, so release
 * returns them.
 */
package com.drabevan.module.player.internal.datasource;

import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.List;

/**
 * buffer池
 * 按最大的buffer缓存
 */
public class BufferPools {

	public static final String TAG = "BufferPools";
	public static int DEFAULT_POOL_SIZE = 50;
	public int bufferSize;
	public int maxSize;
	public List<Item> pool;

	public static class Item {
		public ByteBuffer buffer;
		public BufferPools pool;

		public Item(int size) {
			setBuffer(ByteBuffer.allocate(size));
		}

		public Item(ByteBuffer buffer) {
			setBuffer(buffer);
		}

		public static void setPool(Item mItem, BufferPools pool) {
			mItem.pool = pool;
		}

		/**
		 * 从池中取一个item并复制当前buffer的内容和位置
		 */
		public Item copy(){
			Item item  = pool.obtain(buffer.capacity());
			// The source's mark is set as a side effect. The whole backing array is then copied
			// from index 0, which fits because obtain(capacity) returns at least that much.
			int position = ((Buffer) buffer).mark().position();
			((Buffer) item.buffer).clear();
			//复制，相对position后移
			item.buffer.put(buffer.array());
			//还原
			((Buffer) item.buffer).position(position);
			((Buffer) item.buffer).mark();
			((Buffer) item.buffer).limit(buffer.limit());
			return item;
		}

		public ByteBuffer getBuffer() {
			return buffer;
		}

		public final void setBuffer(ByteBuffer buffer) {
			this.buffer = buffer;
		}

		public void release(){
			if(pool != null) {
				pool.recycle(this);
			}
		}
	}

	public BufferPools(int size) {
		maxSize = size;
		pool = new LinkedList<Item>();
	}

	public BufferPools() {
		this(DEFAULT_POOL_SIZE);
	}

	public synchronized void clear() {
		pool.clear();
	}


	public synchronized Item obtain(int size) {
		if (bufferSize < size) {
			//丢弃原有的直接创建新buffer
			pool.clear();
			//扩展50%
			bufferSize = (int) (size * 1.5f);
		}
		Item ret;
		if (!pool.isEmpty()) {
			ret = pool.remove(0);
		} else {
			Log.d(TAG, "create BufferPools.Item");
			ret = new Item(bufferSize);
			// Only items created here get a pool. An Item built directly has a null pool, so its
			// release does nothing.
			Item.setPool(ret, this);
		}
		return ret;
	}



	public synchronized  void recycle(Item buffer) {
		// Items smaller than the current bufferSize were allocated before a growth, so they are
		// dropped instead of pooled.
		if(!(buffer.getBuffer().capacity()<bufferSize)) {
			if(pool.size()<maxSize) {
				((Buffer) buffer.getBuffer()).clear();//change the limit to the capacity and the position to zero
				pool.add(buffer);
			}
		}
	}

}
