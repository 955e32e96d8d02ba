/*
 * Collects unrelated helpers behind one class. The instance methods implement several interfaces
 * at once: a cache that keeps nothing, a settings JSON parser, a flexible-type factory, a function
 * check, a response converter and small factories. The companion object holds static utilities for
 * byte streams, compression, Kotlin name and type handling, database size estimates, QR run
 * penalties, permissions, views and preferences. Most helpers stand alone, but some cooperate:
 * readFully feeds the little-endian readers, estimateNodeSize recurses through estimateLeafSize,
 * statusToException backs setResultOrApiException, getPrefsEditor serves purgeOldData and
 * renderName serves renderNamePath. The only mutable shared state is the reflected View field
 * cache, which the first setViewFlags call fills and every instance then reuses.
 */
package kotlin.jvm.internal

import adsdebug.DebugLogLoader
import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import androidx.core.view.allViews
import androidx.lifecycle.LifecycleOwner
import appops.AppOpsHelper
import appops.AppOpsHelper29
import cachekeys.Key
import cachewriters.Writer
import callbacks.Listener
import checks.Check
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.APIError
import com.facebook.internal.FeatureManager
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.ads.ih_2
import com.google.android.gms.internal.ads.j3
import com.google.android.gms.internal.ads.l2_2
import com.google.android.gms.internal.cast.q5_2
import com.google.android.gms.internal.cast.r5_2
import com.google.android.gms.internal.cast.t5_2
import com.google.android.gms.internal.firebase_auth.zzbg
import com.google.android.gms.internal.firebase_auth.zzfh
import com.google.firebase.auth.zzaf
import com.google.firebase.database.snapshot.LeafNode
import com.google.firebase.database.snapshot.Node
import com.google.gson.internal.ObjectConstructor
import com.mparticle.R
import com.swrve.sdk.k0_2
import com.swrve.sdk.v0_2
import com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel
import com.renvolia.framework.player.common.extensions.StreamExtensionsKt
import commons.CommonUtils
import components.ComponentContainer
import components.InstanceFactory
import coreapp.AppHandle
import app.fensatix.FensaTixHandler
import diskcache.DiskCache
import fbcore.AppEventsLoggerImpl
import fbcore.SdkUtils
import fbfeatures.FeatureFlags
import intranges.IntBounds
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Field
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.Calendar
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater
import jvmnames.JvmClassName
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.RawTypeImpl
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.FlexibleTypeDeserializer
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.checker.c_2
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.BroadcastChannelImpl
import lookup.LookupTracker
import mediautil.MediaUtil
import mediautil.ParsableByteArray
import naming.Name
import objects.ObjectsCompat
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import poolingcontainer.PoolingContainerListenerHolder
import qrcode.ByteMatrix
import reflection.PropertyRef
import reflectprops.LazyValue
import retrofit2.Converter
import sdkprefs.SdkPreferences
import securestore.SecurePreferences
import service.AppService
import settings.SettingsJsonTransform
import settingsdata.AppSettingsData
import settingsdata.FeatureSettingsData
import settingsdata.SessionSettingsData
import settingsdata.SettingsData
import storage.AnalyticsStore
import storage.ConsumptionStore
import storage.ErrorStore
import storage.StorageLocks
import symbols.Symbol
import tasks.ResultSink
import typemodel.KotlinTypeMarker
import typemodel.SimpleTypeMarker
import typemodel.TypeConstructorMarker
import typemodel.TypeSystemContext
import typesystem.SimpleTypeSystemContext
import app.util.DateUtils

/**
 * Each interface method below works on its own. The companion creates several preallocated
 * instances, and they share the companion's static fields instead of holding state of their own.
 */
