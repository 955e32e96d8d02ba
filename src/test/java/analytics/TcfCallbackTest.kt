package analytics

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.startup.FrameworkInitTask
import com.norrilor.serendipity.api.initialise.ClientConfiguration
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseTcf
import ie.communicorp.bellavex.AppTestRunner
import init.InitRequestHandler
import network.api.WebApiClient
import norrilor.store.PreferencesHolder
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import retrofit2.Response

@RunWith(AppTestRunner::class)
class TcfCallbackTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val holder = PreferencesHolder(context)
    private val callback = TcfCallback(InitRequestHandler(), context, holder, FrameworkInitTask.InitFailureCallback(
        FrameworkInitTask(holder, context, ClientConfiguration("client", "secret", "http://localhost/"))))
    private val call = WebApiClient.getInstance(holder).api.getTcfDefaults("client")

    private fun storedErrors(): List<String> {
        val db = SQLiteDatabase.openDatabase(context.getDatabasePath("norrilor_store.db").path, null, 0)
        return db.rawQuery("select payload from api_errors", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }.also { db.close() }
    }

    @Test
    fun aSuccessfulAnswerRegistersTheFrameworkAndStoresTheDefaults() {
        callback.onResponse(call, Response.success(ResponseTcf()))
        assertTrue(holder.isFrameworkRegistered())
        assertTrue(holder.prefs.contains("TCF_DEFAULTS"))
    }

    @Test
    fun anErrorAnswerOrNoAnswerKeepsTheFrameworkUnregisteredAndRecordsTheCode() {
        callback.onResponse(call, Response.error(503, "".toResponseBody()))
        callback.onFailure(call, java.io.IOException("offline"))
        assertFalse(holder.isFrameworkRegistered())
        val errors = storedErrors()
        assertEquals(2, errors.size)
        assertTrue(errors[0], errors[0].contains("503"))
        assertTrue(errors[1], errors[1].contains("499"))
    }
}
