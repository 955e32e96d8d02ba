/*
 * Runs one of several unrelated jobs, chosen by the int type, on two untyped objects that each
 * case casts to the classes it expects. These jobs cover notification-click intents, Cast device
 * status updates, ad error reporting, placing a native ad's media view and icon, completing a
 * future with an id, gathering text content from a view tree, conditional user properties for
 * measurement, and filling an AtomicReference for a waiting thread. A type with no case of its
 * own, such as 2, runs notifyFailure. Cases share no state through this object. Each case only
 * reads the final fields and acts on the objects they point to.
 */
package app.dispatch;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.view.f0_2;

import com.norrilor.serendipity.internal.cvcql.action.ContainerAction;
import com.google.ads.AdRequest;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.cast.zzav;
import com.google.android.gms.common.internal.m_2;
import com.google.android.gms.internal.ads.a2_2;
import com.google.android.gms.internal.ads.aa1;
import com.google.android.gms.internal.ads.b4_2;
import com.google.android.gms.internal.ads.ba1;
import com.google.android.gms.internal.ads.bz;
import com.google.android.gms.internal.ads.c4_2;
import com.google.android.gms.internal.ads.ca1;
import com.google.android.gms.internal.ads.dz;
import com.google.android.gms.internal.ads.eb_2;
import com.google.android.gms.internal.ads.fa1;
import com.google.android.gms.internal.ads.g2_2;
import com.google.android.gms.internal.ads.gz;
import com.google.android.gms.internal.ads.h2_2;
import com.google.android.gms.internal.ads.hy;
import com.google.android.gms.internal.ads.ia1;
import com.google.android.gms.internal.ads.j4_2;
import com.google.android.gms.internal.ads.l2_2;
import com.google.android.gms.internal.ads.n4_2;
import com.google.android.gms.internal.ads.nz;
import com.google.android.gms.internal.ads.oa_2;
import com.google.android.gms.internal.ads.oz;
import com.google.android.gms.internal.ads.sh_2;
import com.google.android.gms.internal.ads.sk0;
import com.google.android.gms.internal.ads.w1_2;
import com.google.android.gms.internal.ads.ze1;
import com.google.android.gms.internal.ads.zz;
import com.google.android.gms.internal.ads.zzagx;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzkw;
import com.google.android.gms.measurement.internal.zzq;

import dg.y_2;
import dg.z_2;

import if_.f_2;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kf.q_2;

import app.util.j_2;

import sh.c2_2;
import sh.d3_2;
import sh.k3;
import sh.n3;
import sh.p1_2;
import sh.q5_2;
import sh.u4_2;
import sh.v4_2;
import sh.w5_2;

import wh.d_2;
import wh.h_2;
import wh.r_2;

public final class CallbackTask implements Runnable {
    /**
     * Selects the switch case in run. Values with no case, including 2 and any negative number,
     * fall through to notifyFailure.
     */
    public final int type;
    /**
     * Untyped payload and target. Each case casts them to the classes it expects, so a mismatch
     * between type and objects shows up as a ClassCastException when run executes, not when the
     * task is built.
     */
    public final Object payload;
    public final Object target;

    /**
     * The two constructors take the same values in opposite orders and set the same fields. The
     * int's position picks the overload: new CallbackTask(3, a, b) uses this one, and new
     * CallbackTask(a, b, 3) uses the next.
     */
    public CallbackTask(int type, Object payload, Object target) {
        this.type = type;
        this.payload = payload;
        this.target = target;
    }

