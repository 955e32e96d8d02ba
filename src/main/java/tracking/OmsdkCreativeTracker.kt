// Stands in for the ad SDK's open-measurement tracker of video creatives (served by no registry);
// it waits here beside CylalixTracker, which it extends.
package tracking

import adsession.VerificationScriptResource
import app.cylalix.CylalixSessionFactory
import app.cylalix.CylalixTracker
import app.cylalix.CylalixTrackerData
import com.obleno.obfuscated.f1.f_2
import com.obleno.obfuscated.f1.i
import factories.MediaEventsFactory

class OmsdkCreativeTracker(
    networkCylalixVerificationScriptResources: ArrayList<VerificationScriptResource?>,
    sessionFactory: CylalixSessionFactory,
    adEventsFactory: kotlin.jvm.internal.f_2,
    mediaEventsFactory: MediaEventsFactory,
    data: CylalixTrackerData?
) : CylalixTracker(sessionFactory, adEventsFactory, mediaEventsFactory, networkCylalixVerificationScriptResources, data, f_2.VIDEO, i.BEGIN_TO_RENDER) {
    override fun initialize() {}
}
