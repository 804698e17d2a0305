/*
 * Static entry point for loading remote images into ImageViews, sent to Universal Image Loader
 * when libraryMode is 1 and to Glide when it is 4. Both paths pass URLs through ApiUrls.buildUrl.
 * The Universal Image Loader singleton is set up lazily by ensureInitialized on first use, and
 * placeholder bitmaps are decoded once and kept in its memory cache under per-type keys. The
 * display overloads add rounded corners or colour extraction to a plain load.
 */
package com.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvivia.lision.net.ApiUrls;

public class ImageLoaderHelper
{
  private static ImageLoader imageLoader;
  // selects the loading backend: 1 below API 11, 4 otherwise
  private static int libraryMode;
  private static BlurDisplayer blurDisplayer;

  /**
   * Decodes the type's drawable only on a cache miss and stores it under getPlaceholderKey, so
   * later calls return the cached bitmap; getImageLoader also initializes the loader if needed.
   */
  public static Bitmap getPlaceholderBitmap(Context context, PlaceholderType type)
  {
    Bitmap bitmap = getImageLoader(context).getMemoryCache().get(type.getPlaceholderKey());
    if (bitmap == null)
    {
      bitmap = BitmapFactory.decodeResource(context.getResources(), type.getDefaultResId());
      getImageLoader(context).getMemoryCache().put(type.getPlaceholderKey(), bitmap);
    }
    return bitmap;
  }

  public static ImageLoader getImageLoader(Context context)
  {
    ensureInitialized(context);
    return imageLoader;
  }

  /**
   * Configures the shared loader at most once, on the first call with a non-null context; later
   * calls change nothing.
   */
  public static void init(Context context, int option)
  {
    if (context != null && imageLoader == null)
    {
      imageLoader = ImageLoader.getInstance();
      // Three loading threads in FIFO order, a 50 MB disk cache (52428800 bytes), one
      // memory-cached size per image, and 5000 ms connect and 30000 ms read timeouts for
      // downloads.
      com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context).threadPoolSize(3).threadPriority(3).denyCacheImageMultipleSizesInMemory().diskCacheSize(52428800).tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.FIFO).defaultDisplayImageOptions(DisplayImageOptions.createSimple()).imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(context, 5000, 30000)).build();
      imageLoader.init(config);
    }
  }

  /**
   * Wraps the type's placeholder bitmap in a rounded drawable, so loading, empty-URL and failed
   * states look rounded under Universal Image Loader, as does the loading placeholder under Glide.
   */
  public static void display(Context context, String url, ImageView imageView, int cornerRadius, PlaceholderType type)
  {
    com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer.RoundedDrawable placeholder = new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer.RoundedDrawable(getPlaceholderBitmap(context, type), cornerRadius, 0);
    // Mode 1 returns after the Universal Image Loader call, mode 4 falls through the empty case to
    // the Glide call below, and any other value displays nothing.
    switch (libraryMode)
    {
    default:
      return;
    case 1:
      displayWithOptions(context, url, imageView, new DisplayImageOptions.Builder().showImageOnLoading(placeholder).showImageForEmptyUri(placeholder).showImageOnFail(placeholder).resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(cornerRadius)).build(), null, null);
      return;
    case 4:
    }
    // Caches the downloaded source on disk and rounds each sized result with
    // RoundedBitmapTransform.
    Glide.with(context).load(ApiUrls.buildUrl(url)).placeholder(placeholder).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[] { new RoundedBitmapTransform(context, cornerRadius) }).into(imageView);
  }

  /**
   * Plain load that uses the type's drawable resource as placeholder; unlike the rounded overload,
   * its Universal Image Loader options do not enable memory caching.
   */
  public static void display(Context context, String url, ImageView imageView, PlaceholderType type)
  {
    switch (libraryMode)
    {
    default:
      return;
    case 1:
      displayWithOptions(context, url, imageView, new DisplayImageOptions.Builder().showImageOnLoading(type.getDefaultResId()).showImageForEmptyUri(type.getDefaultResId()).showImageOnFail(type.getDefaultResId()).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build(), null, null);
      return;
    case 4:
    }
    Glide.with(context).load(ApiUrls.buildUrl(url)).placeholder(type.getDefaultResId()).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).into(imageView);
  }

  /**
   * Loads the image and also reports a colour sampled from it to listener, which may be null.
   */
  public static void display(Context context, String url, ImageView imageView, PlaceholderType type, ColorListener listener)
  {
    switch (libraryMode)
    {
    default:
      return;
    case 1:
      displayWithOptions(context, url, imageView, new DisplayImageOptions.Builder().showImageOnLoading(type.getDefaultResId()).showImageForEmptyUri(type.getDefaultResId()).showImageOnFail(type.getDefaultResId()).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).displayer(new ColorDisplayer(imageView, listener)).build(), null, null);
      return;
    case 4:
    }
    // The request is used twice: the first chain delivers the bitmap to GlideColorTarget for the
    // colour, the second displays it in imageView.
    com.bumptech.glide.DrawableTypeRequest<String> request = Glide.with(context).load(ApiUrls.buildUrl(url));
    request.asBitmap().placeholder(type.getDefaultResId()).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).into(new GlideColorTarget(listener));
    request.placeholder(type.getDefaultResId()).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).into(imageView);
  }

  /**
   * Makes sure the loader is set up, then displays without checking the view's actual size; any
   * exception from displayImage is swallowed, so callers see no failure.
   */
  public static void displayWithOptions(Context context, String url, ImageView imageView, DisplayImageOptions options, com.nostra13.universalimageloader.core.listener.ImageLoadingListener loadingListener, com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener progressListener)
  {
    ensureInitialized(context);
    // Still null if no loader has been configured and context was null; then nothing is loaded.
    if (imageLoader != null)
    {
      try
      {
        imageLoader.displayImage(ApiUrls.buildUrl(url), new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(imageView, false), options, loadingListener, progressListener);
      }
      catch (Exception e)
      {
        // loading failures are ignored
      }
    }
  }

  public static void ensureInitialized(Context context)
  {
    init(context, 5);
  }

  /**
   * Clears the active backend's memory cache; Glide requires clearMemory to run on the main
   * thread.
   */
  public static void clearMemoryCache(Context context)
  {
    switch (libraryMode)
    {
    default:
      return;
    case 1:
      getImageLoader(context).clearMemoryCache();
      return;
    case 4:
    }
    Glide.get(context).clearMemory();
  }

  /**
   * Clears the active backend's disk cache; Glide requires clearDiskCache to run off the main
   * thread.
   */
  public static void clearDiskCache(Context context)
  {
    switch (libraryMode)
    {
    default:
      return;
    case 1:
      getImageLoader(context).clearDiskCache();
      return;
    case 4:
    }
    Glide.get(context).clearDiskCache();
  }

  static
  {
    // Runs once when the class loads, so the mode is fixed before any static method reads it.
    libraryMode = Build.VERSION.SDK_INT < 11 ? 1 : 4;
    blurDisplayer = new BlurDisplayer();
  }
}
