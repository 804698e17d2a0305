/*
 * Picks a default drawable for each constant and a distinct memory-cache key, for example
 * "__PLACEHOLDER_BIG__" for BIG.
 */
package com.image.loader;

import com.belvivia.lision.R;

public enum PlaceholderType
{
  SMALL, BIG, AVATAR;

  public int getDefaultResId()
  {
    if (equals(BIG))
      return R.drawable.icon_default_big;
    if (equals(AVATAR))
      return R.drawable.icon_default_avatar;
    return R.drawable.icon_default_small;
  }

  public String getPlaceholderKey()
  {
    return "__PLACEHOLDER_" + name() + "__";
  }
}
