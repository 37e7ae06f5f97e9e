/*
 * Formats the current display metrics as display strings. The constructor takes one DisplayMetrics
 * snapshot from the given context's resources, and each getter turns a field of it, or a dimension
 * from system resources or the theme, into text.
 */
package com.cylerex.dpichecker;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class MyDisplayMetrics {

    /**
     * Kept for the theme lookup in getActionBarHeight.
     */
    private Context context;
    private DisplayMetrics metrics;
    private Resources resources;

    public MyDisplayMetrics(Context context) {
        this.context = context;
        resources = context.getResources();
        metrics = resources.getDisplayMetrics();
    }

    public String getDensityDpi() {

        String densityDpi;

        // Only the seven listed bucket constants get a label; any other density, for example 420,
        // returns an empty string.
        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_LOW : {
                densityDpi = "LDPI";
            }; break;

            case DisplayMetrics.DENSITY_MEDIUM : {
                densityDpi = "MDPI";
            }; break;

            case DisplayMetrics.DENSITY_TV : {
                densityDpi = "TVDPI";
            }; break;

            case DisplayMetrics.DENSITY_HIGH : {
                densityDpi = "HDPI";
            }; break;

            case DisplayMetrics.DENSITY_XHIGH : {
                densityDpi = "XHDPI";
            }; break;

            case DisplayMetrics.DENSITY_XXHIGH : {
                densityDpi = "XXHDPI";
            }; break;

            case DisplayMetrics.DENSITY_XXXHIGH : {
                densityDpi = "XXXHDPI";
            }; break;

            default: {
                densityDpi = "";
            }
        }

        return densityDpi;
    }

    public String getDensity() {
        // Uses the default locale, so a density of 2.625 prints as "2.6", or as "2,6" where the
        // comma is the decimal separator.
        return String.format("%.1f", metrics.density);
    }

    public String getScaledDensity() {
        return String.format("%.1f", metrics.scaledDensity);
    }

    public String getPixelsResolution() {
        return metrics.widthPixels + " x " + metrics.heightPixels;
    }

    public String getDpiResolution() {
        // xdpi and ydpi are the physical pixels per inch along each axis and are printed to three
        // decimals.
        return String.format("%.3f x %.3f", metrics.xdpi, metrics.ydpi) ;
    }

    public String getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimension, so the result stays 0
        // and "0px" is returned.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }

        return result + "px";
    }

    public String getActionBarHeight() {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        // Passing true resolves references, so tv.data holds a complex dimension value and not a
        // reference.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
        {
            // Converts that value using this screen's density; for example, 56dp at density 3.0
            // gives 168 pixels.
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, metrics);
        }

        return actionBarHeight + "px";
    }
}
