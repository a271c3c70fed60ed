/*
 * Stand-in for Google's mobile ads SDK, which no reachable registry serves: ad events that do
 * nothing unless overridden.
 */
package com.google.android.gms.ads;

public class AdListener {

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
