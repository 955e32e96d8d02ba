/*
 * Keeps the signed-in user in app-private files, one per uid, stored with Java object
 * serialization. Each read and each write starts its own thread, and both pass through one
 * synchronized method, so only one runs at a time on a manager. A successful write notifies every
 * monitoring listener, while a read answers only the listener it was given. If readUser finds no
 * readable local copy, it asks the API for a token and then loads the user feed over the network;
 * that load writes a fetched user back to the file.
 */
package com.bellavex.model.database

import android.content.Context
import android.util.Log
import account.ShuffleUserBase
import app.account.UserEventListener
import session.AppSession
import java.util.function.Consumer
import app.database.UserDatabase
import feedcore.FeedConfig
import feedcore.FeedResult
import logging.DebugManager as SdkUtils
import com.bellavex.model.api.Api
import com.bellavex.model.user.ShuffleUser
import com.bellavex.model.user.User
import com.bellavex.model.user.UserFeed
import com.renvolia.framework.base.feed.LoadingStrategy
import io.FeedRequest
import io.HttpFeedLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.concurrent.CopyOnWriteArrayList

class DatabaseManager : UserDatabase {
    /**
     * Monitoring listeners. Write threads walk this list while other threads may add or remove
     * entries, which the copy-on-write list allows.
     */
    private val callbacks = CopyOnWriteArrayList<UserEventListener>()

    /**
     * The signed-in user as last read or written; setting it writes the user to the store.
     */
    var user: ShuffleUser? = null
        set(value) {
            field = value
            // A null value clears the field but writes nothing, since writeUser returns early on
            // null.
            writeUser(value)
        }

