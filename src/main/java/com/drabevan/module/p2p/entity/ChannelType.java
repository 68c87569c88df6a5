/*
 * Byte constants numbering six channel kinds, 0 to 5. Nothing limits a value to this set.
 */
package com.drabevan.module.p2p.entity;

public class ChannelType {
    public static final byte CMD = 0;
    public static final byte STREAM = 1;
    public static final byte TALK = 2;
    public static final byte RECORD = 3;
    public static final byte IMAGE = 4;
    public static final byte VIDEO = 5;
}
