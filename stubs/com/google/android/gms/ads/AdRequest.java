/*
 * Stand-in for Google's mobile ads SDK, which no reachable registry serves: a request carries
 * nothing, as no ad service is reached.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
