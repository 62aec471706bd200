/*
 * Base for adapters that show one bitmap per position in fixed-size ImageViews, getting each
 * bitmap from the subclass's createBitmap. getView and getItem both go through getBitmap, which
 * caches bitmaps per position behind weak references, so collected ones are rebuilt on demand.
 * Views handed out are recorded so clearCache can detach them before recycling the bitmaps.
 */
package com.teldevia.saintsimulator.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.teldevia.saintsimulator.R;
import com.teldevia.saintsimulator.util.AppLogger;
import com.teldevia.saintsimulator.util.DisplayUtil;

import java.lang.ref.WeakReference;

/**
 * 缓存的图片适配器
 * 
 *
 */
public abstract class BitmapCacheAdapter extends BaseAdapter {
	
	/**
	 * Log tag
	 */
	private static final String TAG = BitmapCacheAdapter.class.getSimpleName();
	
	/**
	 * Cache of bitmaps which are produced per position.
	 */
	private final SparseArray<WeakReference<Bitmap>> bitmaps 
		= new SparseArray<WeakReference<Bitmap>>();
	
	/**
	 * Cache of the image views.
	 */
	private final SparseArray<WeakReference<ImageView>> imageViews 
		= new SparseArray<WeakReference<ImageView>>();
	
	@Override
	public Object getItem(int position) {
		return getBitmap(position);
	}

	@Override
	public final synchronized long getItemId(int position) {
		return position;
	}
	
	/**
	 * Obtain the image view.
	 * 
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	private synchronized ImageView obtainImageView(final int position, final View convertView, 
			final ViewGroup parent) {
		ImageView iv = null;
		// New views take the detail person width and height from dimension resources, and FIT_XY
		// stretches each bitmap to exactly that size.
		if (convertView == null) {
			final Context context = parent.getContext();
			AppLogger.debug(TAG, "Creating Image view at position: " + position + ":" + this);
			iv = new ImageView(context);
			iv.setLayoutParams(new Gallery.LayoutParams(
					DisplayUtil.dimenResToPx(context, R.dimen.detail_saint_person_width),
					DisplayUtil.dimenResToPx(context, R.dimen.detail_saint_person_height)
			));
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
		} else {
			AppLogger.debug(TAG, "Reusing view at position: " + position + ":" + this);
			iv = (ImageView) convertView;
		}
		
		// Records the view only if its id is not yet a key, so a view bound many times is stored
		// once.
		if (imageViews.indexOfKey(iv.getId()) < 0) {
			imageViews.put(iv.getId(), new WeakReference<ImageView>(iv));
		}
		
		final Bitmap bm = getBitmap(position);
		iv.setImageBitmap(bm);
		return iv;
	}

	@Override
	public synchronized View getView(int position, View convertView, ViewGroup parent) {
		return obtainImageView(position, convertView, parent);
	}

	/**
	 * Obtain the bitmap of specified position.
	 * 
	 * @param position
	 * @return
	 */
	public final Bitmap getBitmap(final int position) {
		final WeakReference<Bitmap> bmRef = bitmaps.get(position);
		// A hit needs both a stored reference and a referent that has not been collected.
		// Otherwise the bitmap is rebuilt below and the stale entry replaced.
		if (bmRef != null) {
			final Bitmap bm = bmRef.get();
			if (bm != null) {
				AppLogger.debug(TAG, "Reusing bitmap item at position: " + position + ":" + this);
				return bm;
			} else {
				AppLogger.debug(TAG, "Empty bitmap reference at position: " + position + ":" + this);
			}
		}

		AppLogger.debug(TAG, "Creating item at position: " + position + ":" + this);
		// If createBitmap returns null, a reference to null is stored and the next call tries
		// again.
		final Bitmap bitmap = createBitmap(position);
		bitmaps.put(position, new WeakReference<Bitmap>(bitmap));
		return bitmap;
	}
	
	/**
	 * Clear the cached imageviews and bitmaps
	 */
	public final void clearCache() {
		// Views are emptied before the bitmaps are recycled, so no view is left drawing a recycled
		// bitmap.
		for (int i = 0; i < imageViews.size(); i++) {
			final int key = imageViews.keyAt(i);
			final WeakReference<ImageView> ivRef = imageViews.get(key);
			if (ivRef != null && ivRef.get() != null) {
				final ImageView iv = ivRef.get();
				iv.setImageBitmap(null);
			}
		}
		imageViews.clear();
		
		for (int i = 0; i < bitmaps.size(); i++) {
			final int key = bitmaps.keyAt(i);
			final WeakReference<Bitmap> ir = bitmaps.get(key);
			if (ir != null && ir.get() != null) {
				final Bitmap bitmap = ir.get();
				bitmap.recycle();
			}
		}
		bitmaps.clear();
	}

	/**
	 * Create new bitmap item. Normally do decoding or generating work here.
	 * 
	 * @param position
	 * @return
	 */
	protected abstract Bitmap createBitmap(int position);
}
