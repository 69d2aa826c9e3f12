// Stand-in for the ads SDK's AdRequest: no ad service is reachable here, so a request carries
// nothing. Only the members that the app calls.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}

}
