package com.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.ImageView;

import com.a.a.h_2;
import com.e.a.b.d_2;
import com.e.a.b.f_2;
import com.e.a.b.g_2;
import com.belvivia.lision.net.ApiUrls;

public class ImageLoaderHelper
{
  private static g_2 imageLoader;
  // selects the loading backend: 1 below API 11, 4 otherwise
  private static int libraryMode;
  private static BlurDisplayer blurDisplayer;

  public static Bitmap getPlaceholderBitmap(Context context, PlaceholderType type)
  {
    // The first call decodes the drawable and stores it under the type's key; later calls reuse
    // the stored bitmap.
    Bitmap bitmap = getImageLoader(context).b().a(type.getPlaceholderKey());
    if (bitmap == null)
    {
      bitmap = BitmapFactory.decodeResource(context.getResources(), type.getDefaultResId());
      getImageLoader(context).b().a(type.getPlaceholderKey(), bitmap);
    }
    return bitmap;
  }

  public static g_2 getImageLoader(Context context)
  {
    ensureInitialized(context);
    // Can be null while no non-null context has reached init.
    return imageLoader;
  }

  public static void init(Context context, int option)
  {
    // Only the first call with a non-null context configures the loader; later calls keep that
    // configuration.
    if (context != null && imageLoader == null)
    {
      imageLoader = g_2.a();
      // 52428800 is 50 * 1024 * 1024.
      com.e.a.b.h config = new com.e.a.b.j(context).a(3).b(3).a().c(52428800).a(com.e.a.b.a.h.FIFO).a(d_2.t()).a(new com.e.a.b.d.a(context, 5000, 30000)).b();
      imageLoader.a(config);
    }
  }

  public static void display(Context context, String url, ImageView imageView, int cornerRadius, PlaceholderType type)
  {
    com.e.a.b.c.c placeholder = new com.e.a.b.c.c(getPlaceholderBitmap(context, type), cornerRadius, 0);
    // Case 4 is empty and leaves the switch, so the Glide call after it runs only in mode 4; any
    // other mode returns without loading.
    switch (libraryMode)
    {
    default:
      return;
    case 1:
      displayWithOptions(context, url, imageView, new f_2().a(placeholder).b(placeholder).c(placeholder).a(true).b(true).c(true).d(true).a(Bitmap.Config.RGB_565).a(new com.e.a.b.c.b(cornerRadius)).a(), null, null);
      return;
    case 4:
    }
    h_2.b(context).a(ApiUrls.buildUrl(url)).a(placeholder).d().a(com.a.a.d.b.e.SOURCE).a(new com.a.a.d.d.a.d[] { new RoundedBitmapTransform(context, cornerRadius) }).a(imageView);
  }

  public static void display(Context context, String url, ImageView imageView, PlaceholderType type)
  {
    switch (libraryMode)
    {
    default:
      return;
    case 1:
      displayWithOptions(context, url, imageView, new f_2().a(type.getDefaultResId()).b(type.getDefaultResId()).c(type.getDefaultResId()).c(true).d(true).a(Bitmap.Config.RGB_565).a(), null, null);
      return;
    case 4:
    }
    h_2.b(context).a(ApiUrls.buildUrl(url)).a(type.getDefaultResId()).d().a(com.a.a.d.b.e.SOURCE).a(imageView);
  }

  public static void display(Context context, String url, ImageView imageView, PlaceholderType type, ColorListener listener)
  {
    switch (libraryMode)
    {
    default:
      return;
    case 1:
      displayWithOptions(context, url, imageView, new f_2().a(type.getDefaultResId()).b(type.getDefaultResId()).c(type.getDefaultResId()).c(true).d(true).a(Bitmap.Config.RGB_565).a(new RoundedDisplayer(imageView, listener)).a(), null, null);
      return;
    case 4:
    }
    // The request is used twice: the first chain delivers the bitmap to GlideRoundedTarget for the
    // colour, the second displays it in imageView.
    com.a.a.d_2<String> request = h_2.b(context).a(ApiUrls.buildUrl(url));
    request.j().a(type.getDefaultResId()).c().a(com.a.a.d.b.e.SOURCE).a(new GlideRoundedTarget(listener));
    request.a(type.getDefaultResId()).d().a(com.a.a.d.b.e.SOURCE).a(imageView);
  }

  public static void displayWithOptions(Context context, String url, ImageView imageView, d_2 options, com.e.a.b.f.a loadingListener, com.e.a.b.f.b progressListener)
  {
    ensureInitialized(context);
    if (imageLoader != null)
    {
      try
      {
        imageLoader.a(ApiUrls.buildUrl(url), new com.e.a.b.e.b(imageView, false), options, loadingListener, progressListener);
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

  public static void resume(Context context)
  {
    switch (libraryMode)
    {
    default:
      return;
    case 1:
      getImageLoader(context).c();
      return;
    case 4:
    }
    h_2.a(context).h();
  }

  public static void pause(Context context)
  {
    switch (libraryMode)
    {
    default:
      return;
    case 1:
      getImageLoader(context).d();
      return;
    case 4:
    }
    h_2.a(context).i();
  }

  static
  {
    libraryMode = Build.VERSION.SDK_INT < 11 ? 1 : 4;
    blurDisplayer = new BlurDisplayer();
  }
}
