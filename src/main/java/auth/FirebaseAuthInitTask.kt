/*
 * Starts loading the auth component as soon as a task is constructed, by submitting an
 * AuthComponentLoader to a one-thread executor owned by that task, and keeps the resulting future.
 * continueAfterInit chains an operation onto a PendingTask through an InitCallback that gets this
 * task. buildUser is a separate static helper that turns a zzew response into a zzn user. It holds
 * one zzj entry for the response itself plus one for each zzfj in its nested list, then copies
 * further response fields onto the user.
 */
package auth

import analytics.InitCallback
import android.content.Context
import com.google.android.gms.common.internal.m_2
import com.google.android.gms.internal.firebase_auth.zzew
import com.google.android.gms.internal.firebase_auth.zzfj
import com.google.firebase.auth.internal.zzj
import com.google.firebase.auth.internal.zzn
import com.google.firebase.auth.internal.zzp
import kotlin.jvm.internal.l_2
import com.google.firebase.FirebaseApp
import tasks.PendingTask
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class FirebaseAuthInitTask(context: Context, options: ApiKeyOptions): AuthTask<ApiKeyOptions>() {
    companion object {
        @JvmStatic
        fun buildUser(firebaseApp: FirebaseApp, response: zzew): zzn {
            m_2.j(firebaseApp)
            m_2.j(response)
            val list = ArrayList<zzj>()
            list.add(zzj(response))
            // A null or empty nested list leaves only the response's own entry, so the list passed
            // to zzn always has at least one element.
            val entries: List<zzfj>? = response.k.f
            if (entries != null && !entries.isEmpty()) {
                for (i in 0 until entries.size) {
                    list.add(zzj(entries[i]))
                }
            }
            val user = zzn(firebaseApp, list)
            user.n = zzp(response.o, response.n)
            user.o = response.p
            user.p = response.q
            user.A1(l_2.u0(response.r))
            return user
        }
    }

    val context: Context
    val options: ApiKeyOptions
    val initFuture: Future<AuthComponent<ApiKeyOptions>>?

    init {
        this.context = context
        this.options = options
        // initFuture is still null while buildFuture runs here, so the elvis branch always creates
        // the executor during construction; any later call returns the stored future instead.
        initFuture = buildFuture()
    }

    override fun buildFuture(): Future<AuthComponent<ApiKeyOptions>> {
        val future = initFuture
        // allowCoreThreadTimeOut lets the single core thread end after 60 idle seconds, so an idle
        // task holds no thread. The unconfigurable wrapper hides the pool settings from anyone
        // holding the service.
        return future ?: Executors.unconfigurableExecutorService(
            ThreadPoolExecutor(
                1,
                1,
                60L,
                TimeUnit.SECONDS,
                LinkedBlockingQueue(),
                Executors.defaultThreadFactory()
            )
            .apply { allowCoreThreadTimeOut(true) })
            .submit(AuthComponentLoader(context, options))
    }

    fun continueAfterInit(firebaseAuthFuture: PendingTask, operation: AuthOperation<*, *>): PendingTask {
        // The returned task is the new one from continueWith, not the one passed in.
        return firebaseAuthFuture.continueWith(InitCallback(15, this, operation))
    }

}
