// Stands in for the bundled ad SDK's ad manager and its events (com.ad.core, served by no
// registry).
package com.ad.core.adBaseManager

/** The manager of one ad break. */
interface AdBaseManager

interface AdEvent {
    interface Type {
        enum class State : Type {
            Unknown, NotUsed, Initialized, ReadyForPlay, FirstAdWillInitialize, DidStartPlaying,
            DidResumePlaying, DidPausePlaying, DidFinishPlaying, AllAdsCompleted, DidSkip, AdUpdated,
            PlaybackError
        }

        enum class Other : Type { Prepare, AdAdded, AdRemoved, VolumeChanged, Error }

        enum class Position : Type { FirstQuartile, Midpoint, ThirdQuartile, Complete }
    }

    val type: Type
}
