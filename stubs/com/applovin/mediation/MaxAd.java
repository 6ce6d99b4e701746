// Stand-in for the AppLovin MAX ad SDK, an ad service that is not rebuilt here; it keeps the
// listener API that this project implements (int error codes). An ad that was loaded.
package com.applovin.mediation;

public interface MaxAd {
}
