/*
 * Glide target that never displays its bitmap: once loaded, it samples it with Swatch at size 100
 * and scale 0.8, and GlideColorCallback forwards the colour to the listener.
 */
package com.image.loader;

import android.graphics.Bitmap;

import com.belvivia.lision.util.Swatch;

final class GlideColorTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap>
{
  final ColorListener listener;

  GlideColorTarget(ColorListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation)
  {
    Swatch.from(bitmap).resize(100).setScale(0.8F).generate(new GlideColorCallback(this));
  }
}
