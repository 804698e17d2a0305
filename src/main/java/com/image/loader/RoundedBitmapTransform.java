/*
 * Glide transformation that redraws each bitmap into a width-by-height ARGB_8888 bitmap with
 * rounded corners. A shader matrix stretches the source to fill the target exactly, without
 * keeping its aspect ratio. The result is then drawn as an anti-aliased rounded rectangle of
 * radius cornerRadius.
 */
package com.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class RoundedBitmapTransform
  extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation
{
  private float cornerRadius = 0.0F;

  public RoundedBitmapTransform(Context context, int radius)
  {
    super(context);
    cornerRadius = radius;
  }

  private Bitmap roundBitmap(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source, int width, int height)
  {
    if (source == null)
      return null;
    // Reuses a bitmap of the requested size from Glide's pool when one is free, and otherwise
    // allocates a new one.
    Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
    if (result == null)
      result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(result);
    Paint paint = new Paint();
    BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    paint.setShader(shader);
    paint.setAntiAlias(true);
    RectF targetRect = new RectF(0.0F, 0.0F, width, height);
    RectF sourceRect = new RectF(0.0F, 0.0F, source.getWidth(), source.getHeight());
    Matrix matrix = new Matrix();
    // FILL scales each axis on its own, so a 200x100 source drawn into 100x100 is squeezed
    // horizontally rather than cropped.
    matrix.setRectToRect(sourceRect, targetRect, Matrix.ScaleToFit.FILL);
    shader.setLocalMatrix(matrix);
    canvas.drawColor(0);
    canvas.drawRoundRect(targetRect, cornerRadius, cornerRadius, paint);
    return result;
  }

  /**
   * Includes the rounded radius so that Glide caches results for different radii separately.
   */
  @Override
  public String getId()
  {
    return getClass().getName() + Math.round(cornerRadius);
  }

  @Override
  protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source, int width, int height)
  {
    return roundBitmap(pool, source, width, height);
  }
}
