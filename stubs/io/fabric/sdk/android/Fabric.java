// Stand-in for Fabric (crash-reporting SDK, served by no reachable registry): with() takes the
// kits and reports nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    /**
     * Ignores both arguments and returns a new object on every call; the real Fabric.with
     * initializes kits on a singleton.
     */
    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
