package com.drabevan.module.homeconfiguration.utils.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * Builds a nine-patch chunk from lists of division pairs. The divisions are stored in call order
 * and never sorted, so callers add ranges in ascending order along each axis.
 */
public class NinePatchBuilder
{
	public ArrayList<Integer> xDivisions = new ArrayList<Integer>();
	public ArrayList<Integer> yDivisions = new ArrayList<Integer>();
	public Bitmap bitmap;
	public Resources resources;
	public int width,height;

	public NinePatchBuilder(Resources resources, Bitmap bitmap){
		this.width = bitmap.getWidth();
		this.height = bitmap.getHeight();
		this.bitmap = bitmap;
		this.resources = resources;
	}

	/**
	 * Without a bitmap and resources, serialize still works, but buildPatch and buildDrawable
	 * return null.
	 */
	public NinePatchBuilder(int width, int height){
		this.width = width;
		this.height = height;
	}

	//------------x methods-----------------------

	/**
	 * Adds an x-division for a region centered along the x-axis, whose width is given as a percentage of the image width.
	 * @param centerPos - the width of the centered region as a fraction of the image width
	 * @return the NinePatchBuilder being constructed
	 */
	public NinePatchBuilder centerXByPercent(float centerPos){
		int xcenterPoint = (int)(centerPos*(float)width);
		// With width 100 and a fraction of 0.5, the region is 50 px wide and the divisions are 25
		// and 75.
		int regionStart = (width- xcenterPoint)/2;
		xDivisions.add(regionStart);
		xDivisions.add(regionStart+xcenterPoint);
		return this;
	}

	/**
	 * Adds an x-division for a region centered along the x-axis.
	 * @param regionWidth - the width of the centered region, in pixels
	 * @return the NinePatchBuilder being constructed
	 */
	public NinePatchBuilder centerXByWidth(int regionWidth){
		// Integer division rounds down, so width 101 with regionWidth 30 gives 35 and 65.
		int regionStart = (width-regionWidth)/2;
		xDivisions.add(regionStart);
		xDivisions.add(regionStart+regionWidth);
		return this;
	}

	/**
	 * Adds an x-division from a start position and a width, both as fractions of the image width.
	 * @param startPos - the start of the stretchable region as a fraction of the image width
	 * @param width - the width of the stretchable region as a fraction of the image width
	 * @return the NinePatchBuilder being constructed
	 */
	public NinePatchBuilder stretchXByPercent(float startPos,float width){
		// The parameter width shadows the field, so this.width is the image width here. With an
		// image width of 200, arguments 0.25 and 0.5 give 50 and 150.
		int start = (int)(startPos*this.width);
		int end = (int)(width*this.width);
		xDivisions.add(start);
		xDivisions.add(start+end);
		return this;
	}

	/**
	 * Adds an x-division from a start position and a width, in pixels.
	 * @param startPos - the start of the stretchable region, in pixels
	 * @param width - the width of the stretchable region, in pixels
	 * @return the NinePatchBuilder being constructed
	 */
	public NinePatchBuilder stretchXByPixels(int startPos,int width){
		xDivisions.add(startPos);
		xDivisions.add(startPos+width);
		return this;
	}

	/**
	 * Adds a range along the x-axis for the stretchable region, expressed as fractions of the image width.
	 * @param start - where the stretchable region begins, as a fraction of the image width
	 * @param end - where the stretchable region ends, as a fraction of the image width
	 * @return the NinePatchBuilder being constructed
	 */
	public NinePatchBuilder addXPercentRange(float start, float end){
		// Both ends are truncated to whole pixels independently.
		xDivisions.add((int)(start*width));
		xDivisions.add((int)(end*width));
		return this;
	}

	/**
	 * Adds a range along the x-axis for the stretchable region, in pixels.
	 * @param start - the start of the stretchable range
	 * @param end - the end of the stretchable range
	 * @return the NinePatchBuilder being constructed
	 */
	public NinePatchBuilder addXRange(int start,int end){
		xDivisions.add(start);
		xDivisions.add(end);
		return this;
	}

	//------------y methods-----------------------
	/**
	 * Adds a y-division for a region centered along the y-axis, whose height is given as a percentage of the image height.
	 * @param centerPos - the height of the centered region as a fraction of the image height
	 * @return the NinePatchBuilder being constructed
	 */
	public NinePatchBuilder centerYByPercent(float centerPos){
		int ycenterPoint = (int)(centerPos*(float)height);
		int firstPoint = (height- ycenterPoint)/2;
		yDivisions.add(firstPoint);
		yDivisions.add(firstPoint+ycenterPoint);
		return this;
	}

