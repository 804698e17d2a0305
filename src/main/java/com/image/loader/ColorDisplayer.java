/*
 * Universal Image Loader display step that shows the bitmap in a fixed ImageView, then samples it
 * with Swatch, resized to 100 and scaled by 0.8, to report a colour.
 */
package com.image.loader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belvivia.lision.util.Swatch;

final class ColorDisplayer
  implements com.nostra13.universalimageloader.core.display.BitmapDisplayer
{
  final ImageView imageView;
  /**
   * May be null; ColorDisplayerCallback then drops the colour.
   */
  final ColorListener listener;

  ColorDisplayer(ImageView imageView, ColorListener listener)
  {
    this.imageView = imageView;
    this.listener = listener;
  }

  /**
   * The ImageAware argument is not used; the view given to the constructor receives the bitmap.
   */
  @Override
  public void display(Bitmap bitmap, com.nostra13.universalimageloader.core.imageaware.ImageAware imageAware, com.nostra13.universalimageloader.core.assist.LoadedFrom loadedFrom)
  {
    // The view gets the bitmap first; its swatch colour reaches the listener afterwards through
    // ColorDisplayerCallback.
    this.imageView.setImageBitmap(bitmap);
    Swatch.from(bitmap).resize(100).setScale(0.8F).generate(new ColorDisplayerCallback(this));
  }
}
