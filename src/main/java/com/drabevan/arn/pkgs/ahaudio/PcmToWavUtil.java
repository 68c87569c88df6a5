package com.drabevan.arn.pkgs.ahaudio;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 将PCM编码的音频文件，转换为WAV格式
 */
public class PcmToWavUtil {

    /**
     * 此类中采样率等参数和AudioRecord初始化时保持一致
     */
    // 此默认采样率是音频中常见的采样率之一
    public int sampleRate = 8000;
    // 此为立体声（双声道）
    public int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    // 音频采样精度常见的是PCM_8BIT和PCM_16BIT，最常用的是PCM_16BIT
    public int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    // 读pcm文件、写wav数据时的缓冲单元长度
    public int bufferSize;

    /**
     * bufferSize is the AudioRecord minimum for the current settings. getMinBufferSize returns a
     * negative error code for unsupported combinations.
     */
    public PcmToWavUtil() {
        //在读录音文件时，缓冲单元长度
        this.bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
    }

    public PcmToWavUtil(int sampleRate, int channelConfig, int audioFormat) {
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.audioFormat = audioFormat;
        //在读录音文件时，缓冲单元长度
        this.bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
    }

    /**
     * pcm文件转wav文件
     *
     * @param inFilename 源文件路径
     * @param outFilename 目标文件路径
     */
    public void pcmToWav(String inFilename, String outFilename) {
        FileInputStream in = null;
        FileOutputStream out = null;
        long totalAudioLen;
        long totalDataLen;
        // 源采样率
        long longSampleRate = sampleRate;
        // 声道数
        int channels = Integer.bitCount(channelConfig);
        int bitsPerSample = audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
        // 每秒传输字节数
        long byteRate = bitsPerSample * sampleRate * channels / 8;
        // With a negative bufferSize this allocation throws NegativeArraySizeException before any
        // file is opened.
        byte[] data = new byte[bufferSize];
        try {
            in = new FileInputStream(inFilename);
            out = new FileOutputStream(outFilename);
            // 录音输出文件
            // 不包括头文件的音频数据总长度
            totalAudioLen = in.getChannel().size();
            // 包含头文件的音频数据总长度
            totalDataLen = totalAudioLen + 44 - 8;
            // The header goes first and is sized from the input file. totalDataLen is the RIFF
            // size, which is the file length minus 8: a 64000-byte PCM file gives 64000 + 36 =
            // 64036. byteRate follows the channel count and sample size, so at the default
            // settings it is 16 * 8000 * 2 / 8 = 32000.
            writeWavHeader(out, totalAudioLen, totalDataLen, longSampleRate, channels, byteRate);
            // 为wav文件填写头文件
            // 写入真正的音频数据
            int read;
            // read may fill less than the buffer, so only the bytes read are written. The PCM data
            // is copied unchanged.
            while ((read = in.read(data)) != -1) {
                out.write(data, 0, read);
            }
            in.close();
            out.close();
        } catch (IOException e) {
            // Errors are only printed. The method returns normally, and the output file may be
            // partial.
            e.printStackTrace();
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 任何一种文件在头部添加相应的头文件才能够确定的表示这种文件的格式，
     * 所以wav文件必须在pcm文件前添加头文件
     *
     * @param out         源文件输出流
     * @param totalDataSize 音频数据总长度
     * @param totalWavSize  wav格式的总长度，包含头文件
     * @param sampleRate    采样率，也就是录制时使用的频率
     * @param channels      audioRecord的频道数量
     * @param byteRate      传输速率
     * @throws IOException 抛出异常
     */
    public final void writeWavHeader(FileOutputStream out, long totalDataSize, long totalWavSize, long sampleRate, int channels, long byteRate) throws IOException {
        // wav文件头的总长度为44，如果你要计算wav的时间长度也是用buff的数量除以header[28]到header[31]之和
        byte[] header = new byte[44];
        // RIFF/WAVE 头部分，0-3
        // 以下是RIFF头文件，wav文件第一部分为RIFF套块，有12个字节（及第一行）
        // 其中0-4为"RIFF"，是以大端代码来标识"RIFF“的（一般开始都是这个标记）
        header[0] = 'R';
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        // 有符号长整型，总长度，不包含8个字节的wav头文件，4-7
        header[4] = (byte) (totalWavSize & 0xff);
        // buff的结束位置减去8个字节是文件总长（包含wav文件头）
        header[5] = (byte) ((totalWavSize >> 8) & 0xff);
        // All multi-byte fields are little-endian, least significant byte first. Only the low 32
        // bits of each long are kept.
        header[6] = (byte) ((totalWavSize >> 16) & 0xff);
        header[7] = (byte) ((totalWavSize >> 24) & 0xff);
        // 8-11"WAVE"表示后面的音频格式为wave格式或者后缀为*.wav的格式
        header[8] = 'W';
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        // fmt节块，12-23
        // 开始标识符,12-15
        header[12] = 'f'; // 'fmt ' chunk
        header[13] = 'm';
        header[14] = 't';
        // fmt_ck[]的长度，此为16，去掉了1个4字节的sub chunk size，1个2字节wFormatTag，
        // 剩下的数据长度为16字节
        header[15] = ' ';
        header[16] = 16; // 4 bytes: size of 'fmt ' chunk
        // 还剩下16个字节
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
        // 数据编码格式,20,21(0x01:线性pcm编码,0x03:float pcm)
        header[20] = 1; // format = 1
        // 数据的声道数,22,23)
        header[21] = 0;
        header[22] = (byte) channels;
        header[23] = 0;
        // 数据的采样率,里面存储的是采样率，24-27
        header[24] = (byte) (sampleRate & 0xff);
        // Example: 8000 Hz is 0x1F40, stored as 0x40, 0x1F, 0x00, 0x00.
        header[25] = (byte) ((sampleRate >> 8) & 0xff);
        header[26] = (byte) ((sampleRate >> 16) & 0xff);
        header[27] = (byte) ((sampleRate >> 24) & 0xff);
        // 每秒传输字节数,28-31
        header[28] = (byte) (byteRate & 0xff);
        header[29] = (byte) ((byteRate >> 8) & 0xff);
        header[30] = (byte) ((byteRate >> 16) & 0xff);
        header[31] = (byte) ((byteRate >> 24) & 0xff);
        // 每个采样点的采样位数×通道数的值
        header[32] = (byte) (byteRate / sampleRate); // block align
        // Block align and bits per sample are derived from byteRate, sampleRate and channels.
        // They must match the byteRate passed in.
        header[33] = 0;
        // 每个采样点中的bit数量,34,35
        header[34] = (byte) (byteRate / sampleRate * 8 / channels); // bits per sample
        header[35] = 0;
        // 以下是data属性部分
        // 数据的标识符,36-39(值为"data"),这个用来存储真正的音频数据
        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        // 数据的总长度,40-43
        header[40] = (byte) (totalDataSize & 0xff);
        header[41] = (byte) ((totalDataSize >> 8) & 0xff);
        header[42] = (byte) ((totalDataSize >> 16) & 0xff);
        header[43] = (byte) ((totalDataSize >> 24) & 0xff);
        // Writes at the stream's current position, so it must run before any audio data.
        out.write(header, 0, 44);
    }
}