    public CallbackTask(Object target, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Holds target's c monitor while reading listener d and calling it, so the callback runs under
     * that lock. With no listener set, nothing happens. The exception comes from payload's m() and
     * is passed to m_2.j before onFailure receives it.
     */
    private final void notifyFailure() {
        synchronized (((r_2) this.target).c) {
            d_2 listener = ((r_2) this.target).d;
            if (listener != null) {
                Exception exception = ((h_2) this.payload).m();
                m_2.j(exception);
                listener.onFailure(exception);
            }
        }
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // Notification click forwarded to the Serendipity SDK
                Intent intent = (Intent) payload;
                // A null intent or an intent without extras ends this case without any effect.
                if (intent != null) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        int level = nr.a_2.c;
                        // Two intent shapes are handled. Because of the else-if, an intent
                        // carrying click_action takes this branch even if it also has the
                        // serendipity and action_id keys.
                        if (extras.containsKey("click_action")) {
                            int clickAction = extras.getInt("click_action", 0);
                            // This branch acts only when the intent has a data URI. The action id
                            // defaults to an empty string, and j_2.a decides whether it is
                            // processed further.
                            if (((Intent) payload).getData() != null) {
                                String serendipityId = extras.getString("EXTRA_SERENDIPITY_ACTION_ID", "");
                                if (j_2.a(serendipityId)) {
                                    // Only click actions 235 and 236 cancel a notification. getInt
                                    // returns 0 when EXTRA_NOTIFICATION_ID is missing, so
                                    // notification id 0 is cancelled in that case.
                                    if (clickAction == 235 || clickAction == 236) {
                                        ((NotificationManager) ((Context) target).getSystemService("notification"))
                                                .cancel(extras.getInt("EXTRA_NOTIFICATION_ID"));
                                    }
                                    Pair token = z6.a_2.f(((Context) target).getApplicationContext());
                                    // Exceptions thrown inside this block are swallowed, for
                                    // example a ClassCastException if the pair does not hold a
                                    // String and a byte[]. The action id is still handed on below.
                                    // An exception from z6.a_2.f on the line above is not caught
                                    // here.
                                    try {
                                        String first = (String) token.first;
                                        new String((byte[]) token.second, StandardCharsets.UTF_8);
                                        z6.a_2.e((String) token.first, (byte[]) token.second).toString();
                                    } catch (Exception registerException) {
                                        level = nr.a_2.c;
                                    }
                                    Context context = (Context) target;
                                    // Both intent shapes use er.a_2 only while holding the shared
                                    // er.m_2.l monitor, so concurrent dispatches of either branch
                                    // are serialized.
                                    synchronized (er.m_2.l) {
                                        new er.a_2(context).k(serendipityId);
                                    }
                                }
                            }
                        } else if (extras.containsKey("serendipity") && extras.containsKey("action_id")) {
                            String token = extras.getString("action_id", "");
                            if (j_2.a(token)) {
                                Pair tokenCode = z6.a_2.f(((Context) target).getApplicationContext());
                                try {
                                    String first = (String) tokenCode.first;
                                    new String((byte[]) tokenCode.second, StandardCharsets.UTF_8);
                                    z6.a_2.e((String) tokenCode.first, (byte[]) tokenCode.second).toString();
                                } catch (Exception registerException) {
                                    level = nr.a_2.c;
                                }
                                Context context = (Context) target;
                                // Unlike the click_action branch, which passes the raw id string
                                // to k, this branch wraps the id in a ContainerAction and passes
                                // it to e.
                                ContainerAction containerAction = new ContainerAction(token);
                                synchronized (er.m_2.l) {
                                    new er.a_2(context).e(containerAction);
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 1: {
                // Applies a device status update and reports the changes to the listener
                y_2 callback = (y_2) payload;
                // payload's field a holds the stored device state and target holds the incoming
                // status. Each status field is compared with its stored copy, a differing value is
                // written back, and the matching listener method is called.
                zzab status = (zzab) target;
                z_2 device = callback.a;
                ig.b_2 logger = z_2.z;
                ApplicationMetadata metadata = status.i;
                // When ig.a_2.f returns false for the new and stored metadata, the stored copy is
                // replaced and listener.c receives the new metadata.
                boolean sameMetadata = ig.a_2.f(metadata, device.m);
                dg.a_2.c_2 listener = device.w;
                if (!sameMetadata) {
                    device.m = metadata;
                    listener.c(metadata);
                }
                double volume = status.f;
                boolean volumeChanged;
                // A NaN volume never replaces the stored one. Changes of 1e-07 or less are
                // ignored. Example: stored 0.5 and new 0.50000005 differ by 5e-8, so nothing
                // changes, while a new value of 0.51 is stored and flagged.
                if (!Double.isNaN(volume) && Math.abs(volume - device.o) > 1e-07) {
                    device.o = volume;
                    volumeChanged = true;
                } else {
                    volumeChanged = false;
                }
                boolean previousMute = device.p;
                boolean mute = status.g;
                // A mute flip sets the same flag as a volume change, so one listener.f call
                // reports either or both.
                if (mute != previousMute) {
                    device.p = mute;
                    volumeChanged = true;
                }
                Object[] volumeArgs = {volumeChanged, device.f};
                logger.a("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", volumeArgs);
                // device.f forces every listener callback on the first status update, even when
                // nothing differs. It is cleared only after all the checks.
                if (listener != null && (volumeChanged || device.f)) {
                    listener.f();
                }
                Double.isNaN(status.l);
                int previousInput = device.q;
                int activeInput = status.h;
                boolean activeInputChanged;
                if (activeInput != previousInput) {
                    device.q = activeInput;
                    activeInputChanged = true;
                } else {
                    activeInputChanged = false;
                }
                logger.a("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", activeInputChanged, device.f);
                if (listener != null && (activeInputChanged || device.f)) {
                    listener.a(device.q);
                }
                int previousStandby = device.r;
                int standbyState = status.j;
                boolean standbyChanged;
                if (standbyState != previousStandby) {
                    device.r = standbyState;
                    standbyChanged = true;
                } else {
                    standbyChanged = false;
                }
                logger.a("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", standbyChanged, device.f);
                if (listener != null && (standbyChanged || device.f)) {
                    listener.e(device.r);
                }
                zzav previousInfo = device.s;
                zzav latestInfo = status.k;
                // The zzav info is stored when it differs, but no listener is told about it.
                if (!ig.a_2.f(previousInfo, latestInfo)) {
                    device.s = latestInfo;
                }
                // Clearing the flag only here lets the input and standby checks above still see
                // the first-update state. Clearing it earlier would suppress their initial
                // callbacks.
                device.f = false;
                break;
            }
            case 3: {
                try {
                    // the remote call can raise RemoteException
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((oa_2) ((g2_2) target).c).j(l2_2.c((AdRequest.ErrorCode) payload));
                } catch (RemoteException ex) {
                    a8.a_2.x0("#007 Could not call remote method.", ex);
                }
                break;
            }
            case 4: {
                // Attaches the native ad's media view and icon image
                oz controller = (oz) payload;
                zz platform = (zz) target;
                gz container = controller.c;
                ViewGroup container3 = null;
                // The first of asset ids 1098 and 3011 that resolves to a ViewGroup becomes the
                // media container. An id whose view is not a ViewGroup is skipped. When neither
                // matches, container3 stays null and the media view is placed in a new frame on
                // the root instead.
                if (container.d() || container.b()) {
                    String[] assetIds = {"1098", "3011"};
                    for (int index = 0; index < 2; index++) {
                        View view = platform.R3(assetIds[index]);
                        if (view instanceof ViewGroup) {
                            container3 = (ViewGroup) view;
                            break;
                        }
                    }
                }
                Context viewContext = platform.m5().getContext();
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
                dz dz2 = controller.d;
                View current;
                // dz2's fields are read under dz2's own monitor, each in its own synchronized
                // block.
                synchronized (dz2) {
                    current = dz2.d;
                }
                View d2;
                if (current != null) {
                    synchronized (dz2) {
                        d2 = dz2.d;
                    }
                    zzagx adOptions = controller.i;
                    // An existing media view is reused. Layout params are applied to it only when
                    // ad options exist and no asset container was found. Otherwise its current
                    // params are kept.
                    if (adOptions != null && container3 == null) {
                        oz.c(params, adOptions.j);
                        d2.setLayoutParams(params);
                    }
                } else {
                    j4_2 q;
                    synchronized (dz2) {
                        q = dz2.c;
                    }
                    // With no existing view and no b4_2 in dz2.c, d2 stays null and no media view
                    // is attached. A b4_2 is wrapped in a new c4_2, and its content description is
                    // read from flag O1.
                    if (!(q instanceof b4_2)) {
                        d2 = null;
                    } else {
                        j4_2 stored;
                        synchronized (dz2) {
                            stored = dz2.c;
                        }
                        b4_2 b4 = (b4_2) stored;
                        if (container3 == null) {
                            oz.c(params, b4.i);
                        }
                        d2 = new c4_2(viewContext, b4, params);
                        a2_2 descriptionFlag = h2_2.O1;
                        d2.setContentDescription(ze1.j.f.a(descriptionFlag));
                    }
                }
                if (d2 != null) {
                    // The view is detached from any current parent first, because
                    // ViewGroup.addView throws IllegalStateException for a child that already has
                    // a parent.
                    if (d2.getParent() instanceof ViewGroup) {
                        ((ViewGroup) d2.getParent()).removeView(d2);
                    }
                    if (container3 != null) {
                        // The container is emptied first so that it holds only this media view.
                        container3.removeAllViews();
                        container3.addView(d2);
                    } else {
                        // The fallback wraps the view in an f_2 sized -1 by -1 (MATCH_PARENT). If
                        // R1 returns null the frame is never attached, but v6 below is still
                        // called with the view.
                        f_2 frame = new f_2(platform.m5().getContext());
                        frame.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                        frame.addView(d2);
                        ViewGroup root = platform.R1();
                        if (root != null) {
                            root.addView(frame);
                        }
                    }
                    platform.v6(platform.N(), d2);
                }
                // Finds the icon container: the first name in nz.o whose view is a ViewGroup wins,
                // and viewGroup stays null when none matches.
                List assetNames = nz.o;
                int size = assetNames.size();
                ViewGroup viewGroup = null;
                for (int index = 0; index < size; index++) {
                    View view = platform.R3((String) assetNames.get(index));
                    if (view instanceof ViewGroup) {
                        viewGroup = (ViewGroup) view;
                        break;
                    }
                }
                // The eb_2 task goes to controller.h's executor whether or not an icon container
                // was found, and before the icon is drawn below.
                eb_2 task = new eb_2(controller, viewGroup, 4);
                controller.h.execute(task);
                if (viewGroup != null) {
                    // When controller.b accepts the container, icon handling is passed to an hy
                    // task on dz2.c(), if present. Otherwise the container is cleared and the icon
                    // drawable is drawn here.
                    if (controller.b(viewGroup)) {
                        if (dz2.c() != null) {
                            dz2.c().r0(new hy(11, platform, viewGroup, 0));
                        }
                    } else {
                        viewGroup.removeAllViews();
                        View rootView = platform.m5();
                        Context imageContext = null;
                        if (rootView != null) {
                            imageContext = rootView.getContext();
                        }
                        // A null root view or context skips the icon, leaving the container empty.
                        if (imageContext != null) {
                            bz holder = controller.j;
                            n4_2 element;
                            synchronized (holder) {
                                element = holder.a;
                            }
                            if (element != null) {
                                ah.a_2 imageWrapper;
                                try {
                                    // the remote call can raise RemoteException
                                    if (false) {
                                        throw (RemoteException) null;
                                    }
                                    imageWrapper = element.d();
                                    // A null image wrapper or a RemoteException returns from run.
                                    // This has the same effect as break, because this is the last
                                    // step of the case.
                                    if (imageWrapper == null) {
                                        return;
                                    }
                                } catch (RemoteException remoteException) {
                                    return;
                                }
                                Drawable drawable = (Drawable) ah.b_2.x3(imageWrapper);
                                if (drawable != null) {
                                    ImageView imageView = new ImageView(imageContext);
                                    imageView.setImageDrawable(drawable);
                                    ah.a_2 scaleWrapper = platform.R();
                                    ImageView.ScaleType scaleType;
                                    // The platform's scale type is used only when R returns a
                                    // wrapper and flag H3 is true. Every other combination uses
                                    // CENTER_INSIDE.
                                    if (scaleWrapper != null) {
                                        w1_2 scaleFlag = h2_2.H3;
                                        if (ze1.j.f.a(scaleFlag).booleanValue()) {
                                            scaleType = (ImageView.ScaleType) ah.b_2.x3(scaleWrapper);
                                        } else {
                                            scaleType = ImageView.ScaleType.CENTER_INSIDE;
                                        }
                                    } else {
                                        scaleType = ImageView.ScaleType.CENTER_INSIDE;
                                    }
                                    imageView.setScaleType(scaleType);
                                    imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                                    viewGroup.addView(imageView);
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 5: {
                sh_2 future = (sh_2) target;
                String id = q_2.z.g.f().N().e;
                // TextUtils.isEmpty is true for null as well as for an empty string. In both cases
                // the future is completed through b with a plain Exception instead of through a
                // with the id.
                if (!TextUtils.isEmpty(id)) {
                    future.a(id);
                } else {
                    future.b(new Exception());
                }
                break;
            }
            case 6: {
                sk0 source = (sk0) payload;
                String item = (String) target;
                // Hands the target string to the d method of the payload's b field.
                source.b.d(item);
                break;
            }
            case 7: {
                // Collects the text content of the view tree
                ia1 fetcher = (ia1) target;
                View rootView = (View) payload;
                try {
                    // Snapshot object built from eight of the fetcher's fields. The view walk
                    // below fills it.
                    aa1 content = new aa1(fetcher.g, fetcher.h, fetcher.i, fetcher.j, fetcher.k, fetcher.l,
                            fetcher.m, fetcher.p);
                    fa1 tracker = q_2.z.f;
                    Context context = null;
                    // The context is read under tracker.a's lock. A null context, or an empty
                    // fetcher.n, skips the tag check and always walks the view.
                    synchronized (tracker.a) {
                        ca1 current = tracker.b;
                        if (current != null) {
                            context = current.c;
                        }
                    }
                    if (context != null && !TextUtils.isEmpty(fetcher.n)) {
                        Resources resources = context.getResources();
                        a2_2 tagFlag = h2_2.N;
                        // The tag key is the resource id named by flag N in the app's package. A
                        // root view whose tag equals fetcher.n is skipped. A tag that is not a
                        // String throws ClassCastException, which the catch below logs.
                        String tag = (String) rootView.getTag(resources.getIdentifier(ze1.j.f.a(tagFlag), "id",
                                context.getPackageName()));
                        if (tag != null && tag.equals(fetcher.n)) {
                            return;
                        }
                    }
                    // fetcher.a walks the view tree into content and returns two counts.
                    // content.a() is then called on the filled snapshot before the counts are
                    // checked.
                    f0_2 counts = fetcher.a(rootView, content);
                    content.a();
                    // Nothing is queued when both counts are 0, or when counts.b and content.k are
                    // both 0. When counts.b is 0 but content.k is not, the snapshot is queued only
                    // if no equal one is already in queue.c. Example: a=3, b=0, k=5 is queued
                    // once, while a=0, b=2 is queued every time.
                    if (counts.a != 0 || counts.b != 0) {
                        int second = counts.b;
                        if (second != 0 || content.k != 0) {
                            if (second == 0) {
                                ba1 queue = fetcher.e;
                                boolean queued = false;
                                // The duplicate check runs under queue.b's lock, but the lock is
                                // released before b adds the snapshot.
                                synchronized (queue.b) {
                                    if (((List) queue.c).contains(content)) {
                                        queued = true;
                                    }
                                }
                                if (queued) {
                                    return;
                                }
                            }
                            fetcher.e.b(content);
                        }
                    }
                } catch (Exception ex2) {
                    // Any exception from the walk is logged under this label and swallowed, so run
                    // returns normally.
                    q_2.z.g.d("ContentFetchTask.fetchContent", ex2);
                }
                break;
            }
            case 8: {
                k3 worker = (k3) target;
                // worker.a.c() is called before the property is read.
                worker.a.c();
                zzac conditional = (zzac) payload;
                // The branch is chosen by whether conditional.h.r1() is null: null goes to
                // service.m, anything else to service.p. Both pass the app id through m_2.j and
                // act only when y finds app info for it.
                if (conditional.h.r1() == null) {
                    q5_2 service = worker.a;
                    String appId = conditional.f;
                    m_2.j(appId);
                    zzq appInfo = service.y(appId);
                    if (appInfo != null) {
                        service.m(conditional, appInfo);
                    }
                } else {
                    q5_2 service = worker.a;
                    String appId = conditional.f;
                    m_2.j(appId);
                    zzq appInfo = service.y(appId);
                    if (appInfo != null) {
                        service.p(conditional, appInfo);
                    }
                }
                break;
            }
            case 9: {
                // Stores a conditional user property from its bundle
                sh.c4_2 service = (sh.c4_2) target;
                Bundle bundle = (Bundle) payload;
                // e() and f() run on the service before the bundle is read. name and origin are
                // then passed to m_2.g and value to m_2.j, even when measurement turns out to be
                // disabled.
                service.e();
                service.f();
                m_2.j(bundle);
                String name = bundle.getString("name");
                String origin = bundle.getString("origin");
                m_2.g(name);
                m_2.g(origin);
                m_2.j(bundle.get("value"));
                n3 host = service.a;
                d3_2 measurement = (d3_2) host;
                // With measurement disabled, only a log line is written and no property is stored.
                if (!measurement.c()) {
                    c2_2 log = measurement.j;
                    d3_2.h(log);
                    log.o.a("Conditional property not set since app measurement is disabled");
                } else {
                    // Missing timestamp or long keys read as 0, which is Bundle.getLong's default.
                    zzkw property = new zzkw(bundle.getLong("triggered_timestamp"), bundle.get("value"), name, origin);
                    zzaw triggeredEvent;
                    zzaw timedOutEvent;
                    zzaw expiredEvent;
                    // Each of the three events is built by n0 from its name and params bundle. An
                    // IllegalArgumentException from any of them abandons the whole property, and
                    // nothing is stored.
                    try {
                        w5_2 utils = ((d3_2) host).m;
                        d3_2.f(utils);
                        bundle.getString("app_id");
                        triggeredEvent = utils.n0(bundle.getString("triggered_event_name"),
                                bundle.getBundle("triggered_event_params"), origin, 0L, true);
                        w5_2 timedOutUtils = ((d3_2) host).m;
                        d3_2.f(timedOutUtils);
                        bundle.getString("app_id");
                        timedOutEvent = timedOutUtils.n0(bundle.getString("timed_out_event_name"),
                                bundle.getBundle("timed_out_event_params"), origin, 0L, true);
                        w5_2 expiredUtils = ((d3_2) host).m;
                        d3_2.f(expiredUtils);
                        bundle.getString("app_id");
                        expiredEvent = expiredUtils.n0(bundle.getString("expired_event_name"),
                                bundle.getBundle("expired_event_params"), origin, 0L, true);
                    } catch (IllegalArgumentException ex) {
                        return;
                    }
                    // Assembles the conditional property from the bundle and the three events and
                    // hands it to measurement.r().l.
                    zzac conditional = new zzac(bundle.getString("app_id"), origin, property,
                            bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"),
                            timedOutEvent, bundle.getLong("trigger_timeout"), triggeredEvent,
                            bundle.getLong("time_to_live"), expiredEvent);
                    measurement.r().l(conditional);
                }
                break;
            }
            case 10: {
                // The reference's monitor must be held for notify. The finally block makes sure a
                // thread waiting on the reference is woken even if the lookup throws, in which
                // case the reference keeps its previous value. notify wakes only one waiter.
                synchronized ((AtomicReference) payload) {
                    try {
                        AtomicReference reference = (AtomicReference) payload;
                        sh.c4_2 service = (sh.c4_2) target;
                        reference.set(((d3_2) service.a).h.g(((d3_2) service.a).n().l(), p1_2.N));
                    } finally {
                        ((AtomicReference) payload).notify();
                    }
                }
                break;
            }
            case 11: {
                // Passes target's d field and the ComponentName to the static v4_2.u.
                v4_2.u(((u4_2) target).d, (ComponentName) payload);
                break;
            }
            default:
                // Reached for type 2 and for every value without a case.
                this.notifyFailure();
                break;
        }
    }
}
