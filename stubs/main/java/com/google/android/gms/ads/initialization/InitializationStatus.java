// Stand-in for the Google Mobile Ads SDK, which no registry here serves: the state handed on after initialisation.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