	/**
	 * Adds a y-division for a region centered along the y-axis.
	 * @param regionHeight - the height of the centered region, in pixels
	 * @return the NinePatchBuilder being constructed
	 */
	public NinePatchBuilder centerYByHeight(int regionHeight){
		int regionStart = (height-regionHeight)/2;
		yDivisions.add(regionStart);
		yDivisions.add(regionStart+regionHeight);
		return this;
	}

	/**
	 * Adds a y-division from a start position and a height, both as fractions of the image height.
	 * @param startPos - the start of the stretchable region as a fraction of the image height
	 * @param height - the height of the stretchable region as a fraction of the image height
	 * @return the NinePatchBuilder being constructed
	 */
	public NinePatchBuilder stretchYByPercent(float startPos,float height){
		// The parameter height shadows the field, so this.height is the image height here.
		int starty = (int)(startPos*this.height);
		int endy = (int)(height*this.height);
		yDivisions.add(starty);
		yDivisions.add(starty+endy);
		return this;
	}

	/**
	 * Adds a y-division from a start position and a height, in pixels.
	 * @param startPos - the start of the stretchable region, in pixels
	 * @param height - the height of the stretchable region, in pixels
	 * @return the NinePatchBuilder being constructed
	 */
	public NinePatchBuilder stretchYByPixels(int startPos,int height){
		yDivisions.add(startPos);
		yDivisions.add(startPos+height);
		return this;
	}

	/**
	 * Adds a range along the y-axis for the stretchable region, expressed as fractions of the image height.
	 * @param start - where the stretchable region begins, as a fraction of the image height
	 * @param end - where the stretchable region ends, as a fraction of the image height
	 * @return the NinePatchBuilder being constructed
	 */
	public NinePatchBuilder addYPercentRange(float start, float end){
		yDivisions.add((int)(start*height));
		yDivisions.add((int)(end*height));
		return this;
	}

	/**
	 * Adds a range along the y-axis for the stretchable region, in pixels.
	 * @param start - the start of the stretchable range
	 * @param end - the end of the stretchable range
	 * @return the NinePatchBuilder being constructed
	 */
	public NinePatchBuilder addYRange(int start,int end){
		yDivisions.add(start);
		yDivisions.add(end);
		return this;
	}


	//----------------serialization----------------

	/**
	 * Builds a NinePatchDrawable according to the defined stretchable and unstretchable
	 * regions of the image.
	 * @return a NinePatchDrawable with the defined regions, or null when there is no bitmap
	 */
	public NinePatchDrawable buildDrawable(){
		NinePatch ninePatch = buildPatch();
		if(ninePatch!=null){
			NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(resources,ninePatch);
			return ninePatchDrawable;
		}else {
			return null;
		}
	}

	/**
	 * Serializes the defined region information as a nine-patch chunk byte array.
	 * Without divisions on an axis, the whole axis is used.
	 */
	public  byte[] serialize(){

		// This adds the defaults to the lists themselves, so later calls and builder methods see
		// them.
		if (xDivisions.size() == 0){
			xDivisions.add(0);
			xDivisions.add(width);
		}
		if (yDivisions.size() == 0){
			yDivisions.add(0);
			yDivisions.add(height);
		}

		// The header takes 4 flag bytes plus seven ints, 32 bytes, which is 8 ints. With 2
		// x-divisions and 2 y-divisions the chunk is (8+2+2+9)*4 = 84 bytes.
		ByteBuffer buffer = ByteBuffer.allocate((8+xDivisions.size()+yDivisions.size()+9) * 4).order(ByteOrder.nativeOrder());

		// patch info
		buffer.put((byte) 0x01);

		// x info
		buffer.put((byte) xDivisions.size()); 

		// y info
		buffer.put((byte) yDivisions.size()); 

		// color info
		buffer.put((byte) 9); 

		// offsets and padding, all zero
		buffer.putInt(0);
		// The seven zero ints fill the rest of the 32-byte header.
		buffer.putInt(0);
		buffer.putInt(0);
		buffer.putInt(0);
		buffer.putInt(0);
		buffer.putInt(0);
		buffer.putInt(0);

		// X divs
		for (int div : xDivisions)
			buffer.putInt(div);

		// Y divs
		for (int div : yDivisions)
			buffer.putInt(div);

		// per-region colors
		for (int i = 0; i < 9; i++)
			buffer.putInt(1); 

		// The whole backing array is returned, and its size matches exactly what was written.
		return buffer.array();
	}

	/**
	 * Builds a NinePatch according to the defined stretchable and unstretchable
	 * regions of the image.
	 * @return a NinePatch with the defined regions, or null when there is no bitmap
	 */
	public NinePatch buildPatch(){
		// Serialize runs even without a bitmap, so it still adds the default divisions.
		byte[]chunk = serialize();
		if(bitmap!=null){
			NinePatch ninePatch = new NinePatch(bitmap,chunk,null);
			return ninePatch;
		}else {
			return null;
		}
	}


}
