/*
 * Collects unrelated static helpers in one singleton object, which also answers many single-method
 * interfaces. One group reads bounded numeric system properties, another starts or stops ad-event
 * delivery and records the outcome in adsEnabled, and the logging helpers all read
 * LoggerRegistry.logger and build their tag through getClassTag and getSimpleNameOrEnclosing. The
 * type helpers call each other: withNullability falls back to approximateIntersection, which calls
 * makeNotNullable and so withNullability again for each changed component.
 * createSubstitutorOrThrow wraps createTypeSubstitutor, and injectService gets its injector from
 * injectAndroidInjector.
 */
package app.log

import android.app.Service
import android.content.Context
import android.os.Looper
import android.text.TextUtils
import android.util.JsonReader
import android.webkit.WebView
import androidx.room.Room
import androidx.room.RoomDatabase
import appid.AppIdProvider
import com.ad.core.AdSDK
import com.obleno.core.podcast.internal.rad.db.RadEventDatabase
import com.obleno.core.zc.ZCManager
import com.facebook.internal.FeatureManager
import com.google.android.gms.internal.ads.e30
import com.google.android.gms.internal.ads.eb_2
import com.google.android.gms.internal.ads.vv
import com.google.android.gms.internal.ads.wk0
import com.google.android.gms.internal.ads.xn_2
import com.google.android.gms.internal.cast.r5_2
import com.google.android.gms.internal.measurement.x8_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.gson.internal.ObjectConstructor
import components.Container
import components.Factory
import coroutines.CoroutineLauncher
import events.Listener
import helpers.Lists
import injection.InjectorApplication
import kotlinx.coroutines.internal.o_2
import kotlinx.coroutines.j0_2
import kotlinx.coroutines.y_2
import logsetup.LoggerRegistry
import markers.Marker
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import rad.Dispatcher
import reportjson.JsonTransform
import reportmodel.Attribute
import retrofit2.Converter
import retrofit2.Response
import values.ValueSupplier
import vr.p_2
import windows.WindowHandle
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.TreeSet
import java.util.concurrent.TimeUnit
import kotlin.reflect.jvm.internal.impl.descriptors.i
import kotlin.reflect.jvm.internal.impl.descriptors.impl.m0_2
import kotlin.reflect.jvm.internal.impl.descriptors.k0_2
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite
import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.h0_2
import kotlin.reflect.jvm.internal.impl.types.i0_2
import kotlin.reflect.jvm.internal.impl.types.n0_2
import kotlin.reflect.jvm.internal.impl.types.p0_2
import kotlin.reflect.jvm.internal.impl.types.s0_2
import kotlin.reflect.jvm.internal.impl.types.u
import kotlin.reflect.jvm.internal.impl.types.z_2

