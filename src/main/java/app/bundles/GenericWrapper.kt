/*
 * Combines many unrelated callbacks, a SQL query, an event-message serializer and a Java class
 * resolver in one class. Its behaviour depends on what each constructor puts into an int tag and
 * two untyped slots. Every method casts key and two to the types it expects. Only a and onResult
 * choose a branch by the tag; the others assume the instance came from the matching constructor
 * and fail with a cast error otherwise. For example, serialize needs the no-argument form, whose
 * two slots are linked output streams, and resolveClassDescriptor needs the
 * LazyJavaPackageFragmentProvider form.
 */
package app.bundles

import android.os.Handler
import android.os.RemoteException
import androidx.room.RoomDatabase
import app.adevents.AdErrorListener
import app.adinfo.AdFailure
import app.adloading.AdLoadListener
import app.completion.CompletionCallback
import app.diagnostics.Diagnostics
import app.mediation.MediationConfig
import app.runnables.DispatchRunnable
import app.services.ServiceHost
import app.sqlite.SqlQuery
import androidx.sqlite.db.SupportSQLiteProgram as SqlProgram
import app.storage.EventFileStore
import storage.LocationLock as EventStorage
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import analytics.AnalyticsUploader as SyncJob
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.gms.common.internal.m_2
import com.google.android.gms.internal.ads.a41
import com.google.android.gms.internal.ads.ib_2
import com.google.android.gms.internal.ads.j51
import com.google.android.gms.internal.ads.j9_2
import com.google.android.gms.internal.ads.k9_2
import com.google.android.gms.internal.ads.oa_2
import com.google.android.gms.internal.ads.ok_2
import com.google.android.gms.internal.ads.rk_2
import com.google.android.gms.internal.ads.t8_2
import com.google.android.gms.internal.ads.uh_2
import com.google.android.gms.internal.ads.v41
import com.google.android.gms.internal.ads.v8_2
import com.google.android.gms.internal.ads.vv
import com.google.android.gms.internal.ads.za_2
import com.google.android.gms.internal.measurement.n_2
import com.google.android.gms.internal.measurement.z_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as d_2
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache as e_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JavaDescriptorResolver
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.util.Collections
import java.util.IdentityHashMap

open class GenericWrapper : SqlQuery, CompletionCallback, AdErrorListener, uh_2, AdLoadListener, vv, z_2 {
    // Selects which of the combined callback behaviours this instance carries
    @JvmField
    var value: Int
    /**
     * This is the primary payload slot. getSql's text, serialize's buffer, post's Handler and the
     * event list for onSuccess and execute all come from here.
     */
    @JvmField
    var key: Any?
    @JvmField
    val two: Any?

    constructor(tagValue: Int, tVal: Any?, twoVal: Any?) {
        this.value = tagValue
        this.key = tVal
        this.two = twoVal
    }

    constructor(adapter: ib_2, listener: oa_2) {
        this.value = 7
        this.key = adapter
        this.two = listener
    }

    /**
     * The argument order is swapped relative to the first constructor: target lands in two and
     * callback in key.
     */
    constructor(target: Any?, callback: Any?, tagValue: Int) {
        this.value = tagValue
        this.two = target
        this.key = callback
    }

    constructor(provider: LazyJavaPackageFragmentProvider) {
        val cache = e_2.EMPTY
        this.value = 16
        this.key = provider
        this.two = cache
    }

    constructor(config: MediationConfig, builder: v41) {
        this.value = 11
        this.key = config
        this.two = builder
    }

    constructor(host: ServiceHost) {
        this.value = 14
        this.key = null
        this.two = host
    }

    constructor() {
        this.value = 3
        // two wraps this same buffer, so bytes written through two end up in key. 512 is only the
        // starting capacity.
        this.key = ByteArrayOutputStream(512)
        this.two = DataOutputStream(key as ByteArrayOutputStream)
    }

