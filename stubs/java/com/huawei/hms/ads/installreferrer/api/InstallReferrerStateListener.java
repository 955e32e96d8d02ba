// Stands in for the Huawei install-referrer listener (Huawei's artifact is served by no registry
// here). Branch's Huawei referrer class implements it; Branch asks for that store's referrer only
// when Huawei's client class exists, which it doesn't here.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