class MiscHelpers: DiskCache, q5_2, t5_2,
    SettingsJsonTransform, FeatureManager.Callback, Check, r5_2, ObjectConstructor<Any>,
    Listener, com.google.firebase.database.collection.b_2.a_2.a_3<Any, Any>, Converter<ResponseBody, Byte>,
    InstanceFactory<Any>, FlexibleTypeDeserializer {
    /**
     * Writes are discarded, so nothing put here can be read back: get always returns null and
     * clear has nothing to remove.
     */
    override fun put(key: Key?, writer: Writer?) {
    }

    override fun get(key: Key?): File? = null

    override fun clear() {
    }

    /**
     * Forwards to Check.DefaultImpls, so the interface's default behaviour applies to this class
     * unchanged.
     */
    override fun invoke(functionDescriptor: FunctionDescriptor): String? = Check.DefaultImpls.invoke(this, functionDescriptor)

    /**
     * Reads the whole body as text and parses it with Byte.valueOf. The body must be a decimal
     * integer from -128 to 127 with no surrounding whitespace, so "12" gives 12, while "200" or "
     * 12" throws NumberFormatException.
     */
    override fun convert(value: ResponseBody): Byte {
        return java.lang.Byte.valueOf(value.string())
    }

    /**
     * Only the id "kotlin.jvm.PlatformType" yields a real type. It becomes a raw type when the
     * proto carries the JvmProtoBuf.isRaw extension, and otherwise a plain flexible type from
     * lowerBound to upperBound. Any other id goes to n_2.d with a message naming the id and both
     * bounds, so unknown ids do not throw in this method.
     */
    override fun create(
        proto: ProtoBuf.Type,
        flexibleId: String,
        lowerBound: SimpleType,
        upperBound: SimpleType,
    ): KotlinType = when (flexibleId) {
        "kotlin.jvm.PlatformType" -> if (proto.hasExtension(JvmProtoBuf.isRaw)) {
            RawTypeImpl(lowerBound, upperBound)
        } else {
            KotlinTypeFactory.flexibleType(lowerBound, upperBound)
        }
        else -> kotlin.reflect.jvm.internal.impl.types.n_2.d(
            "Error java flexible type with id: $flexibleId. ($lowerBound..$upperBound)",
        )
    }

    /**
     * Each call builds a new AppService from the AppHandle registered in the container, so the
     * container must be able to supply AppHandle before this factory runs.
     */
    override fun create(container: ComponentContainer): Any {
        val app = container.get(AppHandle::class.java)
        return AppService(app)
    }

    /**
     * Text that accompanies a failed check below.
     */
    override val description: String = "second parameter must be of type KProperty<*> or its supertype"

    /**
     * Passes only when d_2.a.e accepts a KProperty-style type, built from a class found in the
     * parameter's module, against the type at index 1 of functionDescriptor.e(). The list from e()
     * must have at least two entries, or the indexing throws.
     */
    override fun check(functionDescriptor: FunctionDescriptor): Boolean {
        val secondParameter = functionDescriptor.e()[1]
        // Looks up k_2.a_2.X in the module that owns the parameter; when the lookup returns null,
        // the whole check becomes false.
        val kPropertyType = FindClassInModuleKt.a(
            DescriptorUtilsKt.k(secondParameter),
            kotlin.reflect.jvm.internal.impl.builtins.k_2.a_2.X,
        )?.let {
            // Builds a type from the found class with a star projection for its type parameter.
            // single() throws if the class declares zero type parameters or more than one.
            KotlinTypeFactory.d(
                kotlin.reflect.jvm.internal.impl.descriptors.annotations.f_2.a_2.a,
                it,
                v0_2.N(StarProjectionImpl(it.typeConstructor.parameters.single())),
            )
        }
        // p0_2.h is applied to the parameter's type before the comparison, and a missing class
        // falls through to false via the elvis.
        return kPropertyType?.let {
            kotlin.reflect.jvm.internal.impl.types.checker.d_2.a.e(
                it,
                kotlin.reflect.jvm.internal.impl.types.p0_2.h(secondParameter.type),
            )
        } ?: false
    }

    /**
     * Only a true result changes the flag. Once FeatureFlags.featureEnabled is set, this callback
     * never turns it off, and a false result leaves any earlier value in place.
     */
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            FeatureFlags.featureEnabled = true
        }
    }

    /**
     * Throws JSONException when "app", "session" or "features" is missing or is not an object, and
     * when app lacks any of the string keys read with getString below.
     */
    @Throws(JSONException::class)
    override fun buildFromJson(currentTimeProvider: MiscHelpers, `object`: JSONObject): SettingsData {
        val settingsVersion: Int = `object`.optInt("settings_version", 0)
        // Missing keys fall back to defaults: settings_version 0, cache_duration 3600 seconds,
        // max_custom_exception_events 8 and collect_reports true.
        val cacheDuration: Int = `object`.optInt("cache_duration", 3600)
        val appJson = `object`.getJSONObject("app")
        appJson.getString("status")
        appJson.getString("url")
        appJson.getString("reports_url")
        appJson.getString("ndk_reports_url")
        appJson.optBoolean("update_required", false)
        val appSettingsData = AppSettingsData(0)
        val sessionSettingsData = SessionSettingsData(
            `object`.getJSONObject("session").optInt("max_custom_exception_events", 8),
        )
        val featureSettingsData = FeatureSettingsData(
            `object`.getJSONObject("features").optBoolean("collect_reports", true),
        )
        val expiresAtSecs = cacheDuration.toLong()
        // An explicit expires_at is taken as an absolute millisecond timestamp. Otherwise the
        // expiry is now plus cache_duration seconds, so the default 3600 gives currentTimeMillis +
        // 3,600,000. optLong yields 0 when expires_at exists but is not numeric.
        val expiresAtMillis: Long = when {
            `object`.has("expires_at") -> {
                `object`.optLong("expires_at")
            }
            else -> expiresAtSecs * 1000L + System.currentTimeMillis()
        }
        return SettingsData(expiresAtMillis, appSettingsData, sessionSettingsData, featureSettingsData)
    }

    /**
     * Writes View.mViewFlags directly through reflection. The field lookup runs only on the first
     * call, and viewFlagsReady is set even when the field is missing, so later calls skip the
     * lookup and do nothing. Only the bits in 0xc are cleared before flags is ORed in, so any bits
     * of flags outside 0xc are added to the view's existing flags.
     */
    @SuppressLint("DiscouragedPrivateApi")
    fun setViewFlags(flags: Int, view: View) {
        if (!viewFlagsReady) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags").apply {
                    isAccessible = true
                }
            } catch (e: NoSuchFieldException) {
            }

            viewFlagsReady = true
        }

        // An IllegalAccessException from either access is swallowed, which leaves the view
        // unchanged.
        viewFlagsField?.also {
            try {
                // Replaces the visibility bits (0xc) of mViewFlags
                it.setInt(view, flags or (it.getInt(view) and 0xc.inv()))
            } catch (e: IllegalAccessException) {
            }
        }
    }

    /**
     * Every call returns a fresh, empty, insertion-ordered set, so callers never share an
     * instance.
     */
    override fun construct(): Any = LinkedHashSet<Any>()

    /**
     * Static state here is shared by all MiscHelpers instances, including the preallocated ones
     * below.
     */
    companion object {

        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var viewFlagsReady = false

        @JvmField
        val firstInstance = MiscHelpers()

        @JvmField
        val secondInstance = MiscHelpers()

        @JvmField
        val thirdInstance = MiscHelpers()

        @JvmField
        val fourthInstance = MiscHelpers()

        @JvmField
        val fifthInstance = MiscHelpers()

        @JvmField
        val sixthInstance = MiscHelpers()

        @JvmField
        val seventhInstance = MiscHelpers()

        @JvmField
        val eighthInstance = MiscHelpers()

        @JvmField
        val ninthInstance = MiscHelpers()

        @JvmField
        val tenthInstance = MiscHelpers()

        @JvmField
        val eleventhInstance = MiscHelpers()

        @JvmField
        val twelfthInstance = MiscHelpers()

        @JvmField
        val thirteenthInstance = MiscHelpers()

        @JvmField
        val fourteenthInstance = MiscHelpers()

        @JvmField
        val NO_ELEMENT = Symbol("NO_ELEMENT", 4)

        @JvmField
        val fifteenthInstance = MiscHelpers()

        @JvmField
        val sixteenthInstance = MiscHelpers()

        // Wraps a name in backticks when it is not special and either appears in e_2.a or contains
        // a character that is not a letter, digit or underscore. For example, my-name renders as
        // `my-name` while my_name stays bare. Special names are never quoted.
        @JvmStatic
        fun renderName(name: Name): String {
            var needBackQuotes = false
            if (!name.special) {
                val asString = name.asString()
                needBackQuotes = asString in kotlin.reflect.jvm.internal.impl.renderer.e_2.a ||
                    asString.toCharArray().any { !Character.isLetterOrDigit(it) && it != '_' }
            }
            val asString = name.asString()
            return when {
                needBackQuotes -> "`" + asString + "`"
                else -> asString
            }
        }

        @JvmStatic
        fun renderNamePath(list: List<Name>): String = with(StringBuilder()) {
            for (name in list) {
                if (isNotEmpty()) {
                    append(".")
                }
                append(renderName(name))
            }

            toString()
        }

        @JvmStatic
        fun isClassPresent(packageClass: String): Boolean {
            try {
                Class.forName(packageClass)
            } catch (e: ClassNotFoundException) {
                SdkUtils.logWarning(
                    "Could not find $packageClass. If expected, import the dependency " +
                        "into your app.",
                )
                return false
            }
            return true
        }

        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        CommonUtils.addSuppressed(cause, closeException)
                    }
                }
            }
        }

        @JvmStatic
        fun classSelectorWithDescendants(selector: String): String = ".$selector,.$selector *"

        @JvmStatic
        fun roundFloat(f: Float): Int = when {
            f.isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")
            else -> Math.round(f)
        }

        @JvmStatic
        fun createBroadcastChannel(): BroadcastChannel<Any?> = BroadcastChannelImpl<Any?>(1)

        @JvmStatic
        fun setLifecycleOwnerTag(view: View, lifecycleOwner: LifecycleOwner?) = view.setTag(
            R.id.view_tree_lifecycle_owner,
            lifecycleOwner,
        )

        @JvmStatic
        fun setProgressIfChanged(
            aimHorizontalProgressPanel: AIMHorizontalProgressPanel,
            value: Int,
        ) {
            // Skips setProgress when the panel already shows value, which avoids a redundant
            // update.
            if (aimHorizontalProgressPanel.currentProgress != value) {
                aimHorizontalProgressPanel.setProgress(value)
            }
        }

        @JvmStatic
        fun checkNotNullEntry(key: Any?, value: Any?) = when {
            key == null -> throw NullPointerException("null key in entry: null=$value")
            value == null -> {
                throw NullPointerException("null value in entry: $key=null")
            }
            else -> Unit
        }

        @JvmStatic
        fun statusToException(status: Status): ApiException = when (status.i) {
            null -> ApiException(status)
            else -> ResolvableApiException(status)
        }

        @JvmStatic
        fun <T> setResultOrApiException(status: Status, result: T, sink: ResultSink<T>) {
            // Delivers exactly one of result or exception to the sink, chosen by status.r1().
            if (status.r1()) {
                sink.setResult(result)
                return
            }
            sink.setException(statusToException(status))
        }

        @JvmStatic
        fun getAnonymousDeviceId(context: Context): String {
            if (AppEventsLoggerImpl.getAnonymousAppDeviceGUID() == null) {
                synchronized(AppEventsLoggerImpl.getStaticLock()) {
                    if (AppEventsLoggerImpl.getAnonymousAppDeviceGUID() == null) {
                        val deviceGuid = context
                            .getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                            .getString("anonymousAppDeviceGUID", null)

                        // Each assignment is skipped when isObjectCrashing flags
                        // AppEventsLoggerImpl, and any throwable from the setter goes to
                        // handleThrowable instead of escaping.
                        if (!FensaTixHandler.isObjectCrashing(AppEventsLoggerImpl::class.java)) {
                            try {
                                AppEventsLoggerImpl.anonymousAppDeviceGUID = deviceGuid
                            } catch (e: Throwable) {
                                FensaTixHandler.handleThrowable(AppEventsLoggerImpl::class.java, e)
                            }
                        }

                        if (AppEventsLoggerImpl.getAnonymousAppDeviceGUID() == null) {
                            val newGuid = "XZ${UUID.randomUUID()}"

                            if (!FensaTixHandler.isObjectCrashing(AppEventsLoggerImpl::class.java)) {
                                try {
                                    AppEventsLoggerImpl.anonymousAppDeviceGUID = newGuid
                                } catch (e: Throwable) {
                                    FensaTixHandler.handleThrowable(AppEventsLoggerImpl::class.java, e)
                                }
                            }

                            // apply() writes asynchronously. The saved value is whatever the
                            // getter returns after the set attempts, which can be null if
                            // FensaTixHandler blocked both.
                            context
                                .getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                                .edit()
                                .putString("anonymousAppDeviceGUID", AppEventsLoggerImpl.getAnonymousAppDeviceGUID())
                                .apply()
                        }
                    }
                }
            }

            // Throws IllegalStateException when both assignments were skipped or failed and no
            // GUID is cached.
            return checkNotNull(AppEventsLoggerImpl.getAnonymousAppDeviceGUID())
        }

        @JvmStatic
        fun arity(caller: kotlin.reflect.jvm.internal.calls.d_2<*>): Int = caller.a().size

        @JvmStatic
        fun getValue(value: LazyValue<*>, property: PropertyRef<*>): Any? = value.invoke()

        @JvmStatic
        fun getPrefsEditor(store: SecurePreferences): SharedPreferences.Editor {
            return store.getPreferences().edit()
        }

        @JvmStatic
        fun purgeOldData(context: Context, prefs: SdkPreferences, currentTime: Long) {
            var checkAnalytics = false
            var checkConsumption = false

            // The lock is held only while reading; the returned list is scanned without it.
            val errors = synchronized(StorageLocks.errorLock) {
                ErrorStore(context).getAll()
            }

            for (error: APIError in errors) {
                if (error.getError() == 422) {
                    error.toString()
                    error.getApi().also {
                        when (it) {
                            "analytics" -> {
                                checkAnalytics = true
                            }
                            "consumption" -> {
                                checkConsumption = true
                            }
                        }
                    }
                }
                // Stops scanning early once both stores are known to need clearing, since further
                // errors cannot change the outcome.
                if (checkAnalytics && checkConsumption) {
                    break
                }
            }

            if (checkAnalytics || checkConsumption) {
                if (checkAnalytics) {
                    synchronized(StorageLocks.analyticsLock) {
                        AnalyticsStore(context).clear()
                    }
                }

                if (checkConsumption) {
                    synchronized(StorageLocks.consumptionLock) {
                        ConsumptionStore(context).clear()
                    }
                }

                // The error store is cleared only when at least one other store was cleared, so
                // errors that triggered no clearing are kept.
                synchronized(StorageLocks.errorLock) {
                    ErrorStore(context).clear()
                }
            }

            var nextPurgeTime = prefs.store.getLong("PURGE_TIMESTAMP", 0L)

            // With no positive saved timestamp, the first purge is scheduled 14 calendar months
            // after the first launch time and saved through the encoded key and value.
            if (nextPurgeTime <= 0L) {
                nextPurgeTime = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault()).also {
                    it.timeInMillis = prefs.getFirstLaunchTime()
                    it.add(Calendar.MONTH, 14)
                }.timeInMillis

                val store = prefs.store
                getPrefsEditor(store).also {
                    it.putString(
                        SecurePreferences.encodeKey("PURGE_TIMESTAMP"),
                        SecurePreferences.encodeValue(
                            store,
                            nextPurgeTime.toString(),
                        ),
                    )
                }.apply()
            }

            DateUtils.formatDate(nextPurgeTime)

            // Returns before any deletion until currentTime reaches the scheduled time.
            if (currentTime < nextPurgeTime) {
                return
            }

            DateUtils.formatDate(currentTime)
            DateUtils.formatDate(nextPurgeTime)

            // For a currentTime of T, this purges records before T minus 60 days. The next purge
            // is then set to T plus 60 days, and history before T minus one calendar year is
            // purged last.
            SdkPreferences.purgeRecordsBefore(context, currentTime - TimeUnit.DAYS.toMillis(60L))

            // Calendar arithmetic in the default zone keeps the one-year step calendar-aware, so
            // 29 February moves back to 28 February.
            val newPurgeTime = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault()).also {
                it.timeInMillis = currentTime
                it.add(Calendar.YEAR, -1)
            }.timeInMillis

            DateUtils.formatDate(newPurgeTime)
            DateUtils.formatDate(TimeUnit.DAYS.toMillis(60L) + currentTime)

            val nextPurgeTime2 = TimeUnit.DAYS.toMillis(60L) + currentTime

            val store = prefs.store
            getPrefsEditor(store).also {
                it.putString(
                    SecurePreferences.encodeKey("PURGE_TIMESTAMP"),
                    SecurePreferences.encodeValue(
                        store,
                        nextPurgeTime2.toString(),
                    ),
                )
            }.apply()

            SdkPreferences.purgeHistoryBefore(context, newPurgeTime)
        }

        @JvmStatic
        fun buildJvmSignature(classDescriptor: ClassDescriptor, jvmDescriptor: String): String {
            val signature = kotlin.reflect.jvm.internal.impl.builtins.jvm.c_2.g(
                DescriptorUtilsKt.h(classDescriptor).i(),
            ).let {
                if (it == null) {
                    CommonUtils.computeInternalName(classDescriptor, SdkUtils.typeMappingConfiguration)
                } else {
                    JvmClassName.byClassId(it).internalName
                }
            }

            return kotlin.reflect.jvm.internal.impl.load.kotlin.q_2.f(signature, jvmDescriptor)
        }

        @JvmStatic
        fun charMatches(c1: Char, c2: Char, ignoreCase: Boolean): Boolean {
            if (c1 == c2) {
                return true
            }

            if (!ignoreCase) {
                return false
            }

            val u1 = Character.toUpperCase(c1)
            val u2 = Character.toUpperCase(c2)

            return u1 == u2 || Character.toLowerCase(u1) == Character.toLowerCase(u2)
        }

        @JvmStatic
        fun splitPath(path: String): ArrayList<String> {
            val result = ArrayList<String>()

            for (part in path.split("/")) {
                if (part.isNotEmpty()) {
                    result.add(part)
                }
            }
            return result
        }

        @JvmStatic
        fun estimateLeafSize(node: LeafNode<*>): Long =
            when (node) {
                is com.google.firebase.database.snapshot.e_2, is com.google.firebase.database.snapshot.g_2 -> 8L
                is com.google.firebase.database.snapshot.a_2 -> 4L
                is com.google.firebase.database.snapshot.h_2 -> 2 + (node.value as String).length.toLong()
                else -> throw IllegalArgumentException(
                    "Unknown leaf node type: " + node.javaClass.toString(),
                )
            }
                .let {
                    // a_7 must itself be a LeafNode, or the cast throws ClassCastException.
                    if (node.a_7.isEmpty) {
                        it
                    } else {
                        it + 24L + estimateLeafSize(node.a_7 as LeafNode<*>)
                    }
                }

        @JvmStatic
        fun estimateNodeSize(node: Node): Long =
            when {
                node.isEmpty -> 4L
                node.S0() -> estimateLeafSize(node as LeafNode<*>)
                else -> node.iterator().asSequence().fold(1L) { acc, entry ->
                    acc + 2 + entry.name.key.length.toLong() + 2 + estimateNodeSize(entry.node)
                }.let {
                    when {
                        node.x().isEmpty -> it
                        else -> it + 12L + estimateLeafSize(node.x() as LeafNode<*>)
                    }
                }
            }

        @JvmStatic
        fun flatMapClassifierNamesOrNull(scopes: Iterable<MemberScope>): HashSet<Name>? {
            val result = HashSet<Name>()
            for (scope in scopes) {
                val names = scope.f() ?: return null
                result.addAll(names)
            }
            return result
        }

        @JvmStatic
        fun toLowerAsciiString(s: String) = s.fold(StringBuilder(s.length)) { acc, c ->
            val lowerAsciiC =
                when (c) {
                    in 'A'..'Z' -> Character.toLowerCase(c)
                    else -> c
                }
            acc.apply {
                append(lowerAsciiC)
            }
        }.toString()

        @JvmStatic
        fun closeQuietly(dataSource: com.google.android.exoplayer2.upstream.a_2?) {
            try {
                dataSource?.close()
            } catch (e: IOException) {
            }
        }

        @JvmStatic
        fun findCommonSupertype(type: KotlinTypeMarker, visited: HashSet<TypeConstructorMarker>): KotlinTypeMarker? {
            val typeCheckerContext = SimpleTypeSystemContext.INSTANCE
            val captured = TypeSystemContext.DefaultImpls.typeConstructor(typeCheckerContext, type)
            if (!visited.add(captured)) return null
            // When c_2.a_2.n yields a type parameter for the constructor, recursion continues on
            // c_2.a_2.k of that parameter. A nullable input then makes the result nullable, unless
            // c_2.a_2.w already holds for the result.
            val typeParameter = c_2.a_2.n(typeCheckerContext, captured)
            return when {
                typeParameter != null -> {
                    findCommonSupertype(
                        c_2.a_2.k(typeCheckerContext, typeParameter),
                        visited,
                    )
                        ?.let {
                            if (!c_2.a_2.w(typeCheckerContext, it) && typeCheckerContext.isMarkedNullable(type)) {
                                typeCheckerContext.makeNullable(it)
                            } else {
                                it
                            }
                        }
                }
                // When c_2.a_2.s holds for the constructor, recursion continues from c_2.a_2.l of
                // the type, and a null there gives null. If w holds for type, the result is made
                // nullable, but type itself is returned when the result already satisfies w or is
                // a SimpleTypeMarker for which x holds. Otherwise the recursive result comes back
                // unchanged.
                c_2.a_2.s(typeCheckerContext, captured) -> {
                    c_2.a_2.l(typeCheckerContext, type)?.let { lowerType ->
                        findCommonSupertype(lowerType, visited)?.let {
                            when {
                                c_2.a_2.w(typeCheckerContext, type) -> {
                                    when {
                                        !c_2.a_2.w(typeCheckerContext, it) &&
                                            !(it is SimpleTypeMarker && c_2.a_2.x(typeCheckerContext, it)) ->
                                            typeCheckerContext.makeNullable(it)
                                        else -> type
                                    }
                                }
                                else -> it
                            }
                        }
                    }
                }
                else -> type
            }
        }

        @JvmStatic
        fun computeRunPenalty(matrix: ByteMatrix, horiz: Boolean): Int {
            var result = 0

            val iLimit = if (horiz) matrix.height else matrix.width

            val jLimit = if (horiz) matrix.width else matrix.height

            for (i in 0 until iLimit) {
                var numSameBitCells: Int = 0

                // Starting at -1 makes the first cell begin a new run, provided no cell holds -1.
                var prevBit: Byte = -1

                for (j in 0 until jLimit) {
                    val bit: Byte = if (horiz) matrix.bytes[i][j] else matrix.bytes[j][i]
                    if (bit == prevBit) {
                        numSameBitCells += 1
                    } else {
                        if (numSameBitCells >= 5) {
                            result += numSameBitCells - 5 + 3
                        }
                        numSameBitCells = 1 // Include the cell itself.
                        prevBit = bit
                    }
                }
                if (numSameBitCells >= 5) {
                    result += numSameBitCells - 5 + 3
                }
            }
            return result
        }

        @Throws(IOException::class)
        @JvmStatic
        fun readFully(stream: InputStream, fullLength: Int): ByteArray {
            val buffer: ByteArray = ByteArray(fullLength)

            var offset: Int = 0

            while (offset < fullLength) {
                val read: Int = stream.read(buffer, offset, fullLength - offset)
                check(read >= 0) { "Not enough bytes to read: $fullLength" }
                offset += read
            }

            return buffer
        }

        @Throws(IOException::class)
        @JvmStatic
        fun inflateToSize(stream: FileInputStream, compressedSize: Int, size: Int): ByteArray {
            Inflater().run {
                try {
                    val data = ByteArray(size)
                    val buffer = ByteArray(2048)

                    var dataOffset = 0

                    var totalBytesRead = 0

                    while (!this.finished() && !this.needsDictionary()) {
                        if (totalBytesRead >= compressedSize) {
                            break
                        }

                        val bytesRead = stream.read(buffer, 0, minOf(buffer.size, compressedSize - totalBytesRead))

                        check(bytesRead >= 0) {
                            "Invalid zip data. Stream ended after $totalBytesRead bytes. Expected $compressedSize" +
                                " bytes"
                        }

                        this.setInput(buffer, 0, bytesRead)

                        try {
                            // The output window is limited to size minus dataOffset, so inflated
                            // bytes never overrun the array. totalBytesRead advances only after
                            // inflate succeeds.
                            dataOffset += this.inflate(data, dataOffset, size - dataOffset)
                            totalBytesRead += bytesRead
                        } catch (e: DataFormatException) {
                            throw IllegalStateException(e.message)
                        }
                    }

                    check(totalBytesRead == compressedSize) {
                        "Didn't read enough bytes during decompression. " +
                            "expected=$compressedSize actual=$totalBytesRead"
                    }

                    check(this.finished()) { "Inflater did not finish" }

                    return data
                } finally {
                    end()
                }
            }
        }

        @Throws(IOException::class)
        @JvmStatic
        fun deflate(bytes: ByteArray): ByteArray {
            // Compresses at the fastest level. Closing the stream through use finishes the deflate
            // stream before the bytes are taken, and end() frees the deflater even when writing
            // fails.
            val deflater = Deflater(Deflater.BEST_SPEED)

            try {
                val outputStream = ByteArrayOutputStream()
                DeflaterOutputStream(outputStream, deflater).use({ it.write(bytes) })
                return outputStream.toByteArray()
            } finally {
                deflater.end()
            }
        }

        @JvmStatic
        fun readPcrFromPacket(packet: ParsableByteArray, startOfPacket: Int, pcrPid: Int): Long {
            packet.setPosition(startOfPacket)
            if (packet.limit - packet.position < 5) {
                return -9223372036854775807L
            }
            val header = packet.readInt()
            if ((header and 0x800000) != 0) {
                return -9223372036854775807L
            }
            if ((header and 0x1fff00) shr 8 != pcrPid) {
                return -9223372036854775807L
            }
            if ((header and 0x20) == 0) {
                return -9223372036854775807L
            }
            if (packet.readUnsignedByte() >= 7 && packet.limit - packet.position >= 7 &&
                (packet.readUnsignedByte() and 0x10) == 16
            ) {
                val pcrBytes = ByteArray(6)
                packet.readBytes(0, pcrBytes, 6)
                // Assembles the value most significant first: four whole bytes fill bits 32 down
                // to 1, and the top bit of the fifth byte becomes bit 0. For example, bytes 00 00
                // 00 01 80 give (1 shl 1) or 1 = 3.
                return ((pcrBytes[0].toLong() and 0xffL) shl 25) or
                    ((pcrBytes[1].toLong() and 0xffL) shl 17) or
                    ((pcrBytes[2].toLong() and 0xffL) shl 9) or
                    ((pcrBytes[3].toLong() and 0xffL) shl 1) or
                    ((pcrBytes[4].toLong() and 0xffL) shr 7)
            }
            return -9223372036854775807L
        }

        @Throws(IOException::class)
        @JvmStatic
        fun readLittleEndianLong(stream: InputStream, size: Int): Long {
            // Byte i lands in bits 8i to 8i+7, so [0x34, 0x12] gives 0x1234 = 4660. Masking with
            // 0xFF stops negative bytes from sign-extending, and size should not exceed 8 because
            // a Long holds only 8 bytes.
            return readFully(stream, size).foldIndexed(0L) { i, acc, byte ->
                acc + ((byte.toLong() and 0xFF) shl 8 * i)
            }
        }

        @Throws(IOException::class)
        @JvmStatic
        fun readLittleEndianShort(stream: InputStream): Int {
            // Reads exactly two bytes, so the result always lies between 0 and 65535.
            return readLittleEndianLong(stream, 2).toInt()
        }

        @Throws(IOException::class)
        @JvmStatic
        fun writeLittleEndianShort(stream: ByteArrayOutputStream, value: Int) {
            writeLittleEndian(stream, value.toLong(), 2)
        }

        @Throws(IOException::class)
        @JvmStatic
        fun writeLittleEndian(stream: ByteArrayOutputStream, value: Long, size: Int) {
            // Emits the low size bytes of value, least significant first, and drops any higher
            // bytes. For example, 4660 with a size of 2 writes 0x34 and then 0x12.
            stream.write(
                ByteArray(size) {
                    (value shr 8 * it and 0xFF).toByte()
                },
            )
        }

        @JvmStatic
        fun buildOpusHeaders(sampleData: ByteArray) = arrayListOf(
            sampleData,
            ByteBuffer.allocate(8)
                .order(ByteOrder.nativeOrder())
                .putLong(
                    (sampleData[11].toLong() and 0xFF shl 8 or (sampleData[10].toLong() and 0xFF)) *
                        1000000000 / 48000L,
                )
                .array(),
            ByteBuffer.allocate(8)
                .order(ByteOrder.nativeOrder())
                .putLong(80000000.toLong())
                .array(),
        )

        @JvmStatic
        fun callPoolingContainerOnRelease(view: View) {
            for (child in view.allViews) {
                var holder = child.getTag(
                    ie.communicorp.bellavex.R.id.pooling_container_listener_holder_tag,
                ) as PoolingContainerListenerHolder?
                if (holder == null) {
                    holder = PoolingContainerListenerHolder()
                    child.setTag(ie.communicorp.bellavex.R.id.pooling_container_listener_holder_tag, holder)
                }
                val listeners = holder.listeners
                for (i in v0_2.E(listeners) downTo 0) {
                    listeners[i].onRelease()
                }
            }
        }

        @JvmStatic
        fun computeSetHash(elements: Set<Any?>) = elements.fold(0) { acc, e ->
            acc + (e?.hashCode() ?: 0)
        }

        @JvmStatic
        fun capitalizeFirst(string: String) = when {
            string.isEmpty() -> string

            string[0] in 'a'..'z' -> {
                buildString {
                    append(Character.toUpperCase(string[0]))
                    append(string.substring(1))
                }
            }

            else -> string
        }

        @JvmStatic
        fun formatRgba(i: Int): String =
            MediaUtil.formatInvariant(
                "rgba(%d,%d,%d,%.3f)",
                Color.red(i),
                Color.green(i),
                Color.blue(i),
                Color.alpha(i) / 255.0,
            )

        @JvmStatic
        fun setSpanReplacingExisting(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
            for (existing in builder.getSpans(start, end, span.javaClass)) {
                // 33 is SPAN_EXCLUSIVE_EXCLUSIVE
                if (builder.getSpanStart(existing) == start && builder.getSpanEnd(existing) == end &&
                    builder.getSpanFlags(existing) == 33
                ) {
                    builder.removeSpan(existing)
                }
            }
            builder.setSpan(span, start, end, 33)
        }

        /**
         * Returns `true` if both args are the same reference or the first is non-null and
         * its [Object.equals] returns `true`, otherwise `false`.
         */
        @JvmStatic
        fun equalsNullable(first: Any?, second: Any?) = first === second || (first != null && first == second)

        // Same rule as equalsNullable, so a null first with a non-null second gives false.
        @JvmStatic
        fun equalsNullSafe(first: String?, second: Any?) = first === second || (first != null && first == second)

        // Identical rule to equalsNullable: two nulls are equal, and a null first never equals a
        // non-null second.
        @JvmStatic
        fun objectsEqual(first: Any?, second: Any?) = first === second || (first != null && first == second)

        @JvmStatic
        fun repeatModeToString(integer: Int?) = when (integer) {
            0 -> "REPEAT_OFF"

            1 -> "REPEAT_ALL"

            2 -> "REPEAT_SINGLE"

            3 -> "REPEAT_ALL_AND_SHUFFLE"

            else -> null
        }

        @JvmStatic
        fun parseRepeatMode(repeatModeString: String?): Int? = when (repeatModeString) {
            null -> null

            "REPEAT_OFF" -> 0

            "REPEAT_ALL" -> 1

            "REPEAT_SINGLE" -> 2

            "REPEAT_ALL_AND_SHUFFLE" -> 3

            else -> null
        }

        @JvmStatic
        fun convertAdInfoList(entries: List<zzfh?>?): List<*> = when {
            entries.isNullOrEmpty() -> zzbg.zza()

            else ->
                entries.fold(
                    ArrayList<zzaf>(),
                ) { acc, info ->
                    when (info) {
                        null -> null

                        else ->
                            when {
                                TextUtils.isEmpty(info.f) -> null

                                else -> zzaf(info.i, info.g, info.h, info.f)
                            }
                    }.let {
                        if (it != null) acc.add(it)

                        acc
                    }
                }
        }

        @JvmStatic
        fun resolveMimeType(contentType: String?): String? {
            val isHls = if (contentType != null && contentType.isNotEmpty()) {
                StreamExtensionsKt.hlsMimeTypes.value.contains(contentType.lowercase(Locale.ENGLISH))
            } else {
                false
            }
            if (isHls) {
                return "application/x-mpegURL"
            }
            val isDash = if (contentType != null && contentType.isNotEmpty()) {
                StreamExtensionsKt.dashMimeTypes.value.contains(contentType.lowercase(Locale.ENGLISH))
            } else {
                false
            }
            if (isDash) {
                return "application/dash+xml"
            }
            return contentType
        }

        @JvmStatic
        fun openDeepLink(context: Context, deepLink: String, bundle: Bundle?) {
            // Uri.parse does not validate its input, so a malformed link shows up only when no
            // activity resolves it.
            val uri: Uri = Uri.parse(deepLink)
            val i: Intent =
                Intent(Intent.ACTION_VIEW)
                    .setData(uri)
            if (bundle != null) {
                i.putExtras(bundle)
            }
            // NEW_TASK lets startActivity work from a context that is not an Activity. CLEAR_TOP
            // brings an existing instance of the target forward by finishing the activities above
            // it.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // A missing handler is passed to k0_2.d with the link and is not rethrown; other
            // exceptions from startActivity propagate.
            try {
                context.startActivity(i)
            } catch (e: ActivityNotFoundException) {
                k0_2.d(
                    e,
                    "Could not launch activity for uri: $deepLink. Possibly badly formatted deep link",
                )
            }
        }

        @JvmStatic
        fun isMediaContentUri(uri: Uri?) = uri != null && "content" == uri.scheme &&
            "media" == uri.authority

        @JvmStatic
        fun isAsciiUpperCaseAt(index: Int, s: String): Boolean {
            // An index outside the string throws StringIndexOutOfBoundsException, and only A to Z
            // count as upper case.
            val c = s[index]
            return c in 'A'..'Z'
        }

        @JvmStatic
        fun isWatchDevice(context: Context) = context.packageManager.hasSystemFeature("android.hardware.type.watch")

        // Character.isWhitespace rejects no-break spaces, while isSpaceChar accepts them. The
        // union therefore accepts both control-style whitespace such as tab and Unicode space
        // separators such as U+00A0.
        @JvmStatic
        fun isWhitespaceChar(c: Char): Boolean = Character.isWhitespace(c) || Character.isSpaceChar(c)

        // Returns 0 when granted, -1 when the permission is denied and -2 when the app op is denied.
        @JvmStatic
        fun checkAppPermission(context: Context, permission: String): Int {
            val myPid: Int = Process.myPid()

            val myUid: Int = Process.myUid()

            var packageName: String? = context.packageName

            // A runtime denial returns -1 before any app-op check, and a permission with no app op
            // counts as granted once it passes this check.
            val permissionType: Int = context.checkPermission(permission, myPid, myUid)

            if (permissionType == -1) {
                return -1
            }

            val appOpPermission: String? = AppOpsHelper.permissionToOp(permission)

            if (appOpPermission != null) {
                // When there is no package name, the first package registered for the uid is used;
                // a uid with no packages counts as denied.
                if (packageName == null) {
                    val packages = context.packageManager.getPackagesForUid(myUid)

                    if (packages == null || packages.isEmpty()) {
                        return -1
                    }
                    packageName = packages[0]
                }

                val callerUid = Process.myUid()
                val callerPackageName = context.packageName

                // On API 29 and later, the op is checked without noting it, first for
                // Binder.getCallingUid and then, only if that is allowed, for this uid and its op
                // package name. Older releases note the op as a proxy for packageName. Any mode
                // other than MODE_ALLOWED yields -2.
                val mode: Int = if (callerUid == myUid && ObjectsCompat.equals(callerPackageName, packageName)) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        val appOpsManager: AppOpsManager = AppOpsHelper29.getSystemService(context)
                        var proxyMode: Int = AppOpsHelper29.checkOpNoThrow(
                            appOpsManager,
                            appOpPermission,
                            Binder.getCallingUid(),
                            packageName,
                        )
                        if (proxyMode == AppOpsManager.MODE_ALLOWED) {
                            proxyMode = AppOpsHelper29.checkOpNoThrow(
                                appOpsManager,
                                appOpPermission,
                                myUid,
                                AppOpsHelper29.getOpPackageName(context),
                            )
                        }
                        proxyMode
                    } else {
                        AppOpsHelper.noteProxyOpNoThrow(
                            AppOpsHelper.getSystemService(context, AppOpsManager::class.java),
                            appOpPermission,
                            packageName,
                        )
                    }
                } else {
                    AppOpsHelper.noteProxyOpNoThrow(
                        AppOpsHelper.getSystemService(context, AppOpsManager::class.java),
                        appOpPermission,
                        packageName,
                    )
                }

                if (mode != AppOpsManager.MODE_ALLOWED) {
                    return -2
                }
            }
            return 0
        }

        @JvmStatic
        fun checkCondition(condition: Boolean, message: String, vararg args: Any?) {
            if (!condition) {
                throw AssertionError("hardAssert failed: " + String.format(message, *args))
            }
        }

        @JvmStatic
        fun checkNonNegative(i: Int, name: String) {
            // Throws IllegalArgumentException naming the argument, as in "count cannot be negative
            // but was: -1"; zero passes.
            require(i >= 0) { "$name cannot be negative but was: $i" }
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // Throws IllegalArgumentException for any radix outside IntBounds(2, 36), and the
            // message names both the radix and the bounds.
            require(IntBounds(2, 36).contains(radix)) { "radix $radix was not in valid range ${IntBounds(2, 36)}" }
        }

        @JvmStatic
        fun checkRemoveCalled(canRemove: Boolean) {
            // Throws IllegalStateException when canRemove is false.
            check(canRemove) { "no calls to next() since the last call to remove()" }
        }

        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) throw IllegalArgumentException()
        }

        @JvmStatic
        fun resetRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
            for (i in fromIndex until toIndex) {
                array[i] = null
            }
        }

        @JvmStatic
        fun recordLookupLocation(
            tracker: LookupTracker,
            from: NoLookupLocation,
            scopeOwner: PackageFragmentDescriptor,
            name: Name,
        ) {
            scopeOwner.c().b()
            name.asString()
            if (tracker !== LookupTracker.DoNothing.INSTANCE) {
                from.location
            }
        }

        @JvmStatic
        fun joinPath(names: List<String>): String {
            if (names.isEmpty()) {
                return "/"
            }

            val result = StringBuilder()
            var first = true

            for (name: String in names) {
                if (!first) {
                    result.append("/")
                }
                result.append(name)
                first = false
            }
            return result.toString()
        }

        @JvmStatic
        fun recordLookupIfNeeded(
            tracker: LookupTracker,
            from: NoLookupLocation,
            scopeOwner: ClassDescriptor,
            name: Name,
        ) {
            if (tracker === LookupTracker.DoNothing.INSTANCE) {
                return
            }
            from.location
        }

        @JvmStatic
        fun updateAdDebugEnablement(context: Context) {
            val isHomeAdEnabled = j3.a.d()
            var isAdbEnabled = false
            if (isHomeAdEnabled) {
                try {
                    if (Settings.Global.getInt(
                            context.contentResolver,
                            Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,
                            0,
                        ) != 0
                    ) {
                        isAdbEnabled = true
                    }
                } catch (e: Exception) {
                }
            }

            if (!isAdbEnabled) {
                return
            }

            // ih_2.c is read under the ih_2.b lock, and only when it is false does l2_2.j receive
            // the freshly loaded debug log.
            val loggingEnabled = synchronized(ih_2.b) {
                ih_2.c
            }

            if (!loggingEnabled) {
                l2_2.j(DebugLogLoader(context).load(), "AdDebugLogUpdater.updateEnablement")
            }
        }
    }
}
