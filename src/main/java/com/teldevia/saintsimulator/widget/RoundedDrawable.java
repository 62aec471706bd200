/*
 * Draws a filled rounded rectangle in one colour over the drawable's bounds, with a corner radius
 * of 3 converted by DisplayUtil.dpToPx. Each draw copies the bounds into rect. The default path
 * paints the rounded rect with the anti-aliased paint. A second path renders into a cached
 * offscreen bitmap clipped to the rounded shape, fills it with the color field and scales a bitmap
 * into it. If that path throws an exception or an OutOfMemoryError, the plain rounded rect is
 * drawn instead.
 */
package com.teldevia.saintsimulator.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.teldevia.saintsimulator.util.DisplayUtil;

public final class RoundedDrawable extends Drawable {
    private static final float defaultRadius =
        DisplayUtil.dpToPx(3.0f);

    private Paint paint;

    private RectF rect;

    private int color;
    private float radius;

    /**
     * When false, draw takes the plain path, and the buffer and bitmap fields are not read.
     */
    private boolean useOffscreen;

    /**
     * Allocated once, at the size of the bounds at the first offscreen draw, and then reused.
     */
    private Bitmap buffer;
    private Bitmap bitmap;

    public RoundedDrawable(int color) {

        this.paint = new Paint();
        this.rect = new RectF();

        this.radius = defaultRadius;

        this.paint.setColor(color);
        this.paint.setAntiAlias(true);

        this.useOffscreen = false;
    }

    private void drawRoundedRect(Canvas canvas) {
        canvas.drawRoundRect(
                new RectF(rect.left, rect.top, rect.right, rect.bottom),
                radius,
                radius,
                paint);
    }

    @Override
    public final void draw(Canvas canvas) {
        try {
            // The bounds are read on every draw, so the shape follows setBounds without any other
            // callback.
            rect.set(getBounds());

            if (useOffscreen) {
                if (buffer == null) {
                    buffer = Bitmap.createBitmap((int) rect.width(), (int) rect.height(), Bitmap.Config.ARGB_8888);
                }

                Canvas bufferCanvas = new Canvas(buffer);
                bufferCanvas.save();

                Path clipPath = new Path();
                clipPath.addRoundRect(new RectF(rect.left, rect.top, rect.right, rect.bottom), new float[] {
                            radius,
                            radius,
                            radius,
                            radius,
                            radius,
                            radius,
                            radius,
                            radius
                        }, Path.Direction.CCW);

                bufferCanvas.clipPath(clipPath);

                bufferCanvas.drawColor(color);

                if (bitmap != null) {
                    // Center the bitmap in the bounds and scale it to fill them.
                    Matrix matrix = new Matrix();
                    // Example: a 200x100 bitmap in 100x100 bounds is translated by (-50, 0), so
                    // its middle lies over the middle of the bounds. postScale by (0.5, 1) around
                    // (50, 50) then maps x from -50..150 to 0..100, which exactly covers the
                    // bounds.
                    matrix.setTranslate(-(bitmap.getWidth() - rect.width()) / 2, -(bitmap.getHeight() - rect.height()) / 2);
                    matrix.postScale(rect.width() / bitmap.getWidth(), rect.height() / bitmap.getHeight(), rect.width() / 2, rect.height() / 2);
                    bufferCanvas.drawBitmap(bitmap, matrix, null);
                    bufferCanvas.restore();
                }

                canvas.drawBitmap(buffer, 0.0F, 0.0F, null);
            } else {
                drawRoundedRect(canvas);
            }
        } catch(Exception e) {
            drawRoundedRect(canvas);
        } catch(OutOfMemoryError m) {
            drawRoundedRect(canvas);
        }
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
    }
}
