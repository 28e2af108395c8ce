// Stand-in for the mobile ads SDK's ad request: an empty request and its builder.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
