/*
 * Blurs bitmaps by first shrinking them so the longer side is at most MAX_BLUR_SIZE pixels, then
 * running a stack blur of radius 5. stackBlur makes a horizontal pass that stores per-channel
 * results in separate red, green and blue arrays. A vertical pass then reads those arrays and
 * writes the final colour back into the pixel buffer, keeping each pixel's alpha byte. Both passes
 * reuse the same ring buffer stack, divTable lookup and minIndexes cache.
 */
package com.image.loader;

import android.graphics.Bitmap;

public class BitmapBlur
{
  /**
   * Longest side, in pixels, that blur works on; bigger images are scaled down to it first, which
   * bounds the cost of the blur.
   */
  private static int MAX_BLUR_SIZE = 140;

  public static Bitmap blur(Bitmap source)
  {
    int width = source.getWidth();
    int height = source.getHeight();
    boolean scaled = false;
    // Keeps the aspect ratio: a 700x350 image becomes 140x70, since round(140*350/700.0) = 70; an
    // image with both sides at most 140 keeps its size and is not scaled.
    if (width >= height && width > MAX_BLUR_SIZE)
    {
      height = Math.round((float) (MAX_BLUR_SIZE * height) / width);
      width = MAX_BLUR_SIZE;
      scaled = true;
    }
    else if (width < height && height > MAX_BLUR_SIZE)
    {
      width = Math.round((float) (MAX_BLUR_SIZE * width) / height);
      height = MAX_BLUR_SIZE;
      scaled = true;
    }
    Bitmap result = source;
    if (scaled)
      result = Bitmap.createScaledBitmap(source, width, height, true);
    try
    {
      // A freshly scaled bitmap belongs to this method, so it is blurred in place; an unscaled
      // source is copied, so the caller's bitmap is left unchanged.
      result = stackBlur(result, 5, scaled);
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      // fall back to the bitmap as it is
    }
    // If the blur throws, this is the unblurred (possibly scaled) bitmap, because stackBlur writes
    // pixels back only at its very end.
    return result;
  }

