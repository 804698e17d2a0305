/*
 * Sets Glide's global defaults: a 50 MB disk cache named "glide", an LRU memory cache and an LRU
 * bitmap pool each sized to one eighth of the heap limit, and RGB_565 as the default decode
 * format. registerComponents adds no components.
 */
package com.belvivia.lision.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;

public class Module implements GlideModule {

    int diskCacheSize = 1024 * 1024 * 50; //50M
    /**
     * The cast applies to maxMemory() before the division, so a 256 MB heap limit gives 268435456
     * / 8 = 33554432 bytes (32 MB).
     */
    int memoryCacheSize = (int)Runtime.getRuntime().maxMemory() / 8;

    @Override
    public void registerComponents(Context context, Glide glide) {

    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //磁盘缓存
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "glide", diskCacheSize));
        // This second call replaces the disk cache set just above, so the external cache directory
        // is the one Glide uses.
        builder.setDiskCache(new ExternalCacheDiskCacheFactory(context, "glide", diskCacheSize));

        new MemorySizeCalculator(context);
        //内存缓存
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        // The bitmap pool gets the same byte budget as the memory cache, so together they may hold
        // up to a quarter of the heap.
        builder.setBitmapPool(new LruBitmapPool(memoryCacheSize));
        //设置全局默认编码方式
        builder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);
    }
}
