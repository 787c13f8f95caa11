/*
 * Adjusts ARGB colours channel by channel and judges whether a bitmap is mostly dark. lighten and
 * darken scale red, green and blue by the same fraction and keep alpha. For example, red 200 with
 * fraction 0.2 becomes 240 when lightened and 160 when darkened.
 */
package edu.valtetro.festivapp.android.util;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Utility class for color related operations.
 */
public class ColorUtil {

    public static int lighten(final int color, final double fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        red = lightenColor(red, fraction);
        green = lightenColor(green, fraction);
        blue = lightenColor(blue, fraction);
        int alpha = Color.alpha(color);
        return Color.argb(alpha, red, green, blue);
    }

    public static int darken(final int color, final double fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        red = darkenColor(red, fraction);
        green = darkenColor(green, fraction);
        blue = darkenColor(blue, fraction);
        int alpha = Color.alpha(color);

        return Color.argb(alpha, red, green, blue);
    }

    private static int darkenColor(final int color, final double fraction) {
        return (int) Math.max(color - (color * fraction), 0);
    }

    private static int lightenColor(final int color, final double fraction) {
        // The scaling is multiplicative, so a channel at 0 stays 0 when lightened. The cap keeps
        // the result within 0 to 255.
        return (int) Math.min(color + (color * fraction), 255);
    }

    public static boolean isDark(final Bitmap bitmap) {
        // Counts as dark when at least 45% of the pixels are dark; a 100×100 bitmap needs 4,500.
        float darkPixelsThreshold = bitmap.getWidth() * bitmap.getHeight() * 0.45F;
        int darkPixels = 0;

        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

        for (int color : pixels) {
            // Weighted brightness from 0 to 255, with alpha ignored: white gives 255, and any
            // pixel below 200 counts as dark.
            double luminance =  0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
            if (luminance < 200) {
                darkPixels++;
            }
        }

        return (darkPixels >= darkPixelsThreshold);
    }
}
