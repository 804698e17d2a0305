package com.image.loader;

import android.graphics.Bitmap;

import com.belvivia.lision.util.Swatch;

final class GlideRoundedTarget extends com.a.a.h.b.g<Bitmap>
{
  final ColorListener listener;

  GlideRoundedTarget(ColorListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void a(Bitmap bitmap, com.a.a.h.a.d<? super Bitmap> glideAnimation)
  {
    // This target never shows the bitmap; it only derives the swatch colour for the listener.
    Swatch.fromBitmap(bitmap).setCount(100).setFactor(0.8F).generate(new GlideRoundedCallback(this));
  }
}
