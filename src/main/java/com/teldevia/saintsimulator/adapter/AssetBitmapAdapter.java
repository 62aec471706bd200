/*
 * Decodes images from the app's assets into bitmaps for a position-based adapter, with bitmap
 * caching left to BitmapCacheAdapter. createBitmap reads the image bounds first, picks a sample
 * size from the target width, then reopens the asset and decodes the scaled bitmap.
 */
package com.teldevia.saintsimulator.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.teldevia.saintsimulator.R;
import com.teldevia.saintsimulator.util.AppLogger;
import com.teldevia.saintsimulator.util.DisplayUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 读取assets资源的图片适配器
 * 
 *
 */
public class AssetBitmapAdapter extends BitmapCacheAdapter {
	private static final String TAG = AssetBitmapAdapter.class.getSimpleName();
	
	private final Context context;
	/**
	 * The list is static, so every instance reads the same list, and building a second adapter
	 * replaces the paths the first one shows.
	 */
	private static final List<String> paths = new ArrayList<String>();

	/**
	 * Constructor.
	 * 
	 * @param context
	 * @param paths
	 */
	public AssetBitmapAdapter(
			final Context context, 
			final List<String> paths) {
		this.context = context;
		replacePaths(paths);
	}
	
	/**
	 * Replace the current paths.
	 * 
	 * @param paths
	 */
	private synchronized void replacePaths(final List<String> paths) {
		AssetBitmapAdapter.paths.clear();
		AssetBitmapAdapter.paths.addAll(paths);
		notifyDataSetChanged();
	}

	@Override
	protected Bitmap createBitmap(final int position) {
		Bitmap bm = null;
		
		InputStream in = null;
		try {
			in = context.getAssets().open(paths.get(position));
			final BitmapFactory.Options options = new BitmapFactory.Options();
			
			// 首先打开一次判断边界
			options.inJustDecodeBounds = true;
			// With inJustDecodeBounds set, this returns no bitmap and only fills outWidth and
			// outHeight.
			BitmapFactory.decodeStream(in, null,
					options);
			
			// 然后计算实际的缩放比例
			final float resScale = DisplayUtil.dimenResToPx(context, R.dimen.detail_saint_person_width);
			final float orgWidth = options.outWidth;
			
			// Example: a 600 px wide asset with a 200 px target width gives round(600 / 200) = 3.
			// Assets no wider than the target decode at full size.
			if (orgWidth > resScale) {
				// 计算新的比例
				options.inSampleSize = Math.round(orgWidth / resScale);
			} else {
				options.inSampleSize = 1;
			}
			
			// 解析真图：边界解析已读过流，重新打开
			in.close();
			in = context.getAssets().open(paths.get(position));
			options.inJustDecodeBounds = false;
			options.inPurgeable = true;
			options.inInputShareable = true;
			
			bm = BitmapFactory.decodeStream(in, 
					null, 
					options);
		} catch (IOException e) {
			AppLogger.error(TAG, "IOException", e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {}
			}
		}
		// Null when the asset cannot be opened or read. The IOException is only logged.
		return bm;
	}

	@Override
	public synchronized int getCount() {
		return paths.size();
	}
}
