/*
 * A 1 MiB ring buffer for one producer thread and one consumer thread. Each side keeps a position
 * plus a lap counter, so the amount queued is the position difference plus the lap difference
 * times the capacity. Every method takes one static lock that all instances share, so calls on
 * different buffers also wait for each other. read copies only when the full length is available;
 * otherwise it returns a negative code and moves nothing. write always takes all the bytes and
 * never looks at the read position.
 */
package jni;

import java.util.concurrent.locks.ReentrantLock;

@SuppressWarnings("unused")
public class ByteString {
    public static final String tag = ByteString.class.getName();

    public static final ReentrantLock lock = new ReentrantLock();

    public byte[] buffer = new byte[0x100000];
    public int writePos = 0, readPos = 0;
    public long writeWraps = 0, readWraps = 0;

    public long available() {
        long result;

        lock.lock();
        // For example, with writePos 100, readPos 1048000 and the writer one lap ahead: 100 -
        // 1048000 + 1048576 = 676 bytes.
        result = ((long) writePos - (long) readPos) + ((writeWraps - readWraps) * buffer.length);
        lock.unlock();

        return result;
    }

    public void syncRead() {
        lock.lock();
        readPos = writePos;
        readWraps = writeWraps;
        lock.unlock();
    }

    public void clear() {
        lock.lock();
        readPos = writePos = 0;
        readWraps = writeWraps = 0;
        lock.unlock();
    }

    public int read(byte[] dst, int iOffset, int iLen) {
        int iRet, _16Kpos, now;

        lock.lock();
        iRet = iLen;
        _16Kpos = readPos;
        now = _16Kpos + iLen;

        // -1 means the reader is laps ahead of the writer. -2 means both are on the same lap with
        // fewer than iLen bytes past readPos.
        if (writeWraps < readWraps) {
            iRet = -1;
        } else if (writeWraps == readWraps) {
            if (now > writePos) {
                iRet = -2;
            } else {
                Stdlibc.copyBytes(dst, iOffset, buffer, _16Kpos, iLen);
                readPos += iLen;
            }
        } else if (now < buffer.length) {
            Stdlibc.copyBytes(dst, iOffset, buffer, _16Kpos, iLen);
            readPos += iLen;
        } else if (now == buffer.length) {
            Stdlibc.copyBytes(dst, iOffset, buffer, _16Kpos, iLen);
            readPos = 0;
            readWraps++;
        } else {
            now -= buffer.length;

            // The read crosses the end, so the writer must be far enough into the next lap.
            // Otherwise it returns -3. On success it copies the tail and then the head, and bumps
            // readWraps once.
            if ((writePos + ((writeWraps - readWraps) * buffer.length)) < (_16Kpos + iLen)) iRet = -3;
            else {
                Stdlibc.copyBytes(dst, iOffset, buffer, _16Kpos, iLen - now);
                readPos = 0;
                readWraps++;
                Stdlibc.copyBytes(dst, iOffset + iLen - now, buffer, 0, now);
                readPos += now;
            }
        }
        lock.unlock();

        return iRet;
    }

    public int write(byte[] src, int iOffset, int iLen) {
        int iRet, _16Kpos, now;

        lock.lock();
        iRet = iLen;
        _16Kpos = writePos;
        now = _16Kpos + iLen;

        if (now < buffer.length) {
            Stdlibc.copyBytes(buffer, _16Kpos, src, iOffset, iLen);
            writePos += iLen;
        } else if (now == buffer.length) {
            Stdlibc.copyBytes(buffer, _16Kpos, src, iOffset, iLen);
            writePos = 0;
            ++writeWraps;
        } else {
            // Split write: fills up to the end, then writes the remaining now bytes from index 0
            // and bumps writeWraps once.
            now -= buffer.length;
            Stdlibc.copyBytes(buffer, _16Kpos, src, iOffset, iLen - now);
            writePos = 0;
            ++writeWraps;
            Stdlibc.copyBytes(buffer, 0, src, iOffset + iLen - now, now);
            writePos += now;
        }
        lock.unlock();

        return iRet;
    }
}
