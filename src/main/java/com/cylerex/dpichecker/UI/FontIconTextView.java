/*
 * Gives each instance built from XML the icon typeface from the bundled font asset, so the text
 * set on it renders as glyphs.
 */
package com.cylerex.dpichecker.UI;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that draws its text with the FontAwesome icon font from the app's assets.
 */
public class FontIconTextView extends TextView {

    public FontIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A new Typeface is loaded from the asset each time a view is constructed.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf"));
    }
}