  /**
   * Each output channel is a weighted mean of 2*radius+1 neighbours, with weights rising linearly
   * to radius+1 at the centre, computed as a horizontal then a vertical pass. Returns null when
   * radius is below 1. With inPlace true the source must be mutable, since setPixels writes into
   * it.
   */
  public static Bitmap stackBlur(Bitmap source, int radius, boolean inPlace)
  {
    Bitmap bitmap;
    if (inPlace)
      bitmap = source;
    else
      bitmap = source.copy(source.getConfig(), true);
    if (radius < 1)
    {
      bitmap = null;
    }
    else
    {
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      int[] pixels = new int[width * height];
      bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
      int widthMax = width - 1;
      int heightMax = height - 1;
      int size = width * height;
      // Window width in samples: 11 for radius 5.
      int div = radius + radius + 1;
      int[] reds = new int[size];
      int[] greens = new int[size];
      int[] blues = new int[size];
      int[] minIndexes = new int[Math.max(width, height)];
      // divSum equals radius+1, and the weights add up to its square: for radius 5,
      // 1+2+3+4+5+6+5+4+3+2+1 = 36, so a channel sum reaches at most 255*36 = 9180, inside the
      // 36*256-entry table.
      int divSum = div + 1 >> 1;
      int divSumSquared = divSum * divSum;
      // lookup table dividing a weighted channel sum by divSum squared
      int[] divTable = new int[divSumSquared * 256];
      for (int index = 0; index < divSumSquared * 256; index++)
      {
        divTable[index] = index / divSumSquared;
      }
      // Ring buffer holding the [r,g,b] of each sample in the current window; stackPointer marks
      // the centre slot.
      int[][] stack = new int[div][3];
      int radiusPlusOne = radius + 1;
      int rowOffset = 0;
      int pixelIndex = 0;
      // horizontal pass
      for (int y = 0; y < height; y++)
      {
        // Per row, sum is the weighted window total, outSum the plain total of the centre and left
        // half, and inSum that of the right half; one step right subtracts outSum and adds the new
        // inSum, which shifts every weight by one position.
        int blueInSum = 0;
        int redInSum = 0;
        int blueOutSum = 0;
        int greenOutSum = 0;
        int redOutSum = 0;
        int blueSum = 0;
        int greenSum = 0;
        int redSum = 0;
        int greenInSum = 0;
        for (int offset = -radius; offset <= radius; offset++)
        {
          // pixelIndex is still the row start here, so offsets left of the edge clamp to column 0
          // and repeat the edge pixel; offsets of 0 or less go to outSum.
          int pixel = pixels[Math.min(widthMax, Math.max(offset, 0)) + pixelIndex];
          int[] entry = stack[offset + radius];
          entry[0] = (0xff0000 & pixel) >> 16;
          entry[1] = (0xff00 & pixel) >> 8;
          entry[2] = pixel & 0xff;
          int weight = radiusPlusOne - Math.abs(offset);
          redSum += entry[0] * weight;
          greenSum += entry[1] * weight;
          blueSum += weight * entry[2];
          if (offset > 0)
          {
            redInSum += entry[0];
            greenInSum += entry[1];
            blueInSum += entry[2];
          }
          else
          {
            redOutSum += entry[0];
            greenOutSum += entry[1];
            blueOutSum += entry[2];
          }
        }
        int stackPointer = radius;
        for (int x = 0; x < width; x++)
        {
          reds[pixelIndex] = divTable[redSum];
          greens[pixelIndex] = divTable[greenSum];
          blues[pixelIndex] = divTable[blueSum];
          int nextRedSum = redSum - redOutSum;
          int nextGreenSum = greenSum - greenOutSum;
          int nextBlueSum = blueSum - blueOutSum;
          // The slot radius places behind the centre holds the leftmost sample, which leaves the
          // window and is overwritten by the incoming pixel.
          int[] entry = stack[(stackPointer - radius + div) % div];
          int nextRedOut = redOutSum - entry[0];
          int nextGreenOut = greenOutSum - entry[1];
          int nextBlueOut = blueOutSum - entry[2];
          if (y == 0)
          {
            // The column entering the window (radius+1 to the right, clamped to the last column)
            // is the same for every row, so it is computed on row 0 and cached.
            minIndexes[x] = Math.min(x + radius + 1, widthMax);
          }
          int pixel = pixels[minIndexes[x] + rowOffset];
          entry[0] = (0xff0000 & pixel) >> 16;
          entry[1] = (0xff00 & pixel) >> 8;
          entry[2] = pixel & 0xff;
          int nextRedIn = redInSum + entry[0];
          int nextGreenIn = greenInSum + entry[1];
          int nextBlueIn = blueInSum + entry[2];
          redSum = nextRedSum + nextRedIn;
          greenSum = nextGreenSum + nextGreenIn;
          blueSum = nextBlueSum + nextBlueIn;
          stackPointer++;
          stackPointer %= div;
          int[] current = stack[stackPointer % div];
          redOutSum = nextRedOut + current[0];
          greenOutSum = nextGreenOut + current[1];
          blueOutSum = nextBlueOut + current[2];
          redInSum = nextRedIn - current[0];
          greenInSum = nextGreenIn - current[1];
          blueInSum = nextBlueIn - current[2];
          pixelIndex++;
        }
        rowOffset += width;
      }
      // vertical pass
      for (int x = 0; x < width; x++)
      {
        int blueInSum = 0;
        // Starts radius rows above the top; negative offsets clamp to row 0 below, so the top edge
        // row is repeated.
        int rowStart = -radius * width;
        int redInSum = 0;
        int blueOutSum = 0;
        int greenOutSum = 0;
        int redOutSum = 0;
        int blueSum = 0;
        int greenSum = 0;
        int redSum = 0;
        int greenInSum = 0;
        for (int offset = -radius; offset <= radius; offset++)
        {
          int index = Math.max(0, rowStart) + x;
          int[] entry = stack[offset + radius];
          entry[0] = reds[index];
          entry[1] = greens[index];
          entry[2] = blues[index];
          int weight = radiusPlusOne - Math.abs(offset);
          redSum = reds[index] * weight + redSum;
          greenSum = greens[index] * weight + greenSum;
          blueSum = blues[index] * weight + blueSum;
          if (offset > 0)
          {
            redInSum += entry[0];
            greenInSum += entry[1];
            blueInSum += entry[2];
          }
          else
          {
            redOutSum += entry[0];
            greenOutSum += entry[1];
            blueOutSum += entry[2];
          }
          // Stops advancing once offset reaches heightMax, so for images shorter than the window
          // the remaining samples repeat the last row instead of reading past the arrays.
          if (offset < heightMax)
          {
            rowStart += width;
          }
        }
        int outIndex = x;
        int stackPointer = radius;
        for (int y = 0; y < height; y++)
        {
          // Keeps the pixel's original alpha byte and replaces only the RGB bytes with the blurred
          // values.
          pixels[outIndex] = ~0xffffff & pixels[outIndex] | divTable[redSum] << 16 | divTable[greenSum] << 8 | divTable[blueSum];
          int nextRedSum = redSum - redOutSum;
          int nextGreenSum = greenSum - greenOutSum;
          int nextBlueSum = blueSum - blueOutSum;
          int[] entry = stack[(stackPointer - radius + div) % div];
          int nextRedOut = redOutSum - entry[0];
          int nextGreenOut = greenOutSum - entry[1];
          int nextBlueOut = blueOutSum - entry[2];
          if (x == 0)
          {
            // Caches a row start offset (row times width) rather than a row index, so it can be
            // added straight to the column x.
            minIndexes[y] = Math.min(y + radiusPlusOne, heightMax) * width;
          }
          int nextIndex = minIndexes[y] + x;
          entry[0] = reds[nextIndex];
          entry[1] = greens[nextIndex];
          entry[2] = blues[nextIndex];
          int nextRedIn = redInSum + entry[0];
          int nextGreenIn = greenInSum + entry[1];
          int nextBlueIn = blueInSum + entry[2];
          redSum = nextRedSum + nextRedIn;
          greenSum = nextGreenSum + nextGreenIn;
          blueSum = nextBlueSum + nextBlueIn;
          stackPointer++;
          stackPointer %= div;
          int[] current = stack[stackPointer];
          redOutSum = nextRedOut + current[0];
          greenOutSum = nextGreenOut + current[1];
          blueOutSum = nextBlueOut + current[2];
          redInSum = nextRedIn - current[0];
          greenInSum = nextGreenIn - current[1];
          blueInSum = nextBlueIn - current[2];
          outIndex += width;
        }
      }
      bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }
    return bitmap;
  }
}
