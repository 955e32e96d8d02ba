// Stands in for the ad SDK's open-measurement tracker of audio ads (served by no registry); it
// waits here beside CylalixTracker, which it extends.
package audio.ads

import adsession.VerificationScriptResource
import app.cylalix.CylalixSessionFactory
import app.cylalix.CylalixTracker
import app.cylalix.CylalixTrackerData
import com.obleno.obfuscated.f1.f_2
import com.obleno.obfuscated.f1.i
import factories.MediaEventsFactory

class OmsdkAudioAdSession(
    networkCylalixVerificationScriptResources: ArrayList<VerificationScriptResource?>,
    sessionFactory: CylalixSessionFactory,
    adEventsFactory: kotlin.jvm.internal.f_2,
    mediaEventsFactory: MediaEventsFactory,
    data: CylalixTrackerData?
) : CylalixTracker(sessionFactory, adEventsFactory, mediaEventsFactory, networkCylalixVerificationScriptResources, data, f_2.AUDIO, i.AUDIBLE) {
    override fun initialize() {}
}
