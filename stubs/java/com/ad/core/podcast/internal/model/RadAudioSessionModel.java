// Stands in for the bundled ad SDK's RAD upload body (com.ad.core, served by no registry): the
// audio sessions, each a map of its parameters with its events list. Moshi writes it by its field.
package com.ad.core.podcast.internal.model;

import com.squareup.moshi.Json;

import java.util.List;
import java.util.Map;

public final class RadAudioSessionModel
{
    @Json(name = "audioSessions")
    public final List<Map<String, Object>> sessions;

    public RadAudioSessionModel(List<Map<String, Object>> sessions)
    {
        this.sessions = sessions;
    }
}