object SdkUtils : FeatureManager.Callback, vv, r5_2, ObjectConstructor<Any>, Converter<Any, Any>, Factory, Listener,
    ValueSupplier, JsonTransform.Parser
{
    // With isMax false, the value joins enums and is returned only when that set has exactly one
    // member: enums {A} and value A give A, value B gives {A, B} and so null, and empty enums with
    // value X give X. With isMax true, the first of low or high found in enums is chosen; a value
    // of high returns null when low was found, a null value returns the chosen enum (or null), and
    // any other value comes back unchanged.
    @JvmStatic

    fun coerceEnumRange(enums: Set<Enum<*>>, low: Enum<*>, high: Enum<*>, value: Any?,
        isMax: Boolean): Any?
    {
        var result: Any? = value

        if (isMax) {
            val presentEnum: Enum<*>? = if (enums.contains(low)) {
                low
            }
            else if (enums.contains(high)) {
                high
            } else {
                null
            }

            if (presentEnum == low && value == high) {
                result = null
            } else if (value == null) {
                result = presentEnum
            }
        }
        else if (value != null) {
            val coll = (enums + value).toSet()


            return coll.singleOrNull()
        } else {
            val coll = enums
            result = coll.singleOrNull()
        }

        return result
    }



    // Held weakly so that keeping it here does not by itself keep a Context from being collected;
    // it starts as null.
    @JvmField
    var contextRef: WeakReference<Context>? = null
    @JvmField
    val featureCallback = SdkUtils
    @JvmField
    val lock = xn_2(1)
    @JvmField
    val windowCallback = SdkUtils
    @JvmField
    val defaultExecutor = e30(1)
    @JvmField
    val setConstructor = SdkUtils
    @JvmField
    val bodyConverter = SdkUtils
    @JvmField
    val componentFactory = SdkUtils
    @JvmField
    val attributeParser = SdkUtils
    @JvmField
    val valueSupplier = SdkUtils
    @JvmField
    val castCallback = SdkUtils
    @JvmField
    val adsCallback = SdkUtils
    // findSegmentOrClosed compares a segment link against this marker by identity and returns the
    // marker itself when it meets it.
    @JvmField
    val CLOSED = Marker("CLOSED", 4)
    @JvmField
    val listener = SdkUtils
    @JvmField
    val callback = SdkUtils

    // A SecurityException while reading counts as an unset property, so the default comes back;
    // the default itself is not range-checked. For example, "42" with bounds 1..100 gives 42,
    // while "0" or "abc" throws IllegalStateException.
    @JvmStatic
    fun readLongSystemProperty(defaultValue: Long, minValue: Long, maxValue: Long, propertyName: String): Long {
        var result = defaultValue
        var value: String? = null
        try {
            value = System.getProperty(propertyName)
        } catch (e: SecurityException) {
        }
        if (value != null) {
            val parsed = value.toLongOrNull()
                ?: throw IllegalStateException(
                    "System property '$propertyName' has unrecognized value '$value'")
            result = parsed
            if (!(minValue <= result && result <= maxValue)) {
                throw IllegalStateException(
                    "System property '$propertyName' should be in range $minValue..$maxValue, but is '$result'")
            }
        }
        return result
    }

    // Bit 4 of defaultsMask falls back to a minimum of 1, bit 8 to a maximum of Int.MAX_VALUE
    @JvmStatic
    fun readIntSystemProperty(propertyName: String, defaultValue: Int, minValue: Int, maxValue: Int,
        defaultsMask: Int): Int {
        // Both bounds start from Int values, so any parsed value that passes the range check
        // converts back to Int without change.
        return readLongSystemProperty(
            defaultValue.toLong(),
            if ((defaultsMask and 4) != 0) 1L else minValue.toLong(),
            if ((defaultsMask and 8) != 0) Int.MAX_VALUE.toLong() else maxValue.toLong(),
            propertyName
        ).toInt()
    }

    override fun getAppInstanceId(): Any = x8_2.c.zza().R()

    override fun a(windowListener: Any) {
        (windowListener as WindowHandle).close()
    }

    override fun registerComponents(container: Container): Any =
        AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)

    // Each call returns a new empty TreeSet, whose elements must be mutually comparable when
    // added.
    override fun construct(): Any = TreeSet<Any?>()

    // Reads the whole body into a string; only "true" in any letter case gives true, and any other
    // text, including an empty body, gives false.
    override fun convert(value: Any): Any? = (value as ResponseBody).string().toBoolean()

    // Only a true result changes the flag; false leaves whatever value
    // AppIdProvider.featureEnabled already holds.
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            AppIdProvider.featureEnabled = true
        }
    }


    // Repeating the current state does nothing, and adsEnabled starts true, so the first call with
    // false runs the setup branch and true runs the teardown branch. adsEnabled is written last,
    // so an exception part way through leaves the old state and a retry runs the whole branch
    // again.
    @JvmStatic
    fun setAdsEnabled(enabled: Boolean) {
        if (enabled == adsEnabled) {
            return
        }
        if (!enabled) {
            // Configure the RAD database, request headers and delivery loop
            val applicationContext: Context? = AdSDK.applicationContext
            if (applicationContext != null) {
                // Clamped into 10..900, so a configured 5 becomes 10 and 1200 becomes 900.
                val radDeliveryInterval: Int =
                    ZCManager.zcConfig.podcast.b.c.coerceIn(10, 900)
                val rawBatchSize: Long = ZCManager.zcConfig.podcast.b.d.toLong()
                // Clamped to between one day (86400 seconds) and thirty days (2592000 seconds).
                val radBatchSize: Long = rawBatchSize.coerceIn(TimeUnit.DAYS.toSeconds(1L),
                    TimeUnit.DAYS.toSeconds(30L))
                // Clamped to between 100 and 86400 seconds.
                val radMaxTimeOnDevice: Long = ZCManager.zcConfig.podcast.b.b.toLong().coerceIn(
                    100L, TimeUnit.DAYS.toSeconds(1L))
                Dispatcher.batchSize = radBatchSize
                // The database is built and the launched job started only while
                // Dispatcher.database is still null, so later setup calls reuse the first
                // database.
                if (Dispatcher.database == null) {
                    val db: RadEventDatabase =
                        Room.databaseBuilder(applicationContext,
                            RadEventDatabase::class.java,
                            "obleno-rad-database.db")
                            .enableMultiInstanceInvalidation()
                            .fallbackToDestructiveMigration()
                            .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                            .build()
                    Dispatcher.database = db
                    CoroutineLauncher.launch(
                        y_2.a(j0_2.c), null,
                        com.obleno.obfuscated.d0.d_2(null), 3
                    )
                }
                Lists.interval = TimeUnit.DAYS.toSeconds(1L)
                val sessions: Map<String, Any> =
                    ZCManager.zcConfig.podcast.b.e
                if (sessions.size > 0) {
                    // The version header goes in first, so a configuration entry with the same
                    // name replaces it through putAll; with no entries, the previous value of
                    // g_2.e is left alone.
                    val headers = mutableMapOf<String, Any>(Pair("X-RAD-Version", "3.4"))
                    headers.putAll(sessions)
                    com.obleno.obfuscated.d0.g_2.e = headers.toMap()
                }
                com.obleno.obfuscated.d0.g_2.f =
                    applicationContext.applicationContext

                if (radMaxTimeOnDevice > 0L) {
                    com.obleno.obfuscated.d0.e_2.a = radMaxTimeOnDevice
                }
                if (1 <= radDeliveryInterval && 900 >= radDeliveryInterval) {
                    com.obleno.obfuscated.d0.e_2.b = radDeliveryInterval
                }
                // Removing any queued post of d before running it at once keeps an earlier
                // scheduled run from firing alongside this one.
                com.obleno.obfuscated.d0.e_2.c.removeCallbacks(com.obleno.obfuscated.d0.e_2.d)
                com.obleno.obfuscated.d0.e_2.d.run()
            }
        } else {
            // Stop the delivery loops and cancel the running jobs
            com.obleno.obfuscated.d0.e_2.c.removeCallbacks(com.obleno.obfuscated.d0.e_2.d)
            // Both scheduled runnables are removed before the jobs get b(null); sessions whose job
            // is null are skipped.
            com.obleno.obfuscated.d0.g_2.g.removeCallbacks(com.obleno.obfuscated.d0.g_2.h)
            val sessionIterator = com.obleno.obfuscated.d0.g_2.a.iterator()
            while (sessionIterator.hasNext()) {
                val session = sessionIterator.next()
                val deliverer = session.job
                if (deliverer != null) {
                    deliverer.b(null)
                }
            }
            val applicationContext = AdSDK.applicationContext
            if (applicationContext != null) {
                // This launch happens only when an application context is available; the callback
                // removal above happens either way.
                CoroutineLauncher.launch(
                    y_2.a(j0_2.c),
                    null,
                    com.obleno.obfuscated.d0.`c$a`(applicationContext, null), 3
                )
            }
        }

        adsEnabled = enabled
    }

    @JvmField
    var adsEnabled: Boolean = true


    // Properties other than key and value are skipped, and when a name repeats, the last value
    // read wins. If both are absent, the message reads "Missing required properties: key value",
    // listing each missing name.
    @Throws(IOException::class)
    override fun readKeyValue(jsonReader: JsonReader): Any {
        jsonReader.beginObject();

        var key: String? = null;
        var value: String? = null;

        while (jsonReader.hasNext()) {
            when (jsonReader.nextName()) {
                "key" -> {
                    key = jsonReader.nextString()
                        ?: throw NullPointerException("Null key")
                }
                "value" -> {
                    value = jsonReader.nextString()
                        ?: throw NullPointerException("Null value")
                }
                else -> jsonReader.skipValue()
            }
        }
        jsonReader.endObject();

        var missing = "";

        if (key == null) {
            missing += " key";
        }
        if (value == null) {
            missing += " value";
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing);
        }

        return Attribute(key, value)
    }


    // Replaces any existing content of the file with the text encoded as UTF-8.
    @JvmStatic
    fun writeTextToFile(file: File, text: String) {
        file.writeText(text, Charsets.UTF_8)
    }


    @JvmStatic
    fun readTextFromFile(file: File): String {
        return file.readText(Charsets.UTF_8)
    }

    // With a null WebView no script runs and the method returns. Otherwise params (null, "abc", a
    // string starting with "{", 5) for method "m" give omidBridge.m("","abc",<that string as
    // is>,5) inside a check that omidBridge exists. A null param becomes an empty string literal,
    // other strings are wrapped in double quotes as they are, and other values use their string
    // form.
    @JvmStatic
    fun callOmidBridge(webView: WebView?, bridgeMethod: String, vararg params: Any?) {
        if (webView == null) {
            val message = "The WebView is null for $bridgeMethod"
            if (wk0.a) {
                TextUtils.isEmpty(message)
            }
            return
        }
        val script = StringBuilder(128)
            .append("javascript: if(window.omidBridge!==undefined){omidBridge.")
            .append(bridgeMethod).append("(")
        if (params.isNotEmpty()) {
            for (param in params) {
                if (param == null) {
                    script.append("\"\"")
                } else if (param is String) {
                    val asString = param.toString()
                    if (asString.startsWith("{")) {
                        script.append(asString)
                    } else {
                        script.append('"').append(asString).append('"')
                    }
                } else {
                    script.append(param)
                }
                script.append(",")
            }
            // Each parameter is followed by a comma, so the last one is cut off; with no params
            // nothing was added and the cut is skipped.
            script.setLength(script.length - 1)
        }
        script.append(")}")
        val codeString = script.toString()
        val vHandler = webView.handler
        // Off the WebView's own looper the script is posted through its handler as an eb_2; with
        // no handler, or already on that looper, it loads on the calling thread.
        if (vHandler != null && Looper.myLooper() != vHandler.looper) {
            vHandler.post(eb_2(webView, codeString))
        } else {
            webView.loadUrl(codeString)
        }
    }


    @JvmStatic
    fun logInfo(source: Any, vararg args: String) {
        // Each logging helper reads the registry once into a local, does nothing while no logger
        // is registered, and tags the message with the source object's class name.
        val logger = LoggerRegistry.logger
        if (logger != null) {
            logger.info(getClassTag(source), *args)
        }
    }


    @JvmStatic
    fun logWarning(source: Any, vararg args: String) {
        val logger = LoggerRegistry.logger
        if (logger != null) {
            logger.warning(getClassTag(source), *args)
        }
    }


    @JvmStatic
    fun logDebug(source: Any, vararg args: String) {
        val logger = LoggerRegistry.logger
        if (logger != null) {
            logger.debug(getClassTag(source), *args)
        }
    }


    @JvmStatic
    fun logError(source: Any, throwable: Throwable, vararg args: String) {
        val logger = LoggerRegistry.logger
        if (logger != null) {
            logger.error(getClassTag(source), throwable, *args)
        }
    }


    @JvmStatic
    fun logException(source: Any, throwable: Throwable?, vararg args: String) {
        val logger = LoggerRegistry.logger
        if (logger != null) {
            logger.exception(getClassTag(source), throwable, *args)
        }
    }


    // Errors from reflecting on the class yield the fixed tag "Unknown_class" rather than escaping
    // from a logging call.
    @JvmStatic
    fun getClassTag(instance: Any): String {
        return try {
            getSimpleNameOrEnclosing(instance.javaClass)
        } catch (e: IncompatibleClassChangeError) {
            "Unknown_class"
        }
    }

    // Anonymous classes have an empty simple name, so the search climbs to enclosing classes: an
    // anonymous class inside Foo gives "Foo", and one with no enclosing class gives "Unknown".
    @JvmStatic
    fun getSimpleNameOrEnclosing(clazz: Class<*>): String {
        return if (clazz.simpleName.isEmpty()) {
            var enclosingClass = clazz.enclosingClass
            if (enclosingClass != null) getSimpleNameOrEnclosing(enclosingClass) else "Unknown"
        } else clazz.simpleName
    }


    @JvmStatic
    fun logVerbose(source: Any, vararg args: String) {
        val logger = LoggerRegistry.logger
        if (logger != null) {
            logger.verbose(getClassTag(source), *args)
        }
    }


    // Unlike the other helpers, the tag is passed in as given, with no class lookup.
    @JvmStatic
    fun logTrace(source: String, vararg args: String) {
        val logger = LoggerRegistry.logger
        if (logger != null) {
            logger.trace(source, *args)
        }
    }


    @JvmStatic
    fun logResponseBody(response: Response<*>?) {
        // The error body is only parsed; any failure is ignored
        try {
            // A null response fails here with NullPointerException, which the catch below
            // swallows. Calling string() reads and closes the error body, so it cannot be read
            // again afterwards.
            val body = response!!.errorBody()
            if (body != null) {
                JSONObject(body.string()).toString()
            }
        } catch (e: JSONException) {
        } catch (e: IOException) {
        } catch (e: NullPointerException) {
        }
    }


    // Starting at start, it follows b_2.a links until it reaches a segment whose d is at least id
    // and whose c() is false, and returns it. If a link is CLOSED, that marker is returned
    // instead. A missing link is filled by createSegment with current.d + 1, so from d = 3 toward
    // id 5 it passes 4 then 5.
    @JvmStatic
    fun findSegmentOrClosed(start: o_2, id: Long, createSegment: p_2): Any {
        var current = start
        while (current.d < id || current.c()) {
            val next = kotlinx.coroutines.internal.b_2.a.get(current)
            val closed = CLOSED
            if (next === closed) {
                return closed
            }
            var segment = next as o_2?
            if (segment == null) {
                segment = createSegment.invoke(current.d + 1L, current) as o_2
                // Link the new segment unless another one was linked first
                var linked: Boolean
                // A failed compareAndSet that still sees null is retried; if another segment is
                // now linked, the new one is dropped and the outer loop rereads the link.
                while (true) {
                    val updater = kotlinx.coroutines.internal.b_2.a
                    if (updater.compareAndSet(current, null, segment)) {
                        linked = true
                        break
                    }
                    if (updater.get(current) != null) {
                        linked = false
                        break
                    }
                }
                if (!linked) {
                    continue
                }
                // Only after this thread linked a new segment, current.d() is called when
                // current.c() is true.
                if (current.c()) {
                    current.d()
                }
            }
            current = segment
        }
        return current
    }


    @JvmStatic
    fun <M : GeneratedMessageLite.ExtendableMessage<M>, T> getExtensionOrNull(
        message: M,
        extension: GeneratedMessageLite.GeneratedExtension<M, T>,
    ): T? {
        // Checking first makes an absent extension return null rather than whatever getExtension
        // yields for it.
        return if (message.hasExtension(extension)) message.getExtension(extension) else null
    }


    // Three attempts are made in order and the first non-null result wins: g_2.a_2.a with
    // nullable, then approximateIntersection, then K0(false).
    @JvmStatic
    fun withNullability(type: s0_2, nullable: Boolean): s0_2 {
        var result: s0_2?
        result = kotlin.reflect.jvm.internal.impl.types.g_2.a_2.a(type, nullable)
        if (result == null) {
            result = approximateIntersection(type)
            if (result == null) {
                result = type.K0(false)
            }
        }

        return result
    }


    @JvmStatic
    fun makeNotNullable(type: s0_2): s0_2 {
        return withNullability(type, false);
    }

    // Returns null when the type's constructor is not an intersection, or when no component passed
    // p0_2.f; only then is no new type built.
    @JvmStatic
    fun approximateIntersection(type: u): z_2? {
        val typeConstructor: h0_2 = type.G0()
        val constructor: IntersectionTypeConstructor? = if (typeConstructor !is IntersectionTypeConstructor) {
            null
        } else {
            typeConstructor
        }

        if (constructor == null) {
            return null
        }
        val components: Iterable<u> = constructor.b
        // Presizes the list to the component count when it is known, otherwise to 10.
        val transformed = ArrayList<u>(if (components is Collection<*>) components.size else 10)
        var changed = false
        val componentIterator = components.iterator()

        while (componentIterator.hasNext()) {
            var component = componentIterator.next()
            if (p0_2.f(component)) {
                // This calls back into withNullability, so nested intersections are handled the
                // same way.
                component = makeNotNullable(component.J0())
                changed = true
            }

            transformed.add(component)
        }

        var newConstructor: IntersectionTypeConstructor? = null
        if (changed) {
            var alternative: u? = constructor.a
            if (alternative != null && p0_2.f(alternative)) {
                alternative = makeNotNullable(alternative.J0())
            }

            // The LinkedHashSet keeps component order and drops components that became equal after
            // the change.
            newConstructor = IntersectionTypeConstructor(LinkedHashSet(transformed), alternative)
        }

        return if (newConstructor == null) null else newConstructor.e()
    }

    @JvmStatic
    fun createSubstitutorOrThrow(typeParameters: List<k0_2>, originalSubstitution: n0_2,
        newContainingDeclaration: i,
        result: MutableList<in kotlin.reflect.jvm.internal.impl.descriptors.impl.i>): TypeSubstitutor
    {
        // Passes null for used, so whether a bound changed is not reported; a null substitutor
        // becomes an AssertionError.
        val substitutor = createTypeSubstitutor(typeParameters, originalSubstitution, newContainingDeclaration,
            result, null)

        if (substitutor != null) {
            return substitutor
        }

        throw AssertionError("Substitution failed")
    }

    // Copies the type parameters onto the new declaration, then substitutes their upper bounds
    @JvmStatic
    fun createTypeSubstitutor(typeParameters: List<k0_2>, originalSubstitution: n0_2, newContainingDeclaration: i,
        result: MutableList<in kotlin.reflect.jvm.internal.impl.descriptors.impl.i>,
        used: BooleanArray?): TypeSubstitutor?
    {
        var indexArg = 0
        val substitutionMap = HashMap<h0_2, kotlin.reflect.jvm.internal.impl.types.m0_2>()
        val substitutedParameters = HashMap<k0_2, kotlin.reflect.jvm.internal.impl.descriptors.impl.i>()
        val parameterIterator = typeParameters.iterator()

        while (parameterIterator.hasNext()) {
            val typeParameter = parameterIterator.next()
            // Copies are numbered 0, 1, 2 in list order, are added to result in that order, and
            // each parameter's constructor is mapped to a type over its copy.
            val copy = m0_2.I0(newContainingDeclaration, typeParameter.annotations, typeParameter.A(),
                typeParameter.l(), typeParameter.name, indexArg, typeParameter.e0())
            substitutionMap.put(typeParameter.i(), kotlin.reflect.jvm.internal.impl.types.m0_2(copy.r()))
            substitutedParameters.put(typeParameter, copy)
            result.add(copy)

            indexArg++
        }

        val topology: TypeSubstitutor = TypeSubstitutor.f(originalSubstitution,
            i0_2(substitutionMap, false))

        // Bounds are substituted only in this second pass, once every parameter has its copy in
        // substitutionMap, so a bound referring to any parameter of the list, earlier or later, is
        // rewritten onto that parameter's copy.
        val boundOwnerIterator = typeParameters.iterator()

        while (boundOwnerIterator.hasNext()) {
            val typeParameter = boundOwnerIterator.next()

            val copy: m0_2 = substitutedParameters.get(typeParameter) as m0_2

            val boundIterator = typeParameter.upperBounds.iterator()

            while (boundIterator.hasNext()) {
                val bound = boundIterator.next()
                val substitutedBound = topology.k(bound, Variance.IN_VARIANCE)
                if (substitutedBound == null) {
                    // Returning here leaves result already holding all the copies, with the bounds
                    // of this and later parameters not yet added.
                    return null
                }

                // used[0] only ever becomes true, and only when some substituted bound is a
                // different object from the original.
                if (substitutedBound !== bound && used != null) {
                    used[0] = true
                }

                copy.H0()
                if (kotlin.jvm.internal.f_2.p(substitutedBound)) {
                    continue
                }
                copy.m.add(substitutedBound)
            }

            copy.H0()
            copy.n = true
        }

        return topology
    }

    @JvmStatic
    fun wrapAbbreviatedType(type: z_2, abbreviatedType: z_2): z_2 {
        // Types for which f_2.p holds are returned as they are; all others are wrapped together
        // with abbreviatedType in an a_2.
        return if (kotlin.jvm.internal.f_2.p(type)) type
        else kotlin.reflect.jvm.internal.impl.types.a_2(type, abbreviatedType)
    }

    // A null service fails at once, and an application that is not an InjectorApplication yields a
    // message built from both canonical class names; otherwise the service is injected through
    // that application's injector.
    @JvmStatic
    fun injectService(service: Service?) {
        if (service == null) throw NullPointerException("service")
        val application = service.application
        if (application !is InjectorApplication) {
            throw RuntimeException(
                String.format("%s does not implement %s",
                    application.javaClass.canonicalName,
                    InjectorApplication::class.java.canonicalName)
            )
        } else {
            injectAndroidInjector(application).inject(service)
        }
    }

    // The class name is inserted by plain text replacement of %s, and a null injector fails with
    // NullPointerException instead of being returned.
    @JvmStatic
    fun injectAndroidInjector(application: InjectorApplication) =
        application.androidInjector() ?: throw NullPointerException(
            "%s.androidInjector() returned null".replace(
                "%s",
                application.javaClass.canonicalName
            )
        )


}
