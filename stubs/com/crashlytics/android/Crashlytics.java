// Stand-in for Crashlytics (crash-reporting kit, served by no reachable registry): collects
// nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Has no static logging methods, unlike the real Crashlytics class.
 */
public class Crashlytics extends Kit {
}