    /**
     * The uid is only checked for null. Listeners are not kept per uid, so a registered listener
     * hears writes for any user.
     */
    override fun monitorUser(uid: String?, callback: UserEventListener) {
        if (uid == null) return

        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    override fun stopMonitoringUser(uid: String?, callback: UserEventListener) {
        if (uid == null) return

        callbacks.remove(callback)
    }

    override fun readUser(uid: String, callback: UserEventListener?) {
        SdkUtils.logDebug(this, "AFB:- read user from DB")
        // The inner listener and the caller's callback both run on the new read thread.
        readFromFile(getDBFileName(uid), object : UserEventListener {
            override fun onCancelled() {
                SdkUtils.logDebug(this, "AFB:- Could not find local copy attempting to fetch from API")
                // The read reports onCancelled for a missing file, a wrong stored type or any read
                // error. A null or empty token in the pair's second value ends the attempt with
                // onCancelled.
                Api.getUserToken(uid) { pair ->
                    if (pair.second.isNullOrEmpty()) {
                        SdkUtils.logDebug(this, "AFB:- Could not retrieve user details from API")
                        callback?.onCancelled()
                    } else {
                        refreshUserFromAPI({
                            // deliverUser turns a null user from the feed into onCancelled.
                            deliverUser(callback, it)
                        })
                    }
                }
            }

            override fun onDataChange(user: ShuffleUserBase) {
                SdkUtils.logDebug(this, "AFB:- user details retrieved from DB")
                callback?.onDataChange(user)
            }
        })
    }

    /**
     * Adapts a Consumer to the three-argument form and passes it only the user.
     */
    fun refreshUserFromAPI(callback: Consumer<in ShuffleUser?>) = refreshUserFromAPI { _, user, _ -> callback.accept(user) }

    /**
     * As above, handing on with the user the feed result and, when no user came, the error (the
     * feed's own, else one saying the user feed didn't load).
     */
    fun refreshUserFromAPI(callback: (FeedResult<ShuffleUser>?, ShuffleUser?, Throwable?) -> Unit) {
        val userFeedUrl = Api.getUserFeedUrl()
        if (userFeedUrl.isNullOrEmpty()) {
            // With no feed URL, the callback runs once with this error and no network request is
            // made.
            callback(null, null, IllegalStateException("Problem loading UserFeed"))
        } else {
            val feedRequest = FeedRequest("UserFeed", userFeedUrl, headerBuilder = Api.getHeader())
            val feedLoader = HttpFeedLoader(feedRequest)
            val user = UserFeed(
                FeedConfig(
                    loadingStrategy = LoadingStrategy.NETWORK_ONLY,
                    loader = feedLoader
                )
            )
            // consumeEach runs the block once for each result the feed emits, so the callback and
            // the file write can happen more than once.
            CoroutineScope(Dispatchers.Main).launch {
                user.startFeedAsync(this).consumeEach { result ->
                    val refreshedUser = if (result.success == true) {
                        SdkUtils.logFine(this, " UserFeed loaded successfully")
                        (result.data as ShuffleUser?)
                            .also { writeUser(it) }
                    } else {
                        val c = result.error
                        if (c != null) {
                            SdkUtils.logWarning(c, c, "Problem loading UserFeed")
                        } else {
                            SdkUtils.logTrace(this, "Problem loading  UserFeed")
                        }
                        null
                    }
                    // Runs on success and failure alike, before the callback.
                    User.refreshFeeds()
                    // The error is always null when a user came back, even if the result carried
                    // one.
                    callback(result, refreshedUser, if (refreshedUser == null) result.error ?: IllegalStateException("Problem loading UserFeed") else null)
                }
            }
        }
    }

    override fun writeUser(user: ShuffleUserBase?) {
        if (user == null) return

        SdkUtils.logDebug(this, "AFB:- write user to DB")
        val uid = user.uid
        writeToFile(getDBFileName(uid), user)
    }

    fun deleteUser(uid: String) {
        SdkUtils.logDebug(this, "AFB:- delete user from  DB")
        // This runs on the caller's thread and outside the lock that reads and writes take. Its
        // result is only logged, and a missing file logs false.
        val file = File(AppSession.getContext().filesDir, getDBFileName(uid))
        val isSuccess = if (file.exists()) {
            file.delete() //does not throw an exception if it fails silently returns false
        } else {
            false
        }
        SdkUtils.logDebug(this, "AFB:- delete user success = $isSuccess")
    }

    private fun writeToFile(fileName: String, data: ShuffleUserBase) {
        // Pending writes each wait for the lock on their own thread, so they finish in the order
        // they get it. That may differ from the order of the calls.
        Thread { runWriteToFile(fileName, data) }.start()
    }

    private fun readFromFile(fileName: String, callback: UserEventListener) {
        Thread { runReadFromFile(fileName, callback) }.start()
    }

    /**
     * The lock is on this instance, so a read never sees a write that is only half done by the
     * same manager.
     */
    @Synchronized
    private fun readWriteToFile(fileName: String, data: ShuffleUserBase?, callback: UserEventListener?, write: Boolean) {
        if (write) {
            writeToStorage(fileName, data)
        } else {
            readFromStorage(fileName, callback)
        }
    }

    private fun readFromStorage(fileName: String, callback: UserEventListener?) {
        try {
            val fileInputStream: FileInputStream = AppSession.getContext().openFileInput(fileName)
            fileInputStream.use {
                ObjectInputStream(fileInputStream).use { objectInputStream ->
                    val readObject = objectInputStream.readObject()
                    // Any exception thrown here, including one from the callback's onDataChange,
                    // is caught below and also sends that callback onCancelled.
                    val afbUser = readObject as ShuffleUser
                    callback?.onDataChange(afbUser)
                }
            }
        } catch (e: FileNotFoundException) {
            SdkUtils.logVerbose(this, "AFB:- DB read Error" + Log.getStackTraceString(e))
            callback?.onCancelled()
        } catch (e: IOException) {
            SdkUtils.logVerbose(this, "AFB:- DB read Error" + Log.getStackTraceString(e))
            callback?.onCancelled()
        } catch (e: ClassCastException) {
            SdkUtils.logVerbose(this, "AFB:- DB read Error" + Log.getStackTraceString(e))
            callback?.onCancelled()
        } catch (e: ClassNotFoundException) {
            SdkUtils.logVerbose(this, "AFB:- DB read Error" + Log.getStackTraceString(e))
            callback?.onCancelled()
        } catch (e: Exception) {
            SdkUtils.logVerbose(this, "AFB:- DB read Error" + Log.getStackTraceString(e))
            callback?.onCancelled()
        }
    }

    private fun writeToStorage(fileName: String, data: ShuffleUserBase?) {
        try {
            // MODE_PRIVATE replaces any earlier file for this uid.
            val fileOutputStream: FileOutputStream = AppSession.getContext().openFileOutput(fileName, Context.MODE_PRIVATE)
            fileOutputStream.use {
                ObjectOutputStream(fileOutputStream).use { objectOutputStream ->
                    objectOutputStream.writeObject(data)
                }
            }
            // Listeners are told only after both streams have closed. The thread that wrote is not
            // told separately.
            onDataChange(data)
        } catch (e: FileNotFoundException) {
            SdkUtils.logVerbose(this, "AFB:- DB write Error" + Log.getStackTraceString(e))
            // A failed write sends onCancelled to every monitoring listener.
            onCancelled()
        } catch (e: IOException) {
            SdkUtils.logVerbose(this, "AFB:- DB write Error" + Log.getStackTraceString(e))
            onCancelled()
        }
    }

    private fun onDataChange(data: ShuffleUserBase?) {
        for (afbChangeEvent in callbacks) {
            // A null user notifies no listener.
            data?.let { afbChangeEvent.onDataChange(it) }
        }
    }

    private fun onCancelled() {
        for (afbCancelledEvent in callbacks) {
            afbCancelledEvent.onCancelled()
        }
    }

    private fun runWriteToFile(fileName: String, data: ShuffleUserBase) {
        readWriteToFile(fileName, data, null, true)
    }

    private fun runReadFromFile(fileName: String, callback: UserEventListener) {
        readWriteToFile(fileName, null, callback, false)
    }

    private fun getDBFileName(uid: String?): String {
        // For example, uid "abc" gives the file name "shuffle_user_db_abc".
        return DB_FILE_NAME + uid
    }

    companion object {
        private const val DB_FILE_NAME = "shuffle_user_db_"

        /**
         * A null user becomes onCancelled, and any other user becomes onDataChange. A null
         * callback makes this do nothing.
         */
        internal fun deliverUser(callback: UserEventListener?, user: ShuffleUser?) {
            if (user == null) {
                callback?.onCancelled()
            } else {
                callback?.onDataChange(user)
            }
        }

        /**
         * What readFromFile's thread runs (a read of the stored user), for callers outside the class.
         */
        @JvmStatic
        fun runReadFromFile(manager: DatabaseManager, fileName: String, callback: UserEventListener) {
            // This runs on the caller's thread, not a new one, so the caller waits for the lock
            // and the file read.
            manager.runReadFromFile(fileName, callback)
        }
    }
}
