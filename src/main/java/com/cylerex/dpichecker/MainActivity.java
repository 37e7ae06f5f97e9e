/*
 * Shows the device's screen metrics on one screen and gives a menu action for sending feedback by
 * email. onCreate starts crash reporting, inflates the layout, and then fills, decorates and
 * colours its views. setDisplayData copies each string from MyDisplayMetrics into its TextView.
 * setIcon and setThemeColors each draw their own random number, so the icon and the colour theme
 * are picked independently on every creation. The email action first tries an explicit compose
 * activity and falls back to a generic send chooser.
 */
package com.cylerex.dpichecker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.cylerex.dpichecker.UI.FontIconTextView;

import io.fabric.sdk.android.Fabric;

import java.util.Random;

public class MainActivity extends AppCompatActivity {

    /**
     * Recipient address used by both mail intents.
     */
    private static final String developerEmail = "feedback@mail.example";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started before the layout is inflated so the crash reporter is already running while the
        // views are being set up.
        Fabric.with(this, new Crashlytics());
        // Must run before the three setters below, because they all look up views in this layout
        // with findViewById.
        setContentView(R.layout.activity_main);

        setDisplayData();
        setIcon();
        setThemeColors();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        switch (item.getItemId()) {
            case R.id.action_email_us:
                String subject = getString(R.string.app_name);
                try {
                    // Only a package check is done here, so the explicit compose class can still
                    // be missing at launch time; the ActivityNotFoundException handler below
                    // covers that case.
                    if (isPackageInstalled("com.google.android.gm")) {
                        sendGmailMail(subject);
                    } else {
                        sendGenericMail(subject);
                    }
                } catch (ActivityNotFoundException e) {
                    // Same intent as the generic path but with no target class, so any app that
                    // handles ACTION_SEND can take it.
                    sendGenericMail(subject);
                }

                handled = true;
                break;
            default:
                // Any other item goes to the superclass, which decides whether it was handled.
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    private boolean isPackageInstalled(String packageName) {
        boolean installed;
        PackageManager packageManager = getPackageManager();
        try {
            // Only the thrown NameNotFoundException is used as the answer; the returned info is
            // discarded.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        return installed;
    }

    private void sendGenericMail(String subject){
        Intent sendGeneric = new Intent(Intent.ACTION_SEND);
        sendGeneric.setType("text/plain");
        sendGeneric.putExtra(Intent.EXTRA_EMAIL, new String[]{developerEmail});
        sendGeneric.putExtra(Intent.EXTRA_SUBJECT, subject);
        startActivity(Intent.createChooser(sendGeneric, ""));
    }

    private void sendGmailMail(String subject){
        Intent sendMailWithGmail = new Intent(Intent.ACTION_SEND);
        sendMailWithGmail.setType("text/plain");
        sendMailWithGmail.putExtra(Intent.EXTRA_EMAIL, new String[]{developerEmail});
        sendMailWithGmail.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The explicit class name makes this intent target the compose screen of the package
        // com.google.android.gm, not any app that can send text.
        sendMailWithGmail.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
        // An empty chooser title is passed, so the chooser shows no title text.
        startActivity(Intent.createChooser(sendMailWithGmail, ""));
    }

    private void setDisplayData() {
        // A single metrics snapshot is shared by every getter below.
        MyDisplayMetrics metrics = new MyDisplayMetrics(this);
        ((TextView)findViewById(R.id.densityDpi)).setText(metrics.getDensityDpi());
        ((TextView)findViewById(R.id.density)).setText(metrics.getDensity());
        ((TextView)findViewById(R.id.scaledDensity)).setText(metrics.getScaledDensity());
        ((TextView)findViewById(R.id.resolutionPx)).setText(metrics.getPixelsResolution());
        ((TextView)findViewById(R.id.resolutionDpi)).setText(metrics.getDpiResolution());
        ((TextView)findViewById(R.id.statusBarHeight)).setText(metrics.getStatusBarHeight());
        ((TextView)findViewById(R.id.actionBarHeight)).setText(metrics.getActionBarHeight());

    }

    private void setThemeColors() {
        Random random = new Random();
        // nextInt(4) yields 0 to 3; 0 is handled by the default branch, so each of the four themes
        // has the same chance.
        int randomTheme = random.nextInt(4);

        // These hold the colour values returned by ContextCompat.getColor, not resource IDs, and
        // setTextColor and setBackgroundColor take them directly.
        int foregroundColorId;
        int backgroundColorId;

        switch (randomTheme) {
            case 1: {
                foregroundColorId = ContextCompat.getColor(this, R.color.theme_blue_foreground);
                backgroundColorId = ContextCompat.getColor(this, R.color.theme_blue_background);
            }; break;
            case 2: {
                foregroundColorId = ContextCompat.getColor(this, R.color.theme_grey_foreground);
                backgroundColorId = ContextCompat.getColor(this, R.color.theme_grey_background);
            }; break;
            case 3: {
                foregroundColorId = ContextCompat.getColor(this, R.color.theme_green_foreground);
                backgroundColorId = ContextCompat.getColor(this, R.color.theme_green_background);
            }; break;
            // Reached for a 0 from nextInt(4); for example, a draw of 0 gives the red pair.
            default: {
                foregroundColorId = ContextCompat.getColor(this, R.color.theme_red_foreground);
                backgroundColorId = ContextCompat.getColor(this, R.color.theme_red_background);
            }
        }

        // Set background
        getWindow().getDecorView().setBackgroundColor(backgroundColorId);

        // Set fonts color
        ((TextView)findViewById(R.id.densityDpi)).setTextColor(foregroundColorId);
        ((TextView)findViewById(R.id.density)).setTextColor(foregroundColorId);
        ((TextView)findViewById(R.id.scaledDensity)).setTextColor(foregroundColorId);
        ((TextView)findViewById(R.id.resolutionPx)).setTextColor(foregroundColorId);
        ((TextView)findViewById(R.id.resolutionDpi)).setTextColor(foregroundColorId);
        ((TextView)findViewById(R.id.statusBarHeight)).setTextColor(foregroundColorId);
        ((TextView)findViewById(R.id.actionBarHeight)).setTextColor(foregroundColorId);

        ((TextView)findViewById(R.id.densityDpiLabel)).setTextColor(foregroundColorId);
        ((TextView)findViewById(R.id.densityLabel)).setTextColor(foregroundColorId);
        ((TextView)findViewById(R.id.scaledDensityLabel)).setTextColor(foregroundColorId);
        ((TextView)findViewById(R.id.resolutionPxLabel)).setTextColor(foregroundColorId);
        ((TextView)findViewById(R.id.resolutionDpiLabel)).setTextColor(foregroundColorId);
        ((TextView)findViewById(R.id.statusBarHeightLabel)).setTextColor(foregroundColorId);
        ((TextView)findViewById(R.id.actionBarHeightLabel)).setTextColor(foregroundColorId);

        ((FontIconTextView)findViewById(R.id.code)).setTextColor(foregroundColorId);
        ((FontIconTextView)findViewById(R.id.terminal)).setTextColor(foregroundColorId);
        ((FontIconTextView)findViewById(R.id.mobile)).setTextColor(foregroundColorId);
        ((FontIconTextView)findViewById(R.id.android)).setTextColor(foregroundColorId);
    }

    private void setIcon() {
        Random random = new Random();
        // Uses a separate Random from setThemeColors, so any icon can appear with any theme.
        int randomIcon = random.nextInt(4);

        int iconViewId;

        switch (randomIcon) {
            case 1: {
                iconViewId = R.id.code;
            }; break;
            case 2: {
                iconViewId = R.id.terminal;
            }; break;
            case 3: {
                iconViewId = R.id.mobile;
            }; break;
            default: {
                // A draw of 0 selects the android icon.
                iconViewId = R.id.android;
            }
        }

        // Only the chosen view's visibility is changed here; the other three keep the visibility
        // set in the layout.
        findViewById(iconViewId).setVisibility(View.VISIBLE);
    }
}
