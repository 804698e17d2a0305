/*
 * Passes the RGB value of a Swatch generated for a ColorDisplayer to that displayer's listener, or
 * does nothing when none was given.
 */
package com.image.loader;

import com.belvivia.lision.util.PaletteCallback;
import com.belvivia.lision.util.Swatch;

class ColorDisplayerCallback
  implements PaletteCallback
{
  final ColorDisplayer owner;

  ColorDisplayerCallback(ColorDisplayer owner)
  {
    this.owner = owner;
  }

  @Override
  public void onGenerated(Swatch swatch)
  {
    if (this.owner.listener != null)
      this.owner.listener.onColor(swatch.getRgb());
  }
}
