// Stand-in for Fabric's Kit (crash-reporting SDK, served by no reachable registry): a module
// that Fabric.with starts.
package io.fabric.sdk.android;

/**
 * Not generic and declares no abstract methods, unlike the real Kit<Result>.
 */
public abstract class Kit {
}
