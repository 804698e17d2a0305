/*
 * Passes the RGB value of a Swatch generated for a GlideColorTarget to that target's listener, or
 * does nothing when none was given.
 */
package com.image.loader;

import com.belvivia.lision.util.PaletteCallback;
import com.belvivia.lision.util.Swatch;

class GlideColorCallback
  implements PaletteCallback
{
  final GlideColorTarget target;

  GlideColorCallback(GlideColorTarget target)
  {
    this.target = target;
  }

  @Override
  public void onGenerated(Swatch swatch)
  {
    if (this.target.listener != null)
      this.target.listener.onColor(swatch.getRgb());
  }
}
