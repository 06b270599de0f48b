/*
 * Holds one image to upload as a bitmap with its file name and mime type, and supplies JPEG bytes
 * and a content type for one part of a multipart request.
 */
package com.zalvonia.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**上传文件的封装类*/
public class ImagePart {
	
	private Bitmap bitmap;
	
	private String fileName;
	
	private String mimeType;

	public ImagePart(Bitmap bitmap,String fileName,String mimeType)
	{
		this.bitmap = bitmap;
		this.fileName = fileName;
		this.mimeType = mimeType;
	}
	
	public String getFileName(){
		return fileName;
	}
	
	public byte[] getJpegBytes(){
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// Compresses again at quality 80 on every call.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, output);
		return output.toByteArray();
	}
	
	public String getContentType(){
		// Falls back to image/jpeg, the bytes' type, when no mime type was given.
		return mimeType==null?"image/jpeg":mimeType;
	}
}
