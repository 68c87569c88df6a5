/*
 * Wraps one blocking Socket: connect opens it, send and receive use its streams, and close drops
 * it so that connect can open a fresh one. Calling send or receive without a connected socket
 * reports failure rather than throwing.
 */
package com.drabevan.module.rtsp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The TCP link of the LAN camera's talk-back control channel: connect, send a packet, read an answer.
 */
public class TcpClient {
    private static final int TIMEOUT_MS = 5000;
    private final String host;
    private final int port;
    private Socket socket;

    public TcpClient(String host, int port) throws IOException {
        if (host == null || host.isEmpty()) {
            throw new IOException("no host");
        }
        this.host = host;
        this.port = port;
    }

    public boolean connect() {
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
            // A read that waits more than five seconds fails, so receive then returns -1.
            socket.setSoTimeout(TIMEOUT_MS);
            return true;
        } catch (IOException e) {
            // Drops the partly opened socket so that later calls see null.
            close();
            return false;
        }
    }

    public boolean send(byte[] data) {
        try {
            OutputStream out = socket.getOutputStream();
            out.write(data);
            out.flush();
            return true;
        } catch (IOException | NullPointerException e) {
            return false;
        }
    }

    /** Reads what has arrived into buffer; the byte count, or -1 on failure. */
    public int receive(byte[] buffer) {
        try {
            InputStream in = socket.getInputStream();
            // May fill only part of the buffer; it also returns -1 at the end of the stream, the
            // same as a failure.
            return in.read(buffer);
        } catch (IOException | NullPointerException e) {
            return -1;
        }
    }

    public void close() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
        socket = null;
    }
}