    constructor(database: RoomDatabase) {
        this.value = 0
        // Membership in this set is by reference identity, not by equals.
        this.key = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
        this.two = database
    }

    /**
     * Tag 1 keeps the name in key with two null, so a's default branch passes the name and null.
     */
    constructor(attributeName: String) : this(1, attributeName, null)

    override fun a(o: Any?) {
        when (value) {
            5 -> {
                o as v8_2
                val tracker = two as k9_2
                synchronized(tracker.a) {
                    tracker.f = 0
                    // Only a present tracker.e that is a different instance from key is touched. A
                    // null e or the same instance skips this block, while f is reset to 0 on every
                    // call.
                    if (tracker.e != null && (key as j9_2?) !== tracker.e) {
                        Diagnostics.trace()
                        val previous = tracker.e
                        // The locks are nested in a fixed order, tracker.a first and previous.d
                        // second, and previous.e is set to true before previous.j() runs.
                        synchronized(previous.d) {
                            m_2.m(previous.f >= 0)
                            Diagnostics.trace()
                            previous.e = true
                            previous.j()
                        }
                    }
                    tracker.e = key as j9_2?
                }
            }
            else -> {
                // Every tag except 5 lands here, expecting nullable strings in both slots and an
                // a41 argument.
                val name = key as String?
                val second = two as String?
                (o as a41).i(name, second)
            }
        }
    }

    override fun getSql(): String? {
        return key as String?
    }

    override fun d(n: n_2?): rk_2 {
        (key as rk_2).f(two as String?, n)
        return key as rk_2
    }

