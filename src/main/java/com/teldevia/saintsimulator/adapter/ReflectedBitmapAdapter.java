/*
 * Wraps another BitmapCacheAdapter and builds, per position, a new bitmap of the source image with
 * a flipped copy of its lower part fading out beneath it. Count and source bitmaps come from the
 * wrapped adapter. This adapter caches only the combined result, so changes to ratio and gap do
 * not reach results already cached.
 */
package com.teldevia.saintsimulator.adapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

/**
 * 带倒影的图片缓存适配器，是对指定图片缓存适配器的继承
 * 
 *
 */
public final class ReflectedBitmapAdapter extends BitmapCacheAdapter {
	private final BitmapCacheAdapter sourceAdapter;
	private float reflectionRatio;
	
	/**
	 * 倒影与原图的间隔
	 */
	private float reflectionGap;
	
	public ReflectedBitmapAdapter(final BitmapCacheAdapter origin) {
		sourceAdapter = origin;
	}
	
	/**
	 * Setup the ratio taking the bitmap's height.
	 * 
	 * @param ratio
	 */
	public void setReflectionRatio(float ratio) {
		reflectionRatio = ratio;
	}
	
	/**
	 * Setup the gap betwen the drawed source bitmap and reflected one.
	 * 
	 * @param gap
	 */
	public void setReflectionGap(float gap) {
		reflectionGap = gap;
	}

	@Override
	protected Bitmap createBitmap(int position) {
		final Bitmap sourceBm = sourceAdapter.getBitmap(position);

		Bitmap reflectedBm = null;

		if (sourceBm == null) {
			reflectedBm = null;
		} else {
			// Example: height 200 and ratio 0.25 take rows 50 to 200 for the flipped copy (150
			// rows) and make an output 250 high. The 50 rows below the source then show the
			// mirrored bottom of the image, less the gap.
			final int width = sourceBm.getWidth();
			final int sourceHeight = sourceBm.getHeight();
			// 倒影图片的matrix
			final Matrix matrix = new Matrix();

			// 上下翻转
			matrix.preScale(1, -1);
			
			// Create the flipped bm.
			final Bitmap flippedBm = Bitmap.createBitmap(sourceBm, 
					0, 
					(int) (sourceHeight * reflectionRatio), 
					width, 
					(int) (sourceHeight - sourceHeight * reflectionRatio), 
					matrix, 
					false);
			
			// 创建带有倒影位图的画布
			reflectedBm = Bitmap.createBitmap(width, 
					(int) (sourceHeight + sourceHeight * reflectionRatio), 
					Bitmap.Config.ARGB_8888);
			final Canvas canvas = new Canvas(reflectedBm);
			
			// 画原图
			canvas.drawBitmap(sourceBm, 0, 0, null);
			
			// 画倒影
			canvas.drawBitmap(flippedBm, 0, sourceHeight + reflectionGap, null);
			
			final Paint shaderPaint = new Paint();
			
			// The gradient runs from alpha 0x70 at the bottom of the source to alpha 0 past the
			// bottom of the output. With DST_IN the reflection keeps only that alpha, so it fades
			// out downward.
			final LinearGradient shader = new LinearGradient(
					0,
					sourceBm.getHeight(), 
					0, 
					reflectedBm.getHeight() + reflectionGap, 
					0x70ffffff, 
					0x00ffffff, 
					Shader.TileMode.CLAMP);
			shaderPaint.setShader(shader);
			shaderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			canvas.drawRect(
					0, 
					sourceHeight, 
					width, 
					reflectedBm.getHeight() + reflectionGap, 
					shaderPaint);
		}

		return reflectedBm;
	}
	
	@Override
	public int getCount() {
		return sourceAdapter.getCount();
	}
}
