package com.teldevia.saintsimulator.app;

import android.app.Application;
import android.content.Context;

import com.teldevia.saintsimulator.util.AppLogger;
import com.nostra13.universalimageloader.a.a.b.c;
import com.nostra13.universalimageloader.b.h;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.f;
import com.nostra13.universalimageloader.core.g;
import com.nostra13.universalimageloader.core.i;

import java.io.File;

/**
 * Holds the Application instance so code without a Context can reach one; it stays null until
 * onCreate has run.
 */
public class SaintApplication extends Application {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        //对Universal imageloader进行初始化

        File cacheDir = h.a(this, "/saintchat/image");
        // Logs where the image cache directory resolved to, since the image loader below writes
        // into it.
        AppLogger.log("imageLoader", "cacheDir" + cacheDir.getPath());
        g config = new i(this)
                .a()
                .b()
                .a(new com.nostra13.universalimageloader.a.b.a.c())
                .c()
                .a(new c())
                .a(QueueProcessingType.LIFO)
                .a(new com.nostra13.universalimageloader.a.a.a.b(cacheDir))
                .d()
                        .e();

        // The image loader is configured before appContext is published, so both are set by the
        // time onCreate returns.
        f.a().a(config);
        appContext = this;
    }

}