    fun serialize(eventMessage: EventMessage): ByteArray {
        val stream = two
        (key as ByteArrayOutputStream).reset()
        try {
            val dataOutputStream = stream as DataOutputStream
            // The layout is scheme bytes, a 0 terminator, value bytes, a 0 terminator, two
            // big-endian 8-byte longs, then the raw message data with no length prefix. Scheme
            // "a", value "b" and 3 data bytes give 1+1+1+1+8+8+3 = 23 bytes. writeBytes keeps only
            // the low 8 bits of each char.
            dataOutputStream.writeBytes(eventMessage.schemeIdUri)
            dataOutputStream.writeByte(0)
            val string = eventMessage.value
            // A null value is written as empty, so its terminator directly follows the scheme's
            // terminator.
            dataOutputStream.writeBytes(string ?: "")
            dataOutputStream.writeByte(0)
            dataOutputStream.writeLong(eventMessage.durationMs)
            dataOutputStream.writeLong(eventMessage.id)
            dataOutputStream.write(eventMessage.messageData)
            dataOutputStream.flush()
            return (key as ByteArrayOutputStream).toByteArray()
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    override fun bindTo(statement: SqlProgram) {
        (two as Array<Any?>?)?.forEachIndexed { index, value ->
            when (value) {
                // Float widens to double, Int, Short and Byte widen to long, and Boolean binds as
                // 1 or 0, so arrayOf("x", true, null) binds "x", 1 and NULL. Any other type, such
                // as Char, throws IllegalArgumentException.
                null -> statement.bindNull(index + 1)
                is ByteArray -> statement.bindBlob(index + 1, value)
                is Float -> statement.bindDouble(index + 1, value.toDouble())
                is Double -> statement.bindDouble(index + 1, value)
                is Long -> statement.bindLong(index + 1, value)
                is Int -> statement.bindLong(index + 1, value.toLong())
                is Short -> statement.bindLong(index + 1, value.toLong())
                is Byte -> statement.bindLong(index + 1, value.toLong())
                is String -> statement.bindString(index + 1, value)
                is Boolean -> statement.bindLong(index + 1, if (value) 1L else 0L)
                else -> throw IllegalArgumentException(
                    "Cannot bind $value at index ${index + 1} " +
                            "Supported types: null, byte[], float, double, long, int, short, byte, string"
                )
            }
        }
    }

    override fun onResult(error: AdFailure) {
        // Tag 6 reads key as oa_2 and two as za_2. Any other tag, such as 7 from the adapter
        // constructor, reads key as ib_2. A RemoteException ends the branch silently and skips any
        // later calls in it.
        when (value) {
            6 -> {
                try {
                    val canonicalName = (two as za_2).a.javaClass.canonicalName
                    val code = error.code
                    val message = error.message
                    val detail = error.detail
                    val capacity = canonicalName.toString().length + 87 + message.toString().length +
                            detail.toString().length
                    StringBuilder(capacity)
                    (key as oa_2).T0(error.details())
                    (key as oa_2).L6(code, message)
                    (key as oa_2).j(code)
                } catch (e: RemoteException) {
                }
            }
            else -> {
                try {
                    (key as ib_2).a(error.details())
                } catch (e: RemoteException) {
                }
            }
        }
    }

    fun resolveClassDescriptor(jClass: JavaClass): d_2? {
        val fqName = jClass.fqName
        var descriptor: d_2? = null
        if (fqName != null) {
            // A class that has a name and whose origin is SOURCE resolves to null at once.
            if (jClass.lightClassOriginKind == LightClassOriginKind.SOURCE) {
                (two as e_2).javaClass
                return null
            }
        }

        val outerClass = jClass.outerClass
        if (outerClass == null) {
            if (fqName == null) {
                return null
            }
            val packageFragmentProvider = key as LazyJavaPackageFragmentProvider
            val parentFqName = fqName.parent()
            val fragment: LazyJavaPackageFragment? =
                packageFragmentProvider.getPackageFragments(parentFqName).firstOrNull()
            if (fragment != null) {
                descriptor = JavaDescriptorResolver(packageFragmentProvider, two as e_2).resolveClass(jClass)
            }
            return descriptor
        }

        // Nested classes resolve by recursion up the outer chain. For A.B.C, A resolves through
        // its package, then B is looked up in A's inner-class scope and C in B's. A null anywhere
        // along the chain gives null.
        val outerDescriptor = resolveClassDescriptor(outerClass)
        val memberScope = outerDescriptor?.unsubstitutedInnerClassesScope
        val classifier = memberScope?.getContributedClassifier(jClass.name, NoLookupLocation.FROM_JAVA_LOADER)
        // A classifier that is not a class descriptor yields null, since descriptor is still null
        // on this path.
        return if (classifier is d_2) classifier else descriptor
    }

    /**
     * Wraps this, event and 12 in a DispatchRunnable posted on key's Handler. It returns at once,
     * and the runnable runs later on that Handler's thread.
     */
    fun post(event: j51) {
        (key as Handler).post(DispatchRunnable(this, event, 12))
    }

    fun reportError(errorMessage: String?) {
        try {
            // JSONObject.put with a null value removes the key, so a null message or action is
            // left out of the JSON. A JSONException is swallowed and nothing is sent.
            val jsonObject = JSONObject().put("message", errorMessage).put("action", two as String?)
            // A null key means nothing is sent.
            val target: t8_2? = key as ok_2?
            target?.j0("onError", jsonObject)
        } catch (e: JSONException) {
        }
    }

    /**
     * Same as execute, except that store receives true. Both write key's events while holding
     * EventStorage.LOCK, so stores sharing that lock do not overlap.
     */
    override fun onSuccess() {
        SyncJob.INSTANCE
        val job = two as SyncJob
        val repository = job.preferences
        val context = job.context
        val events = key as List<*>?
        repository.javaClass
        synchronized(EventStorage.LOCK) {
            EventFileStore(context).store(events, true)
        }
    }

    override fun execute() {
        SyncJob.INSTANCE
        val job = two as SyncJob
        val repository = job.preferences
        val context = job.context
        val events = key as List<*>?
        repository.javaClass
        synchronized(EventStorage.LOCK) {
            EventFileStore(context).store(events, false)
        }
    }
}
