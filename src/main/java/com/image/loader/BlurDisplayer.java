/*
 * Universal Image Loader display step that blurs each loaded bitmap with BitmapBlur.blur before
 * setting it; it accepts only ImageViewAware targets and throws IllegalArgumentException for any
 * other ImageAware.
 */
package com.image.loader;

import android.graphics.Bitmap;

public class BlurDisplayer
  implements com.nostra13.universalimageloader.core.display.BitmapDisplayer
{
  @Override
  public void display(Bitmap bitmap, com.nostra13.universalimageloader.core.imageaware.ImageAware imageAware, com.nostra13.universalimageloader.core.assist.LoadedFrom loadedFrom)
  {
    if (!(imageAware instanceof com.nostra13.universalimageloader.core.imageaware.ImageViewAware))
      throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
    imageAware.setImageBitmap(BitmapBlur.blur(bitmap));
  }
}
