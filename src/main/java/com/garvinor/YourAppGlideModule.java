/*
 * Configures Glide so its disk cache lives in the app's internal cache directory, in a folder
 * named FuerzaMovil, capped at IMAGE_DISK_CACHE_MAX_SIZE bytes.
 */
package com.garvinor;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
@SuppressWarnings("unused")
public class YourAppGlideModule extends AppGlideModule {
    /**
     * 800 * 1024 * 1024 = 838860800 bytes, which still fits in an int.
     */
    protected static final int IMAGE_DISK_CACHE_MAX_SIZE = 800 * 1024 * 1024;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        String appName = "FuerzaMovil";
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, appName, IMAGE_DISK_CACHE_MAX_SIZE));
    }
}
