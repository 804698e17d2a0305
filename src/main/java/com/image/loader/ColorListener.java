/*
 * Callback interface whose single method, onColor, receives one colour as an int.
 */
package com.image.loader;

public interface ColorListener
{
  void onColor(int color);
}
