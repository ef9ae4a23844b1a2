/*
 * Fetches image bytes with an HTTP GET and re-encodes bitmaps as JPEG, either lowering quality
 * step by step until the data is about 100 KB or less, or cropping the top-left square at a fixed
 * low quality. getImageFromURL hands the response stream to readInputStream, which drains it into
 * a byte array. The other methods work only on in-memory bitmaps and byte streams. Failures are
 * printed and become null or partial results instead of being thrown.
 */
package com.solraria.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Image2BytesUtils {

	/**
	 *网路访问
	 */
	public static byte[] getImageFromURL(String urlPath) {
		// Stays null unless the status is 200 and the body is read, so callers must expect null
		// after any failure.
		byte[] date = null;
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			URL url = new URL(urlPath);
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setRequestMethod("GET");
			// 6 * 1000 ms gives a 6-second limit for opening the connection.
			conn.setConnectTimeout(6 * 1000);
			is = conn.getInputStream();

			// The status is checked only after getInputStream. Error statuses usually surface
			// earlier as an IOException from that call, so they also end with null.
			if (conn.getResponseCode() == 200) {
				date=readInputStream(is);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, so the stream is closed and the connection released even after
			// an exception.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return date;
	}

	/**
	 *  读取输入流
	 */
	public static byte[] readInputStream(InputStream inputStream) {
		// Copies the stream in 1024-byte chunks until read returns -1, then closes the input
		// stream, so callers cannot reuse it.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		try {
			while ((len = inputStream.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}
			baos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// After an IOException this still returns the bytes read before the failure.
		byte[] bytes = baos.toByteArray();
		try {
			inputStream.close();
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bytes;
	}

	/**
	 *  压缩图片
	 */
	public static Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
		int options = 100;
		// Integer division means 103,423 bytes counts as 100 KB and stops the loop. Quality drops
		// 90, 80 and so on down to 0, and the last try is kept even if it is still larger.
		while (baos.toByteArray().length / 1024 > 100 && options > 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
			baos.reset();// 重置baos即清空baos
			options -= 10;// 每次都减少10
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(
				baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		// Returns a new bitmap decoded from the smallest JPEG tried; the input image is neither
		// changed nor recycled.
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
		return bitmap;
	}

	/**
	 * 剪裁Bitmap返回 byte[]
	 */
	public static byte[] bitmapBytes(Bitmap source, boolean autorecycle) {
		// The square side is the shorter dimension: an 800x600 source gives 600x600, copied from
		// the source's top-left corner.
		int width = 0;
		int height = 0;
		if (source.getHeight() > source.getWidth()) {
			width = source.getWidth();
			height = source.getWidth();
		} else {
			width = source.getHeight();
			height = source.getHeight();
		}
		// RGB_565 has no alpha channel, so transparent areas do not survive in the output.
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		while (true) {
			canvas.drawBitmap(source, new Rect(0, 0, width, height), new Rect(0,
					0, width, height), null);
			// With autorecycle the source is freed once drawn and must not be used by the caller
			// afterwards.
			if (autorecycle) {
				source.recycle();
			}
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 10, stream);
			// The cropped bitmap is freed at once; only the JPEG bytes at quality 10 are returned.
			bitmap.recycle();
			byte[] byteArray = stream.toByteArray();
			// Closing a ByteArrayOutputStream has no effect, so the method returns here on the
			// first pass.
			try {
				stream.close();
				return byteArray;
			} catch (Exception e) {
				width = source.getHeight();
				height = source.getHeight();
			}
		}
	}

	/**
	 * 剪裁Bitmap返回 byte[]
	 */
	public static byte[] bitmapBytes1(Bitmap source, boolean autorecycle) {
		// Same steps and result as bitmapBytes: top-left square of the shorter side, JPEG quality
		// 10, optional recycling of the source.
		int width = 0;
		int height = 0;
		if (source.getHeight() > source.getWidth()) {
			width = source.getWidth();
			height = source.getWidth();
		} else {
			width = source.getHeight();
			height = source.getHeight();
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		while (true) {
			canvas.drawBitmap(source, new Rect(0, 0, width, height), new Rect(0,
					0, width, height), null);
			if (autorecycle) {
				source.recycle();
			}
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 10, stream);
			bitmap.recycle();
			byte[] byteArray = stream.toByteArray();
			try {
				stream.close();
				return byteArray;
			} catch (Exception e) {
				width = source.getHeight();
				height = source.getHeight();
			}
		}
	}


}
