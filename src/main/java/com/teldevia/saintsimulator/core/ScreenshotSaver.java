package com.teldevia.saintsimulator.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;

import com.teldevia.saintsimulator.util.AppLogger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 截图分享工具。
 *
 * <p>
 * 负责将 Activity 的当前界面截图保存到外部存储的一个固定目录（{@code Pictures/阵容分享/}）。
 * 截图以 PNG 格式写入，文件名为当前时间戳 + {@code .png}。
 * </p>
 *
 */
public final class ScreenshotSaver {

    /** 截图文件保存的根路径 */
    private static final String sharePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "阵容分享";

    /** 对当前 activity 截图并保存到 {@link #sharePath}。 */
    public static File captureScreen(Activity activity) {
        // Returns null for a null or finishing activity.
        if (activity != null && !activity.isFinishing()) {
            // Second-level timestamp, so two captures within the same second overwrite each other.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HHmmss", Locale.getDefault());
            String date = dateFormat.format(new Date());
            String filename = date + ".png";

            View view = activity.getWindow().getDecorView();
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            Bitmap bitmap = view.getDrawingCache();
            DisplayMetrics outMetrics = activity.getResources().getDisplayMetrics();
            // Crops the decor view to the display size, or to the window where it is smaller (split
            // screen, a floating window).
            Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, Math.min(outMetrics.widthPixels, bitmap.getWidth()),
                    Math.min(outMetrics.heightPixels, bitmap.getHeight()));
            // The drawing cache is released only after croppedBitmap holds its own copy of the
            // pixels.
            view.destroyDrawingCache();

            return saveBitmap(croppedBitmap, filename);
        }

        return null;
    }

    /** 将位图实际写入磁盘文件。 */
    private static File saveBitmap(Bitmap bitmap, String bitName) {
        File dir = new File(sharePath);
        if (!dir.exists()) {
            // mkdir creates only the last directory level, so Pictures must already exist.
            dir.mkdir();
        }
        File file = new File(sharePath + File.separator + bitName);
        BufferedOutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(file));
            // PNG, as the name and the shared type say; the quality is ignored for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();

        }catch(Exception ex){
            AppLogger.error("ScreenShot","", ex);
            // Returns null on any write failure. The partially written file is left in place.
            return null;
        }finally {
            if(out != null){
                try{
                    out.close();
                }catch (IOException ex){
                }
            }
        }

        return file;
    }

}
