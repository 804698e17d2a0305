package com.image.loader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belvivia.lision.util.Swatch;

final class RoundedDisplayer
  implements com.e.a.b.c.a
{
  final ImageView imageView;
  final ColorListener listener;

  RoundedDisplayer(ImageView imageView, ColorListener listener)
  {
    this.imageView = imageView;
    this.listener = listener;
  }

  @Override
  public void a(Bitmap bitmap, com.e.a.b.e.a imageAware, com.e.a.b.a.g loadedFrom)
  {
    // The view gets the bitmap first; its swatch colour reaches the listener afterwards through
    // RoundedDisplayerCallback.
    this.imageView.setImageBitmap(bitmap);
    Swatch.fromBitmap(bitmap).setCount(100).setFactor(0.8F).generate(new RoundedDisplayerCallback(this));
  }
}
