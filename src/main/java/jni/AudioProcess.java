/*
 * Runs a two-way PCM audio path on Android with echo cancellation. init creates an AudioRecord and
 * an AudioTrack, and startTrack and startRecord then each start one worker thread. Callers push
 * speaker audio with writePlayback into playBuffer. The speaker thread plays it in runByteLen
 * blocks and copies each block, or a silent block, into referenceBuffer. The microphone thread
 * reads blocks of the same size, runs echo cancellation against the matching reference block and
 * queues the result in captureBuffer for readCapture. Calls go in the order init, start, stop,
 * release; static helpers wrap the native key calls and halve or double the sample count of 16-bit
 * PCM.
 */
package jni;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class AudioProcess {
	
	public final String tag=this.getClass().getSimpleName();
	public Activity    activity=null;
	public AudioTrack  track=null;//Speaker
	public AudioRecord audioRecord=null;//Microphone
	/**
	 * Set true only by a successful init and set false by release; the start methods refuse to run
	 * while it is false, and init refuses to run while it is true.
	 */
	public boolean     prepared=false;
	public volatile boolean     trackRunning=false;//Speaker
	public volatile boolean     recordRunning=false;//Microphone
	/**
	 * The speaker thread sets this after its first full block of real audio, and the record thread
	 * resets it when it starts; reference reads, AEC and silent-block output all wait until it is
	 * true.
	 */
	public volatile boolean     trackFlag=false;//Speaker已写入过数据
	/**
	 * init sets this from iAecDelay or, when that is not positive, estimates it from the record
	 * buffer size.
	 */
	public int         aecDelay=Integer.MAX_VALUE;
	public int         sampleRate=8000;
	public int         channelMode=1;//1=Mono,2=Stereo
	/**
	 * Block size in bytes shared by both threads; init doubles it until it is at least 1024, so
	 * 320 would become 640 and then 1280.
	 */
	public int         runByteLen=AcousticEchoCancellation.getDefaultFrameLength();
	public int			aecGrade=4;
	public ByteString  playBuffer=new ByteString();//播放缓冲区
	public ByteString  captureBuffer=new ByteString();//录音缓冲区
	/**
	 * The speaker thread fills this with every block it writes to the track, and the record thread
	 * drains it one block at a time as the far-end signal.
	 */
	public ByteString  referenceBuffer=new ByteString();//参考音缓冲区
	public Thread      trackThread=null;//Speaker Thread
	public Thread      recordThread=null;//Microphone Thread
	/**
	 * The three dump files are opened by startRecord when outputDir is set and closed by
	 * stopRecord, which then broadcasts the matching media-scan intent so each file is indexed.
	 */
	public RandomAccessFile farFile=null;
	public RandomAccessFile nearFile=null;
	public RandomAccessFile aecFile=null;
	public Intent farIntent=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
	public Intent nearIntent=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
	public Intent aecIntent=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
	public String outputDir=null;
	
	public AudioProcess(){
		
	}
	
	public AudioProcess(Activity activity){
		this.activity=activity;
	}
	
	public AudioProcess(Activity activity,String outputDir){
		this.activity=activity;
		// With a null outputDir no dump files are written.
		if(outputDir==null) return;
		
		this.outputDir=outputDir;
	}
	
	/** The echo-cancellation key of this phone, sent to the camera when talk starts. */
	public static String generateAecKey(){
		byte[] key=new byte[AcousticEchoCancellation.getKeyLength()];
		// The native call returns how many bytes it wrote; the next line clamps that into
		// 0..key.length, so a negative result gives an empty string rather than an exception.
		int len=AcousticEchoCancellation.generateKey(key,0,key.length);
		return new String(key,0,Math.max(0,Math.min(len,key.length)));
	}

	/** Checks the echo-cancellation key the camera answers with. */
	public static int verifyAecKey(byte[] key,int offset,int length){
		return AcousticEchoCancellation.verifyKey(key,offset,length);
	}

	public static byte[] newSilentBuffer(){
		// The buffer is two bytes longer than the native silent frame, and it is returned only
		// when fillSilentFrame reports 0; any other result gives null.
		int length=AcousticEchoCancellation.getSilentFrameLength()+2;
		byte buffer[]=new byte[length];
		for(int i=0;i<length;i++){
			buffer[i]=0;
		}
		
		if(AcousticEchoCancellation.fillSilentFrame(buffer,0,length)!=0){
			return null;
		}
		
		return buffer;
	}
	
	public static int scanBuffer(byte buffer[],int offset,int length){
		return AcousticEchoCancellation.scanBuffer(buffer,offset,length);
	}
	
	/**
	 * 16Kb的数据降采样到8Kb，长度减半。
	 * @param _16Kdata 16Kb PCM格式原始数据
	 * @param _16KiOffset _16Kdata起始偏移位置
	 * @param _16KiLen _16Kdata的长度,必须为偶数
	 * @param _8Kdata 8Kb PCM格式的数据
	 * @param _8KiOffset _8Kdata起始偏移位置
	 * @param _8KiLen _8Kdata的可写入长度,不能小于_16KiLen/2
	 * @return _8Kdata的写入长度
	 */
	public static int downsample16To8Into(byte[] _16Kdata,int _16KiOffset,int _16KiLen,byte[] _8Kdata,int _8KiOffset,int _8KiLen)throws Exception{
		if(_16Kdata==null || _8Kdata==null){
			throw new Exception("_16Kdata==null||_8Kdata==null");
		}
		if(_16KiOffset<0 || _8KiOffset<0){
			throw new Exception("_16KiOffset<0||_8KiOffset<0");
		}
		if(_16KiLen<=0 || _8KiLen<=0){
			throw new Exception("_16KiLen<=0||_8KiLen<=0");
		}
		if(_16KiLen%2==1){
			throw new Exception("_16KiLen%2==1");
		}
		// Output length is half the input; the destination must have at least this many bytes
		// free.
		int half=_16KiLen/2;
		if(_8KiLen<half){
			throw new Exception("_8KiLen<(_16KiLen/2)");
		}
		if((_16KiOffset+_16KiLen)>_16Kdata.length){
			throw new Exception("(_16KiOffset+_16KiLen)>_16Kdata.length");
		}
		if((_8KiOffset+_8KiLen)>_8Kdata.length){
			throw new Exception("(_8KiOffset+_8KiLen)>_8Kdata.length");
		}
		
		//每隔一个16位采样点取一个
		for(int i=0,j=0;i<half;i+=2,j++){
			int dst=j*2+_8KiOffset;//destination
			int src=i*2+_16KiOffset;//source
			_8Kdata[dst]=_16Kdata[src];
			_8Kdata[dst+1]=_16Kdata[src+1];
		}
		
		return half;
	}
	
	/**
	 * 16Kb的数据降采样到8Kb，长度减半。
	 * @param _16Kdata 16Kb PCM格式原始数据
	 * @param iOffset 原始数据的起始偏移位置
	 * @param iLen 参与降采样的原始数据的长度
	 * @return 降采样后的8Kb PCM格式的数据
	 */
	public static byte[] downsample16To8(byte[] _16Kdata,int iOffset,int iLen)throws Exception{
		if(_16Kdata==null){
			throw new Exception("_16Kdata==null");
		}
		if(iOffset<0){
			throw new Exception("iOffset<0");
		}
		if(iLen<=0){
			throw new Exception("iLen<=0");
		}
		if(iLen%2==1){
			throw new Exception("iLen%2==1");
		}
		if((iOffset+iLen)>_16Kdata.length){
			throw new Exception("(iOffset+iLen)>_16Kdata.length");
		}
		
		int half=iLen/2;
		byte out[]=new byte[half];
		// Same stepping as downsample16To8Into, but writing into a new array of half the input
		// length.
		for(int i=0,j=0;i<half;i+=2,j++){
			int dst=j*2;
			int src=i*2+iOffset;
			out[dst]=_16Kdata[src];
			out[dst+1]=_16Kdata[src+1];
		}
		
		return out;
	}
	
	/**
	 * 8Kb的数据升采样到16Kb，长度加倍。
	 * @param _8Kdata 8Kb PCM格式原始数据
	 * @param _8KiOffset 原始数据的起始偏移位置
	 * @param _8KiLen 参与升采样的原始数据的长度
	 * @param _16Kdata 升采样后的16Kb PCM格式的数据
	 * @param _16KiOffset 目标数据写入的起始偏移位置
	 * @param _16KiLen 目标数据的可写入长度,不能小于_8KiLen*2
	 * @return 目标数据的写入长度
	 */
	public static int upsample8To16Into(byte[] _8Kdata,int _8KiOffset,int _8KiLen,byte[] _16Kdata,int _16KiOffset,int _16KiLen)throws Exception{
		if(_16Kdata==null || _8Kdata==null){
			throw new Exception("_16Kdata==null||_8Kdata==null");
		}
		if(_16KiOffset<0 || _8KiOffset<0){
			throw new Exception("_16KiOffset<0||_8KiOffset<0");
		}
		if(_16KiLen<=0 || _8KiLen<=0){
			throw new Exception("_16KiLen<=0||_8KiLen<=0");
		}
		if(_8KiLen%2==1){
			throw new Exception("_8KiLen%2==1");
		}
		if(_16KiLen<(_8KiLen*2)){
			throw new Exception("_16KiLen<(_8KiLen*2)");
		}
		if((_16KiOffset+_16KiLen)>_16Kdata.length){
			throw new Exception("(_16KiOffset+_16KiLen)>_16Kdata.length");
		}
		if((_8KiOffset+_8KiLen)>_8Kdata.length){
			throw new Exception("(_8KiOffset+_8KiLen)>_8Kdata.length");
		}
		
		//每个16位采样点重复两次
		for(int i=0,j=0;i<_8KiLen/2;i++,j++){
			int dst=j*4+_16KiOffset;
			int src=i*2+_8KiOffset;
			_16Kdata[dst]=_8Kdata[src];
			_16Kdata[dst+1]=_8Kdata[src+1];
			_16Kdata[dst+2]=_8Kdata[src];
			_16Kdata[dst+3]=_8Kdata[src+1];
		}
		
		return _8KiLen*2;
	}
	
	/**
	 * 8Kb的数据升采样到16Kb，长度加倍。
	 * @param _8Kdata 8Kb PCM格式原始数据
	 * @param _8KiOffset 原始数据的起始偏移位置
	 * @param _8KiLen 参与升采样的原始数据的长度
	 * @return 升采样后的16Kb PCM格式的数据
	 */
	public static byte[] upsample8To16(byte[] _8Kdata,int _8KiOffset,int _8KiLen)throws Exception{
		if(_8Kdata==null){
			throw new Exception("_16Kdata==null");
		}
		if(_8KiOffset<0){
			throw new Exception("iOffset<0");
		}
		if(_8KiLen<=0){
			throw new Exception("iLen<=0");
		}
		if(_8KiLen%2==1){
			throw new Exception("iLen%2==1");
		}
		if((_8KiOffset+_8KiLen)>_8Kdata.length){
			throw new Exception("(iOffset+iLen)>_16Kdata.length");
		}
		
		// The new array is twice the input length, and it is filled with the same doubling as
		// upsample8To16Into.
		byte out[]=new byte[_8KiLen*2];
		for(int i=0,j=0;i<_8KiLen/2;i++,j++){
			int dst=j*4;
			int src=i*2+_8KiOffset;
			out[dst]=_8Kdata[src];
			out[dst+1]=_8Kdata[src+1];
			out[dst+2]=_8Kdata[src];
			out[dst+3]=_8Kdata[src+1];
		}
		
		return out;
	}
	
	@Override
	public void finalize(){
		stopTrack();
		stopRecord();
		release();
		try{
			super.finalize();
		}catch(Throwable e){
			e.printStackTrace();
		}
	}
	
	//停止Microphone录音
	public int stopRecord(){
		// The flag is cleared before the join so the record loop can exit; that thread stops and
		// releases audioRecord itself. With no thread the method still clears the flag and returns
		// -1.
		recordRunning=false;//通知Microphone线程退出
		if(recordThread==null) return -1;
		try {			
			// Waits at most 2000 ms, and the thread reference is dropped whether or not the thread
			// has ended.
			recordThread.join(1000*2);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		recordThread=null;
		try{
			// The broadcast uses the intent whose data URI startRecord set for that file.
			if(farFile!=null){farFile.close();activity.getApplication().sendBroadcast(farIntent);}
			if(nearFile!=null){nearFile.close();activity.getApplication().sendBroadcast(nearIntent);}
			if(aecFile!=null){aecFile.close();activity.getApplication().sendBroadcast(aecIntent);}
			farFile=null;
			nearFile=null;
			aecFile=null;
		}catch(IOException e){
			e.printStackTrace();
			farFile=null;
			nearFile=null;
			aecFile=null;
		}
		Log.w(tag, "closeRecord();");
		return 0;
	}
	
	//停止播放
	public int stopTrack(){
		// As in stopRecord, the speaker thread stops and releases track itself once this flag is
		// false.
		trackRunning=false;//通知Speaker线程退出
		if(trackThread==null) return -1;
		try {			
			trackThread.join(1000*2);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		trackThread=null;
		Log.w(tag, "closeTrack();");
		return 0;
	}
	
	//清空采集缓冲区
	public void clearCaptureBuffer(){
		captureBuffer.clear();
	}
	
	//清空播放缓冲区
	public void clearPlayBuffer(){
		playBuffer.clear();
	}
	
	//获取系统内部Track
	public AudioTrack getTrack(){
		return track;
	}
	
	//获取系统内部AudioRecord的通道数
	public int getChannelCount(){
		AudioRecord r=audioRecord;
		if(r!=null){
			return r.getChannelCount();
		}else{
			return -1;
		}
	}
	
	//获取系统内部AudioRecord的采样率
	public int getSampleRate(){
		AudioRecord r=audioRecord;
		if(r!=null){
			return r.getSampleRate();
		}else{
			return -1;
		}
	}
	
	/**
	 * 初始化音频引擎（使用回音消除等级5）
	 * @param iSampleRate 采样率
	 * @param iChannelMode 通道数，1=单声道，2=双声道
	 * @param iAecDelay 平均回音延时，<=0时按录音缓冲区大小估算
	 * @param iOnceRunByteLen 未使用
	 */
	public int initWithDefaultGrade(int iSampleRate,int iChannelMode,int iAecDelay,int iOnceRunByteLen){
		return init(iSampleRate,iChannelMode,iAecDelay,iOnceRunByteLen,5);
	}
	
	/**
	 * 初始化音频引擎
	 * @param iSampleRate 采样率
	 * @param iChannelMode 通道数，1=单声道，2=双声道
	 * @param iAecDelay 平均回音延时，<=0时按录音缓冲区大小估算
	 * @param iOnceRunByteLen 未使用
	 * @param iAEC_Grade 回音消除等级
	 */
	public int init(int iSampleRate,int iChannelMode,int iAecDelay,int iOnceRunByteLen,int iAEC_Grade){
		//运行长度至少为1024字节
		while(runByteLen<1024){
			runByteLen*=2;
		}
		
		if(prepared){
			return -1;//不能重复初始化Audio引擎
		}
		
		int track_ch_config,record_ch_config;
		if(iChannelMode==1){
			track_ch_config=AudioFormat.CHANNEL_OUT_MONO;
			record_ch_config=AudioFormat.CHANNEL_IN_MONO;
		}else if(iChannelMode==2){
			track_ch_config=AudioFormat.CHANNEL_OUT_STEREO;
			record_ch_config=AudioFormat.CHANNEL_IN_STEREO;
		}else{
			return -2;//不支持此配置通道数
		}
		
		Log.w(tag,"m_iOnceRunMinByteLen="+runByteLen);
		int trackSize=AudioTrack.getMinBufferSize(iSampleRate,track_ch_config,AudioFormat.ENCODING_PCM_16BIT);
		int recordSize=AudioRecord.getMinBufferSize(iSampleRate,record_ch_config, AudioFormat.ENCODING_PCM_16BIT);		
		Log.w(tag,"1.iTrackSize="+trackSize+",iRecordSize="+recordSize);
		//向上取整到最小缓冲区的整数倍
		trackSize=(runByteLen/trackSize+(runByteLen%trackSize>0?1:0))*trackSize;
		recordSize=(runByteLen/recordSize+(runByteLen%recordSize>0?1:0))*recordSize;
		Log.w(tag,"2.iTrackSize="+trackSize+",iRecordSize="+recordSize);
		
		//未指定延时时按录音缓冲区大小估算
		if(iAecDelay<=0){
			// One whole block more than the record buffer holds: recordSize=1280 and
			// runByteLen=1024 give (1+1)*1024=2048.
			aecDelay=(recordSize/runByteLen+1)*runByteLen;
		}else{
			aecDelay=iAecDelay;
		}		
		
		//整理完各参数后，开始创建Speaker和Microphone
		audioRecord=new AudioRecord(MediaRecorder.AudioSource.MIC,iSampleRate,record_ch_config,AudioFormat.ENCODING_PCM_16BIT,recordSize);
		// On failure audioRecord is released and set to null, -3 is returned and prepared stays
		// false.
		if(audioRecord.getState()==AudioRecord.STATE_UNINITIALIZED){
			audioRecord.release();
			audioRecord=null;
			return -3;//Microphone初始化失败
		}
			
		track=new AudioTrack(AudioManager.STREAM_MUSIC,iSampleRate,track_ch_config,AudioFormat.ENCODING_PCM_16BIT, trackSize,AudioTrack.MODE_STREAM);
		if(track.getState()==AudioTrack.STATE_UNINITIALIZED){
			audioRecord.release();
			audioRecord=null;
			return -4;//Speaker初始化失败
		}
		
		
		//Speaker、Microphone创建成功后，记录有效参数
		sampleRate  =iSampleRate;
		channelMode =iChannelMode;
		aecGrade=iAEC_Grade;
		prepared    =true;
		
		Log.i(tag,"m_iAECGrade="+aecGrade);
		
		return 0;
	}
	
	/**
	 * 读取Microphone录音数据
	 * @param buffer 目标缓冲区
	 * @param offset 目标缓冲区的起始偏移位置
	 * @param len 要读取的长度，可以小于或等于目标缓冲区的长度
	 * @return
	 *      <=-1 Microphone未启动
	 *      <=-2 缓冲区长度有问题
	 *      <=-3 读录音失败
	 *       >=0 读取的实际长度
	 */
	public int readCapture(byte[] buffer,int offset,int len){
		if(!recordRunning) return -1;
		// The check (offset+len)<0 catches int overflow of the sum.
		if(buffer==null || offset<0 || len<0 || (offset+len)<0 || (offset+len)>buffer.length) return -2;
		
		// If the first read is short, the loop polls every 5 ms until a read returns exactly len,
		// and it gives up with -3 if recording stops while it waits.
		int size=captureBuffer.read(buffer,offset,len);
		if(size!=len){
			while(recordRunning && ((size=captureBuffer.read(buffer,offset,len))!=len)){
				try{
					Thread.sleep(5);
				}catch(Exception e){}
			}
			
			if(!recordRunning){
				return -3;//读录音失败
			}
		}
		
		return len;
	}
	
	//获取录音缓冲区的可用长度（以字节为单位）
	public long getCaptureAvailable(){
		return captureBuffer.available();
	}
	
	//调用Java端AudioManager控制麦克风是否静音
	public int setMicrophoneMute2(boolean on){
		// Returns -1 without an Activity, since the AudioManager comes from it.
		if(activity==null){
			return -1;
		}else{
			((AudioManager)activity.getSystemService(Context.AUDIO_SERVICE)).setMicrophoneMute(on);
			return 0;
		}
	}
	
	//是否让Java端AudioManager控制扬声器播放声音
	public int setSpeakerphoneOn2(boolean on){
		if(activity==null){
			return -1;
		}else{
			((AudioManager)activity.getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(on);
			return 0;
		}
	}
	
	//开启Microphone（开启后专注于利用AudioRecord循环读取)
	public int startRecord(){
		// Returns -1 if init has not succeeded, -2 if a record thread already exists, and -3 or -4
		// if there is no usable recorder.
		if(!prepared) return -1;
		if(recordThread!=null) return -2;
		if(audioRecord==null) return -3;
		if(audioRecord.getState()==AudioRecord.STATE_UNINITIALIZED){
			return -4;//录音设备未准备好
		}
		
		//输出录音数据到outputDir目录
		if(outputDir!=null){
			try{
				String _far="/FarEndA.pcm";
				String _near="/NearEndA.pcm";
				String _aec="/AecOutA.pcm";
				String farPath=outputDir+_far;
				String nearPath=outputDir+_near;
				String aecPath=outputDir+_aec;
				farFile=new RandomAccessFile(farPath,"rw");
				nearFile=new RandomAccessFile(nearPath,"rw");
				aecFile=new RandomAccessFile(aecPath,"rw");
				farFile.setLength(0);
				nearFile.setLength(0);
				aecFile.setLength(0);
				farIntent.setData(Uri.fromFile(new File(farPath)));
				nearIntent.setData(Uri.fromFile(new File(nearPath)));
				aecIntent.setData(Uri.fromFile(new File(aecPath)));
			}catch(FileNotFoundException e){
				e.printStackTrace();
				closeDumpFiles();
				farFile=null;
				nearFile=null;
				aecFile=null;
			}catch(IOException e){
				e.printStackTrace();
				closeDumpFiles();
				farFile=null;
				nearFile=null;
				aecFile=null;
			}
		}
		
		//Microphone正常启动,不允许重复开启
		recordRunning=true;
		recordThread=new Thread(new AudioRecordThread());
		recordThread.start();
		return 0;
	}
	
	private void closeDumpFiles(){
		try{ if(farFile!=null) farFile.close(); }catch(IOException e){ e.printStackTrace(); }
		try{ if(nearFile!=null) nearFile.close(); }catch(IOException e){ e.printStackTrace(); }
		try{ if(aecFile!=null) aecFile.close(); }catch(IOException e){ e.printStackTrace(); }
	}
	
	//开启Speaker（开启后专注于利用AudioTrack循环写入数据)
	public int startTrack(){
		if(!prepared) return -1;
		if(trackThread!=null) return -2;
		if(track==null) return -3;
		
		// Routes playback to the loudspeaker when an Activity is present; without one the call
		// returns -1 and startTrack goes on.
		setSpeakerphoneOn2(true);
		
		//Speaker正常启动,不允许重复开启
		trackRunning=true;
		trackThread=new Thread(new AudioTrackThread());
		trackThread.start();
		return 0;
	}
	
	//标记引擎未初始化
	public int release(){
		// Only a device whose thread field is null is freed here; a running thread releases its
		// own device and sets the field to null when its loop ends.
		if(trackThread==null && track!=null){
			track.release();
			track=null;
		}
		if(recordThread==null && audioRecord!=null){
			audioRecord.release();
			audioRecord=null;
		}
		prepared=false;
		return 0;
	}
	
	//把数据写入播放缓冲区，由Speaker线程播放
	public int writePlayback(byte[] buffer,int offset,int len){
		if(!trackRunning) return -1;
		// Same bounds checks as readCapture; bytes are queued only while the speaker thread runs.
		if(buffer==null || offset<0 || len<0 || (offset+len)<0 || (offset+len)>buffer.length) return -2;
		
		return playBuffer.write(buffer,offset,len);

	}
	
	//获取播放缓冲区的可用长度（以字节为单位）
	public long getPlaybackAvailable(){
		return playBuffer.available();
	}
	
	public class AudioTrackThread implements Runnable {
		public final String tag=this.getClass().getSimpleName();
		
		//从播放缓冲区抽取数据
		public int readPlayBuffer(byte[] buffer,int offset,int len){
			return playBuffer.read(buffer,offset,len);
		}
		
		//放入数据到Reference
		public int writeReference(byte[] buffer,int offset,int len){
			return referenceBuffer.write(buffer,offset,len);
		}
		
		@Override
		public void run(){
			// Both arrays are sized to runByteLen when the thread starts; ref stays all zero and
			// is used as the silent block.
			int      iN    =runByteLen;//每次处理的字节长度
			int      size  =0;
			byte     play[]=new byte[iN];
			byte     ref[] =new byte[iN];
			Stdlibc.fillBytes(ref,0,0, iN);
			
			// The buffer is cleared when playback starts, so audio queued before startTrack is
			// dropped.
			track.play(); //开始播放
			clearPlayBuffer();//开启播放前清空缓冲
			while(trackRunning){
				//从playBuffer中抽取数据并写入track.
				size=readPlayBuffer(play,0,runByteLen);
				// Only a full block is played; a short read takes the silent path below.
				if(size==runByteLen){
					//Refrence负责做AEC的参考数据
					writeReference(play,0,runByteLen);
					
					//Speaker负责真正的播放
					track.write(play,0,runByteLen);
					trackFlag=true;
				}else{
					//如果没有需要播放的音频，填充一个静音块(Silent Block)，AEC还是要处理
					if(trackFlag){
						writeReference(ref,0,runByteLen);
						track.write(ref,0,runByteLen);
						try{
							Thread.sleep(1);
						}catch(Exception e){
							//nothing
						}
					}else{
						try{//如果没数据，可以睡多些
							Thread.sleep(10);
						}catch(Exception e){
							//nothing
						}
					}
				}
			}
			
			//播放停止后，关闭并释放Player
			track.stop();
			track.release();
			track=null;
		}
	}
	
	public class AudioRecordThread implements Runnable{
		public final String tag=this.getClass().getSimpleName();
		
		//从Reference读取参考数据
		public int readReference(byte[] buffer,int offset,int len){
			return referenceBuffer.read(buffer,offset,len);
		}
		
		//Capture(放入录音数据)
		public int writeCapture(byte[] buffer,int offset,int len){
			captureBuffer.write(buffer,offset,len);
			return 0;
		}
		
		//重置两路缓冲数据
		public int clearBuffers(){
			captureBuffer.clear();
			referenceBuffer.clear();
			return 0;
		}
		
		@Override
		public void run(){
			int      len  =0, iRet=0;
			int      iN   =runByteLen;//每次处理的字节长度
			byte[]   near =new byte[iN];//录音纯缓冲(没做任何处理前)
			byte[]   far  =new byte[iN];//参考(远端)缓冲
		    AcousticEchoCancellation aec=new AcousticEchoCancellation();
		    // The AEC instance lives only inside this thread and uses the sample rate, channel
		    // mode and grade stored by init.
		    aec.setParameters(AudioProcess.this.sampleRate,AudioProcess.this.channelMode,aecGrade);
			
		    Log.w(tag,"m_iOnceRunMinByteLen="+runByteLen);
		    // The reset makes AEC wait for the speaker thread's next full block of real audio.
		    trackFlag=false;
			audioRecord.startRecording();//开始录音
			// Capture and reference are both cleared after recording starts, so the two streams
			// begin together.
			clearBuffers();//开始录音前清缓冲
			while(recordRunning){
				//从audioRecord中读取数据
				len=audioRecord.read(near,0,runByteLen);
				// Any short or error read ends the loop and clears recordRunning, so a caller
				// waiting in readCapture gets -3.
				if (len!=runByteLen) {					
					Log.e(tag, "AudioRecord.read() != m_iOnceRunMinByteLen,iRet=" + len);
					recordRunning=false;
					break;
				}
				if(trackFlag){
					len=readReference(far,0,runByteLen);
					
					// AEC runs only when a full reference block is available; otherwise the near
					// block is queued as it was read.
					if(len==runByteLen){
						//只有满足参考长度就消除回声
						try {
							if (farFile != null)
								farFile.write(far, 0, runByteLen);
							
							if (nearFile != null)
								nearFile.write(near, 0, runByteLen);
						} catch (IOException e) {
							e.printStackTrace();
						}
						
						// The near block and the reference block have the same length; a negative
						// result is only logged, and the block is queued anyway.
						iRet=aec.run(near,0,far,0,runByteLen);
						if(iRet<0){
							Log.w(tag,"AEC Run Fail!iRet="+iRet);
						}
						
						try {
							if (aecFile != null)
								aecFile.write(near, 0, runByteLen);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}else{
						Log.w(tag,"GetFar != m_iOnceRunMinByteLen");
						Log.w(tag,"Restart Aec! m_bTrackFlag="+trackFlag);
					}
				}
				
				// The block is queued whether or not AEC ran on it.
				writeCapture(near,0,runByteLen);
			}
			
			//录音停止后，关闭并释放录音源
			audioRecord.stop();
			audioRecord.release();
			audioRecord=null;
			aec.release();
		}
	}
}
