// Stands in for the Google IMA SDK's ad event (com.google.ads.interactivemedia.v3, served by no
// registry here): the event types the app's relay reads.
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent
{
    AdEventType getType();

    enum AdEventType
    {
        LOADED,
        STARTED,
        COMPLETED,
        ALL_ADS_COMPLETED
    }

    interface AdEventListener
    {
        void onAdEvent(AdEvent adEvent);
    }
}
