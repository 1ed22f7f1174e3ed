/*
 * Converts sRGB colors into an integer Lab space and measures how far apart two colors are there,
 * and also darkens a color through HSV. colorDistance unpacks the red, green and blue channels of
 * two packed color ints with Color, sends each triple through rgbToLab, and returns the
 * straight-line distance between the two Lab triples. Alpha plays no part in any of these
 * calculations. The methods keep no shared state, so they may be called in any order.
 */
package dorlemex.helpers;

import android.graphics.Color;

public final class ColorUtils
{
    public static int[] rgbToLab(int red, int green, int blue)
    {
        // Each channel is scaled from 0..255 to 0..1, so 255 becomes 1.0 and 128 becomes about
        // 0.502.
        float r = red / 255.0f;
        float g = green / 255.0f;
        float b = blue / 255.0f;
        
        // Standard piecewise sRGB linearization: small values use a linear segment and the rest
        // use the 2.4 power curve, giving linear light for the matrix below.
        if (r <= 0.04045)
            r = r / 12.92f;
        else
            r = (float) Math.pow((r + 0.055) / 1.055, 2.4);
        
        if (g <= 0.04045)
            g = g / 12.92f;
        else
            g = (float) Math.pow((g + 0.055) / 1.055, 2.4);
        
        if (b <= 0.04045)
            b = b / 12.92f;
        else
            b = (float) Math.pow((b + 0.055) / 1.055, 2.4);
        
        // Linear RGB to XYZ, with each row divided by its reference-white value; the first row's
        // coefficients sum to 0.964221, so pure white (1,1,1) gives x = y = z = 1.
        final float x = (r * 0.436052025f + g * 0.385081600f + b * 0.143087414f) / 0.964221f;
        final float y = (r * 0.222491598f + g * 0.716886060f + b * 0.060621486f) / 1.000000f;
        final float z = (r * 0.013929122f + g * 0.097097000f + b * 0.714185500f) / 0.825211f;
        
        float fx;
        // Lab f(t) is the cube root above the 0.008856 threshold and a straight line below it,
        // which avoids the infinite slope of the cube root near zero.
        if (x > 0.008856452f)
            fx = (float) Math.pow(x, 1 / 3.0);
        else
            fx = (float) ((903.2963f * x + 16.0) / 116.0);
        
        float fy;
        if (y > 0.008856452f)
            fy = (float) Math.pow(y, 1 / 3.0);
        else
            fy = (float) ((903.2963f * y + 16.0) / 116.0);
        
        float fz;
        if (z > 0.008856452f)
            fz = (float) Math.pow(z, 1 / 3.0);
        else
            fz = (float) ((903.2963f * z + 16.0) / 116.0);
        
        final float fL = 116 * fy - 16;
        final float fA = 500 * (fx - fy);
        final float fB = 200 * (fy - fz);
        
        // L is scaled by 2.55 so it spans 0..255 rather than 0..100; adding 0.5 before the int
        // cast rounds positives half up, but negative a or b truncate toward zero, so -3.7 becomes
        // -3.2 and then -3.
        final int l = (int) (2.55 * fL + 0.5);
        final int a = (int) (fA + 0.5);
        final int b1 = (int) (fB + 0.5);
        return new int[]{l, a, b1};
    }
    
    public static double colorDistance(int fromColor, int toColor)
    {
        final int fromRed = Color.red(fromColor);
        final int fromGreen = Color.green(fromColor);
        final int fromBlue = Color.blue(fromColor);
        
        final int toRed = Color.red(toColor);
        final int toGreen = Color.green(toColor);
        final int toBlue = Color.blue(toColor);
        
        final int[] fromLab = rgbToLab(fromRed, fromGreen, fromBlue);
        final int[] toLab = rgbToLab(toRed, toGreen, toBlue);
        
        // Euclidean distance on the scaled triples; because L spans 0..255, lightness counts 2.55
        // times more than in plain Lab, so black and white come out about 255 apart.
        return Math.sqrt(Math.pow(toLab[0] - fromLab[0], 2) + Math.pow(toLab[1] - fromLab[1], 2) +
                         Math.pow(toLab[2] - fromLab[2], 2));
    }
    
    public static int darkenColor(int color)
    {
        final float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Only value (brightness) is cut to 80%, keeping hue and saturation; a value of 1.0
        // becomes 0.8, and the one-argument HSVToColor returns a fully opaque color.
        hsv[2] *= 0.8f; // value component
        color = Color.HSVToColor(hsv);
        return color;
    }
}
