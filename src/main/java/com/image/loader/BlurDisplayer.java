package com.image.loader;

import android.graphics.Bitmap;

public class BlurDisplayer
  implements com.e.a.b.c.a
{
  @Override
  public void a(Bitmap bitmap, com.e.a.b.e.a imageAware, com.e.a.b.a.g loadedFrom)
  {
    // Any other wrapper type throws before blurring, so nothing gets displayed.
    if (!(imageAware instanceof com.e.a.b.e.b))
      throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
    imageAware.a(BitmapBlur.blur(bitmap));
  }
}
