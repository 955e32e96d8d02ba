/*
 * Uploads saved ANR reports. Report files are loaded, invalid ones are dropped, the rest are
 * sorted with ReportComparator, and at most five are sent under "anr_reports". Every loaded report
 * is cleared only when the response has no error and its "success" flag is true. The whole run is
 * skipped when FensaTixHandler marks it crashed or when data processing is restricted.
 */
package app.diagnostics

import com.facebook.GraphRequest
import app.fensatix.FensaTixHandler
import com.facebook.GraphResponse
import com.facebook.internal.Utility
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException

internal object AnrReportSender {
    private val sending = AtomicBoolean(false)

    @JvmStatic
    fun sendReports() {
        if (FensaTixHandler.isCrashed(AnrReportSender::class.java)) {
            return
        }

        try {
            // Returns before any report file is read.
            if (Utility.isDataProcessingRestricted) {
                return
            }
            // A missing directory gives an empty array, and the empty report list is still passed
            // to sendReports.
            val reportFiles = InstrumentUtility.getInstrumentReportDir()?.listFiles(t7.d_2.a)
                    ?: arrayOf<File>()
            val instrumentDataList = reportFiles.map {
                // Loading happens before validity filtering, so unreadable or invalid files never
                // reach sorting.
                InstrumentData.Builder.load(it) }.filter { it.isValid }.sortedWith(
                    ReportComparator()
            )
            val reports = JSONArray()
            // With 8 valid reports, only indices 0 to 4 of the sorted list are sent.
            for (i in 0 until minOf(instrumentDataList.size, 5)) {
                reports.put(instrumentDataList[i])
            }
            InstrumentUtility.sendReports("anr_reports", reports, object : GraphRequest.Callback {
                override fun onCompleted(response: GraphResponse) {
                    try {
                        if (null != response.error) {
                            // On an error response nothing is cleared, and the files stay on disk.
                            return
                        }
                        val success = response.jsonObject
                        if (success != null && success.getBoolean("success")) {
                            for (report in instrumentDataList) {
                                report.clear()
                            }
                        }
                    } catch (ignored: JSONException) {
                    }
                }
            })
        } catch (t: Throwable) {
            FensaTixHandler.recordCrash(AnrReportSender::class.java, t)
        }
    }
}
