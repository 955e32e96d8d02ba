package task

import android.app.Activity
import android.content.Context
import android.util.SparseArray
import androidx.mediarouter.media.MediaRouteProviderServiceInternals as MediaRouteProviderService
import androidx.viewpager2.widget.ViewPager2
import app.banners.BannerAdapter
import logging.DebugManager as SdkUtils
import app.state.FlagUpdater
import app.viewmodel.signup.SignUpViewModel
import background.BackgroundTask
import com.bellavex.model.user.ShuffleUser
import com.google.android.gms.internal.ads.hy
import com.google.firebase.messaging.o_2
import com.swrve.sdk.SwrveTrackingState
import com.swrve.sdk.c0_2
import com.swrve.sdk.f0_2
import com.swrve.sdk.h0_2
import com.swrve.sdk.k0_2
import com.swrve.sdk.t_2
import deferred.DeferredHandler
import events.Event
import events.EventDispatcher
import inject.OptionalValueProvider
import io.HttpFeedLoader
import provider.ValueProvider
import support.AppSettings
import support.Platform
import com.google.android.gms.tasks.TaskCompletionSource as ResultSink
import java.util.Date
import java.util.HashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient as u

class ActionTask(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val session = first as MediaRouteProviderService.b_2.a_2
                val routeId = second as String
                if (session.l.remove(routeId) != null) {
                    val route =
                        session.`this$0$`.a.e.h
                    if (route != null) {
                        MediaRouteProviderService.f(session.a,5,0, 0, session.a(route), null)
                    }
                }
                return
            }
            1 -> {
                val adapter = first as BannerAdapter
                val mViewPager = second as ViewPager2

                adapter.handler?.removeCallbacksAndMessages(null)
                if (adapter.itemCount != 0) {
                    mViewPager.currentItem =
                        (mViewPager.currentItem + 1) % adapter.itemCount
                    adapter.handler?.postDelayed(
                        ActionTask(1, adapter, mViewPager),
                        8000L
                    )
                }
            }
            2 -> {
                (first as SignUpViewModel).handleUserUpdated(second as ShuffleUser)
            }
            3 -> {
                val flag = first as Boolean
                FlagUpdater.applyFlag(second as FlagUpdater, flag)
            }
            4 -> {
                (second as com.google.android.exoplayer2.drm.b_2).b0(
                    (first as com.google.android.exoplayer2.drm.b_2.a_2).a,
                    (first as com.google.android.exoplayer2.drm.b_2.a_2).b
                )
            }
            5 -> {
                val settings = first as AppSettings
                val onConfigChanged = second as AppSettings.Listener
                val value = synchronized(settings.lock) {
                    settings.value
                }
                onConfigChanged.onValueChanged(value)
            }
            6 -> {
                val inObject = first as EventDispatcher.ListenerEntry
                val event = second as Event
                Platform.sdkLevel
                inObject.listener.onEvent(event)
            }
            7 -> {
                val provider = first as OptionalValueProvider
                val delegate = second as ValueProvider
                if (provider.delegate !== OptionalValueProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val handler: DeferredHandler?
                synchronized(provider) {
                    handler = provider.handler
                    provider.handler = null
                    provider.delegate = delegate
                }
                handler?.handle(delegate)
            }
            8 -> {
                val source = first as o_2
                val task = second as ResultSink<Any?>
                try {
                    task.setResult(source.a())
                } catch (e: Exception) {
                    task.setException(e)
                }
            }

            9 -> {
                val swrveSdk = first as t_2
                val task = second as Activity
                t_2.D0

                if (swrveSdk.L && !swrveSdk.K) {
                    synchronized(swrveSdk) {
                        if (swrveSdk.h.b() == SwrveTrackingState.STOPPED) {
                            // Make sure the SDK re-initializes
                            swrveSdk.K = false
                        }
                        val trackingStore = swrveSdk.h
                        val state = SwrveTrackingState.STARTED
                        trackingStore.f = state
                        SwrveTrackingState.saveTrackingState(trackingStore.a, state)
                        k0_2.e("SwrveSDK: trackingState is set to: %s", state)
                        swrveSdk.L = true

                        // Initialize only if the SDK was not initialized yet
                        if (!swrveSdk.K) {
                            swrveSdk.K = true
                            try {
                                val appKey =
                                    swrveSdk.h.c()

                                // Set the initialization timestamp
                                swrveSdk.M = Date()
                                swrveSdk.n = Date().time
                                swrveSdk.C = true

                                var eventThreadExecutor =
                                    Executors.newSingleThreadScheduledExecutor()
                                eventThreadExecutor.schedule(
                                    BackgroundTask(
                                        5,
                                        swrveSdk,
                                        eventThreadExecutor
                                    ),
                                    swrveSdk.j.n.d,
                                    TimeUnit.MILLISECONDS
                                ).also {
                                    swrveSdk.B = SparseArray()
                                }
                                swrveSdk.o0(task)
                                swrveSdk.s0()

                                val localContext =
                                    swrveSdk.a_7.get() as Context
                                swrveSdk.h0()

                                if (swrveSdk.v == null) {
                                    swrveSdk.v = hy(19)
                                }
                                swrveSdk.K(appKey)

                                swrveSdk.k =
                                    c0_2(swrveSdk)
                                swrveSdk.v0()
                                swrveSdk.n = Date().time + swrveSdk.m
                                swrveSdk.p0()

                                // Send a stored install referrer as a user update
                                val preferences = task.getSharedPreferences("swrve_prefs", Context.MODE_PRIVATE)
                                val referrerId = preferences.getString("swrve.referrer_id", null)
                                if (!f0_2.q(referrerId)) {
                                    val userUpdate = HashMap<String, String?>()
                                    userUpdate["swrve.referrer_id"] = referrerId
                                    k0_2.e("Received install referrer, so sending userUpdate:%s", userUpdate)
                                    swrveSdk.l(userUpdate)
                                    val editor = preferences.edit()
                                    editor.remove("swrve.referrer_id")
                                    editor.apply()
                                }

                                swrveSdk.B(swrveSdk.a_7.get() as Context)

                                val cachedAuthToken = swrveSdk.h.a()

                                swrveSdk.W(
                                    h0_2(
                                        swrveSdk,
                                        appKey,
                                        swrveSdk,
                                        cachedAuthToken
                                    )
                                )
                                if (f0_2.q(swrveSdk.i_2)) {
                                    k0_2.c("Language needed to use in-app messages")
                                    throw IllegalArgumentException("Language needed to use in-app messages")
                                }
                                if (f0_2.q(swrveSdk.j.e)) {
                                    k0_2.c("App store needed to use in-app messages")
                                    throw IllegalArgumentException("App store needed to use in-app messages")
                                }

                                swrveSdk.J(appKey)
                                swrveSdk.j.n
                                swrveSdk.F = swrveSdk.k0()
                                swrveSdk.I(appKey)

                                swrveSdk.D = preferences.getInt(
                                    "swrve_cr_flush_frequency",
                                    60000
                                )
                                swrveSdk.E = (swrveSdk
                                    .c
                                    .get() as Context).getSharedPreferences(
                                        "swrve_prefs", Context.MODE_PRIVATE
                                    ).getInt(
                                        "swrve_cr_flush_delay",
                                        5000
                                    )
                                swrveSdk.G = swrveSdk.o.b(appKey, "swrve.etag")
                                swrveSdk.V(true)
                                swrveSdk.i0()
                                k0_2.e("Init finished")
                            } catch (e: Exception) {
                                k0_2.d(e, "Swrve init failed")
                            }
                        }
                    }
                }
            }
            else -> {
                val call = first as okhttp3.Call
                val req = second as HttpFeedLoader
                val sharedClient: u =
                    HttpFeedLoader.sharedClient

                if (!call.p()) {
                    SdkUtils.logTrace(req, req.request.feedName, "Request timeout :- ${req.request.delayMillis}ms")
                    call.cancel()
                }
            }
        }
    }
}
