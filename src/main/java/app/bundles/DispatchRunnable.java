/*
 * Holds a target and a kind, and run() casts the target to the type that kind expects before
 * acting on it. Kind 1 flushes an EventCollector, and kind 2 calls b(false) on an installations
 * a_2. Kind 3 decides whether an SDK instance should start tracking and records the decision. Any
 * other kind passes the target to xb_2.t. A target that does not match its kind throws
 * ClassCastException.
 */
package app.bundles;

import config.InitConfig;
import events.EventCollector;

import com.swrve.sdk.SwrveInitMode;
import com.swrve.sdk.SwrveTrackingState;
import com.swrve.sdk.i0_2;
import com.swrve.sdk.k0_2;
import com.swrve.sdk.q0_2;

import io.didomi.sdk.view.mobile.DidomiToggle;
import io.didomi.sdk.xb_2;

import java.util.Collections;

/**
 * A runnable to dispatch events to listeners.
 */
public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
      this.kind = kind;
      this.target = target;

    }

  @Override
  public final void run() {
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
          case 0:
              EmptyDatabase emptyDatabase = (EmptyDatabase) target;
              emptyDatabase.getClass();

              Collections.emptyList();

              throw null;
          case 1:

               ((EventCollector) target).flush();
              break;
          case 2:
              com.google.firebase.installations.a_2 fid = (com.google.firebase.installations.a_2) target;

              Object fidPromiseLock = com.google.firebase.installations.a_2.m;

              fid.b(false);
              break;
          case 3:
              i0_2 e = (i0_2) target;
              e.h.e();
              e.h.d();
              // When the state is STOPPED, the run only logs a message and starts nothing.
              if (e.h.b() == SwrveTrackingState.STOPPED) {
                  k0_2.e("SwrveSDK is currently in stopped state and will not start until an api is called.");
              } else {
                  InitConfig m = e.j;
                  // Starting needs autoStart set, together with either AUTO mode, or MANAGED mode
                  // with a userId already saved in the preferences.
                  if ((m.initMode == SwrveInitMode.AUTO && m.autoStart) || (e.j.initMode == SwrveInitMode.MANAGED && e.j.autoStart && e.h.a.getSharedPreferences("swrve_prefs", 0).getString("userId", null) != null)) {
                      String c = e.h.c();
                      // commit() writes the current user id synchronously before the tracking
                      // state is checked again.
                      e.h.a.getSharedPreferences("swrve_prefs", 0).edit().putString("userId", c).commit();
                      // Only UNKNOWN is promoted to STARTED, both in memory and in saved storage.
                      // Any other state is kept.
                      if (e.h.b() == SwrveTrackingState.UNKNOWN) {
                          q0_2 h1 = e.h;
                          SwrveTrackingState state = SwrveTrackingState.STARTED;
                          h1.f = state;
                          SwrveTrackingState.saveTrackingState(h1.a, state);
                          k0_2.e("SwrveSDK: trackingState is set to: %s", state);
                      }
                      // L is set whenever the start conditions hold, whether or not the tracking
                      // state changed.
                      e.L = true;
                  }
              }

              break;
          default:
              xb_2.t((DidomiToggle) target);

      }

  }
}
