/*
 * Creates ad measurement trackers, and through a also registers a pending entry and sends a JSON
 * request to an engine. The two constructors fill the same four Any? fields with different
 * contents. The first stores a CylalixSessionFactory, default ad events and media events factories
 * and the creative type for createTracker. The second stores u9_2, h9_2, args and sh_2 for a. Each
 * path casts the fields to the types its own constructor stored, so calling the other path throws
 * ClassCastException.
 */
package app.cylalix

import adsession.VerificationScriptResource

import audio.ads.OmsdkAudioAdSession

import com.obleno.common.Utils
import com.obleno.common.log.DefaultLogger
import com.obleno.obfuscated.f1.f_2
import com.google.android.gms.internal.ads.b9_2
import com.google.android.gms.internal.ads.h9_2
import com.google.android.gms.internal.ads.l9_2
import com.google.android.gms.internal.ads.o9_2
import com.google.android.gms.internal.ads.sh_2
import com.google.android.gms.internal.ads.t9_2
import com.google.android.gms.internal.ads.u9_2
import com.google.android.gms.internal.ads.uh_2
import com.google.android.gms.internal.ads.z6_2

import factories.MediaEventsFactory

import java.net.MalformedURLException
import java.net.URL
import java.util.UUID

import org.json.JSONObject

import services.AdServices

import tracking.OmsdkCreativeTracker

class CylalixTrackerFactory : uh_2 {
    /**
     * Declared Any? so both constructors can share them; every reader casts them back to the type
     * it expects.
     */
    private val creativeType: Any?
    private val sessionFactory: Any?
    private val adEventsFactory: Any?
    private val mediaEventsFactory: Any?

    constructor(
        sessionTracker: CylalixSessionFactory,
        adFormat: f_2
    ) {
        sessionFactory = sessionTracker
        adEventsFactory = kotlin.jvm.internal.f_2.u_2
        mediaEventsFactory = MediaEventsFactory.DEFAULT
        creativeType = adFormat
    }

    constructor(
        task: u9_2,
        lock: h9_2,
        args: Any?,
        result: sh_2
    ) {
        creativeType = task
        sessionFactory = lock
        adEventsFactory = args
        mediaEventsFactory = result
    }


    /**
     * Registers a t9_2 built from task, lock and result under a fresh random UUID, then sends the
     * engine a JSON object holding that id and the converted args, addressed by task.e. The entry
     * is stored before g0 runs, so it is already in registry.c when the request goes out. Any
     * Exception in these steps goes to result.b, and lock.g sits in a finally so it still runs if
     * result.b throws.
     */
    override fun a(p0: Any?) {
        val engine: b9_2 = p0 as l9_2
        val task = creativeType as u9_2
        val lock = sessionFactory as h9_2
        val args = adEventsFactory
        val result = mediaEventsFactory as sh_2

        try {
            val utilities = AdServices.instance.utilities
            val id: String = UUID.randomUUID().toString()
            val registry = z6_2.j
            val pending = t9_2(task, lock, result)
            synchronized(registry.a) {
                registry.c.put(id, pending)
            }
            val data: JSONObject = JSONObject()
            data.put("id", id)
            data.put("args", (task.c as o9_2).b(args))
            engine.g0(
                task.e as String,
                data
            )
        } catch (t: Exception) {
            try {
                result.b(t)
            } finally {
                lock.g()
            }
        }
    }

    /**
     * Mutates the list it is given: with testing enabled, every call appends two more resources,
     * so passing the same list twice leaves duplicates. The returned tracker receives that list,
     * the stored factories and data.
     */
    fun createTracker(
        networkCylalixVerificationScriptResources: ArrayList<VerificationScriptResource?>,
        data: CylalixTrackerData?
    ): CylalixTracker {
        DefaultLogger.d(
            "CylalixTrackerFactory",
            "Is CYLALIX testing enabled: " + Utils.enablCylalixTesting
        )
        // The validation script is added with no vendor key and no parameters. A
        // MalformedURLException is logged and the resource skipped, leaving the list unchanged by
        // this block.
        if (Utils.enablCylalixTesting) {
            try {
                val validationScriptsResource = URL(
                    "https://cdn.streaming.example/static/ads/cylalix-v1_3/omid-validation-verification-script-v1-pinglocal.js"
                )
                networkCylalixVerificationScriptResources.add(
                    VerificationScriptResource(
                        null,
                        validationScriptsResource,
                        null
                    )
                )
                DefaultLogger.d(
                    "CylalixUtil",
                    "toVerificationScriptResources() adding verificationScriptResource = [$validationScriptsResource]"
                )
            } catch (e: MalformedURLException) {
                DefaultLogger.e(
                    "CylalixUtil",
                    "CylalixTracker called with bad " +
                            "VALIDATION_VERIFICATION_URL??? = " +
                            "[https://cdn.streaming.example/static/ads/cylalix-v1_3/omid-validation-" +
                            "verification-script-v1-pinglocal.js]",
                    e
                )
            }
        }
        // Checks the same flag again, so with testing enabled the list ends with the validation
        // script followed by this certification script, which carries a vendor key and
        // verification parameters.
        if (Utils.enablCylalixTesting) {
            try {
                val certificationScriptsResouece = URL(
                    "https://s3-us-west-2.amazonaws.com/cylalix-files/compliance-js/omid-validation-verification-script-v1.js"
                )
                androidx.activity.q_2.e("iabtechlab.com-omid", "VendorKey is null or empty")
                androidx.activity.q_2.e("iabtechlab-obleno", "VerificationParameters is null or empty")
                networkCylalixVerificationScriptResources.add(
                    VerificationScriptResource(
                        "iabtechlab.com-omid",
                        certificationScriptsResouece,
                        "iabtechlab-obleno"
                    )
                )
                DefaultLogger.d(
                    "CylalixUtil",
                    "addCertificationScript() adding addCertificationScript = [$certificationScriptsResouece]"
                )
            } catch (e: MalformedURLException) {
                DefaultLogger.e(
                    "CylalixUtil",
                    "CylalixTracker called with bad " +
                            "CERTIFICATION_URL??? = " +
                            "[https://s3-us-west-2.amazonaws.com/cylalix-files/compliance-js/omid-validation-verification-script-v1.js]",
                    e
                )
            }
        }

        // Only the creative types at ordinals 4 and 3 have a tracker
        val creativeType = this.creativeType as f_2
        // The ordinal decides the class: 4 builds OmsdkAudioAdSession, 3 builds
        // OmsdkCreativeTracker, and any other value, such as 0, throws
        // UnsupportedOperationException naming the type. Both branches cast the remaining fields
        // to the types the first constructor stored.
        return when (creativeType.ordinal) {
            4 -> OmsdkAudioAdSession(
                networkCylalixVerificationScriptResources = networkCylalixVerificationScriptResources,
                sessionFactory = sessionFactory as CylalixSessionFactory,
                adEventsFactory = adEventsFactory as kotlin.jvm.internal.f_2,
                mediaEventsFactory = mediaEventsFactory as MediaEventsFactory,
                data = data
            )
            3 -> OmsdkCreativeTracker(
                networkCylalixVerificationScriptResources = networkCylalixVerificationScriptResources,
                sessionFactory = sessionFactory as CylalixSessionFactory,
                adEventsFactory = adEventsFactory as kotlin.jvm.internal.f_2,
                mediaEventsFactory = mediaEventsFactory as MediaEventsFactory,
                data = data
            )
            else -> {
                throw UnsupportedOperationException(
                    "Unsupported creative type: $creativeType"
                )
            }
        }
    }
}
