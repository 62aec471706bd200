/*
 * Sets up the app process when it is created. It configures the shared Universal Image Loader
 * singleton with a disk cache under the app's own cache directory, then publishes the application
 * as a static context.
 */
package com.teldevia.saintsimulator.app;

import android.app.Application;
import android.content.Context;

import com.teldevia.saintsimulator.util.AppLogger;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class SaintApplication extends Application {
    /**
     * Null until onCreate has run, and assigned only after the image loader is initialised.
     */
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        //对Universal imageloader进行初始化

        File cacheDir = StorageUtils.getOwnCacheDirectory(this, "/saintchat/image");
        AppLogger.log("imageLoader", "cacheDir" + cacheDir.getPath());
        // Three low-priority threads serve the newest request first (LIFO). Bitmaps are held
        // weakly in memory in one size each, and disk files are never evicted and are named by an
        // MD5 of their key.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .threadPoolSize(3)
                .memoryCache(new WeakMemoryCache())
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .writeDebugLogs()
                        .build();

        ImageLoader.getInstance().init(config);
        appContext = this;
    }

}
