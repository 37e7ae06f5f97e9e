/*
 * Robolectric tests that start MainActivity for each test and check what it renders:
 * display-metric strings under chosen screen qualifiers, theme colours, the icon font and the
 * feedback e-mail intent. The id arrays tie each expected value to its view. The text and color
 * helpers read views and colour resources by id or by name. The e-mail test opens the menu twice
 * and changes the shadow package manager between the clicks, to show how the activity picks its
 * target.
 */
package com.cylerex.dpichecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The order matters because showsDisplayMetrics pairs these ids by index with its expected
     * strings.
     */
    private static final int[] VALUES = {R.id.densityDpi, R.id.density, R.id.scaledDensity,
            R.id.resolutionPx, R.id.resolutionDpi, R.id.statusBarHeight, R.id.actionBarHeight};
    private static final int[] ICONS = {R.id.code, R.id.terminal, R.id.mobile, R.id.android};

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Assumes the id belongs to a TextView in the layout; an id that is not found gives a
     * NullPointerException.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startsWithActionBarAndScreen() {
        assertTrue(activity.getSupportActionBar().isShowing());
        assertTrue(activity.findViewById(R.id.densityDpiLabel).isShown());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void showsDisplayMetrics() {
        // Under xxhdpi, Robolectric reports a density of 3.0, so 72px and 168px are 24 and 56
        // times that density. The strings are compared exactly, so any change to the formatting
        // fails here.
        String[] expected = {"XXHDPI", "3.0", "3.0", "960 x 1410", "480.000 x 480.000", "72px", "168px"};
        for (int i = 0; i < VALUES.length; i++) {
            assertEquals(expected[i], text(VALUES[i]));
        }
    }

    @Test
    @Config(qualifiers = "280dpi")
    public void densityWithoutBucketShowsEmptyName() {
        // 280 dpi lies between the named buckets, so the name view must be left empty rather than
        // showing the nearest bucket.
        assertEquals("", text(R.id.densityDpi));
    }

    @Test
    public void themeColoursAllViews() {
        String[] themes = {"red", "blue", "grey", "green"};
        // The theme in use is not fixed, so the test first finds the theme whose background
        // matches the window and takes that theme's foreground.
        int background = ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor();
        Integer foreground = null;
        for (String theme : themes) {
            if (background == color("theme_" + theme + "_background")) {
                foreground = color("theme_" + theme + "_foreground");
            }
        }
        assertNotNull(foreground);
        int[] labels = {R.id.densityDpiLabel, R.id.densityLabel, R.id.scaledDensityLabel,
                R.id.resolutionPxLabel, R.id.resolutionDpiLabel, R.id.statusBarHeightLabel,
                R.id.actionBarHeightLabel};
        for (int[] ids : new int[][] {VALUES, labels, ICONS}) {
            for (int id : ids) {
                assertEquals((int) foreground, ((TextView) activity.findViewById(id)).getCurrentTextColor());
            }
        }
    }

    /**
     * Builds the resource id from the colour's name at run time. An unknown name gives id 0, and
     * getColor then throws Resources.NotFoundException.
     */
    private int color(String name) {
        return ContextCompat.getColor(activity,
                activity.getResources().getIdentifier(name, "color", activity.getPackageName()));
    }

    @Test
    public void showsOneIconInIconFont() {
        // Loads the same asset as FontIconTextView so that the typefaces can be compared.
        Typeface font = Typeface.createFromAsset(activity.getAssets(), "fontawesome-webfont.ttf");
        int visible = 0;
        for (int id : ICONS) {
            TextView icon = activity.findViewById(id);
            assertEquals(font, icon.getTypeface());
            visible += icon.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        // Exactly one of the four icons may be visible.
        assertEquals(1, visible);
    }

    @Test
    public void emailUsSendsToDeveloperWithGmailWhenInstalled() throws Exception {
        Intent mail = chooseEmailUs();
        // With no Gmail installed, no component is set, so Android resolves the intent. Any app
        // with a SEND, text/plain, DEFAULT filter then matches, as the fake app shows.
        assertNull(mail.getComponent());
        ComponentName mailApp = new ComponentName("org.example.mail", "org.example.mail.Compose");
        IntentFilter share = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        share.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mailApp, share);
        assertEquals(mailApp, mail.resolveActivity(activity.getPackageManager()));

        PackageInfo gmail = new PackageInfo();
        gmail.packageName = "com.google.android.gm";
        // Once a package with Gmail's name is installed, the next click sets Gmail's compose
        // activity as the explicit target.
        shadowOf(activity.getPackageManager()).installPackage(gmail);
        mail = chooseEmailUs();
        assertEquals(new ComponentName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail"),
                mail.getComponent());
    }

    private Intent chooseEmailUs() {
        shadowOf(activity).clickMenuItem(R.id.action_email_us);
        // getNextStartedActivity removes the intent it returns, so the second call sees only the
        // intent from the second click.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent as its EXTRA_INTENT extra.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("text/plain", mail.getType());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("DPI Checker", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        return mail;
    }
}
