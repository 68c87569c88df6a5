/*
 * Models one command packet: a 16-byte header of a 4-character tag and little-endian type, id and
 * body length, followed by the body. Outgoing packets are built with a constructor and serialized
 * by toByteArray. Incoming ones are read with parseToCmdHeader and then given their body through
 * setBody, which also parses a JSON body into a CmdRespondBody.
 */
package com.drabevan.module.p2p.entity;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

public class CmdEntity implements Serializable {
    private static final String TAG = CmdEntity.class.getSimpleName();


    /**
     * Header size in bytes: four tag bytes plus three 4-byte ints.
     */
    public static final int LENGTH = 16;
    char[] tag = "lumi".toCharArray();
    int type;
    int id;

    /**
     * Shared by all instances, so each packet built with a type gets the next id in the process,
     * starting at 1.
     */
    private static AtomicInteger idAtomic = new AtomicInteger(1);

    int len;//length 包体body的长度
    byte[] body = new byte[0];


    //由JSON格式的body解析得到
    CmdRespondBody cmdRespondBody = null;

    public CmdEntity() {
    }

    public CmdEntity(int type) {
        this(type, (byte[]) null);
    }

    /**
     * The string is encoded with the platform default charset.
     */
    public CmdEntity(int type, String body) {
        this(type, (body != null) ? body.getBytes() : null);
    }

    /**
     * A null or empty body keeps the empty array and len 0, so the packet is header only.
     */
    public CmdEntity(int type, byte[] body) {
        this.type = type;
        this.id = idAtomic.getAndIncrement();
        if (body != null && body.length > 0) {
            this.body = body;
            len = body.length;
        }

    }

    /**
     * Reads only the 16 header bytes, so the body must be supplied afterwards with setBody. Each
     * int is little-endian, so bytes 05 00 00 00 give type 5. An IOException leaves the fields
     * read so far and defaults for the rest.
     */
    public static CmdEntity parseToCmdHeader(byte[] data) {


        InputStream inputStream = new ByteArrayInputStream(data);

        CmdEntity cmdEntity = new CmdEntity();

        try {
            int tagLen = 4;
            byte[] tag = new byte[tagLen];
            inputStream.read(tag);

            tag = ByteBuffer.wrap(tag).array();

            ByteBuffer text = ByteBuffer.wrap(tag);

            String str = new String(text.array());

            cmdEntity.setTag(str.toCharArray());

            byte[] type = new byte[4];

            inputStream.read(type);

            ByteBuffer typeBuffer = ByteBuffer.wrap(type);

            int typeInt = typeBuffer.order(ByteOrder.LITTLE_ENDIAN).getInt();

            cmdEntity.setType(typeInt);

            byte[] id = new byte[4];

            inputStream.read(id);

            ByteBuffer idBuffer = ByteBuffer.wrap(id);

            int idInt = idBuffer.order(ByteOrder.LITTLE_ENDIAN).getInt();

            cmdEntity.setId(idInt);



            byte[] len = new byte[4];

            inputStream.read(len);

            ByteBuffer lenBuffer = ByteBuffer.wrap(len);

            int lenInt = lenBuffer.order(ByteOrder.LITTLE_ENDIAN).getInt();

            cmdEntity.setLen(lenInt);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cmdEntity;
    }


    public byte[] getBody() {
        return body;
    }

    public CmdRespondBody getCmdRespondBody() {
        return cmdRespondBody;
    }

    public int getId() {
        return id;
    }

    public int getLen() {
        return len;
    }

    public char[] getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    /**
     * len is left unchanged here. A body starting with '{' is decoded as JSON; if parsing fails,
     * the error is logged and cmdRespondBody keeps its previous value.
     */
    public void setBody(byte[] body) {
        this.body = body;

        if (body != null && body.length > 0 && body[0] == '{') {
            String json = new String(body);
            try {
                cmdRespondBody = JSON.parseObject(json, CmdRespondBody.class);
            } catch (Exception e) {
                Log.e(TAG, "", e);
            }
        }

    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public void setTag(char[] tag) {
        this.tag = tag;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Writes the header in the same order and byte order that parseToCmdHeader reads, then the
     * first len bytes of body. For example, type 1, id 2 and no body give 16 bytes. Returns null
     * if a write throws.
     */
    public byte[] toByteArray() {

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        byte[] data = null;


        try {

            // Tag characters are encoded with the default charset, so four single-byte characters
            // fill the four tag bytes.
            outputStream.write(new String(tag).getBytes());

            int typeTmp = type;

            byte[] typeArr = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(typeTmp).array();
            outputStream.write(typeArr);

            int idTmp = id;

            byte[] idArr = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(idTmp).array();
            outputStream.write(idArr);


            int lenTmp = len;

            byte[] lenArr = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(lenTmp).array();
            outputStream.write(lenArr);

            outputStream.write(body, 0, lenTmp);


            data = outputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return data;
    }

    @Override
    public String toString() {
        return "CmdEntity{" +
                "tag=" + Arrays.toString(tag) +
                ", type=" + type +
                ", id=" + id +
                ", len=" + len +
                ", body=" + new String(body) +
                ", cmdRespondBody=" + cmdRespondBody +
                '}';
    }
}
