package app.diagnostics

import com.facebook.GraphRequest
import com.facebook.internal.instrument.InstrumentData
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException

internal object AnrReportSender {
    private val sending = AtomicBoolean(false)

    @JvmStatic
    fun sendReports() {
        if (w7.a_2.b(AnrReportSender::class.java)) {
            return
        }

        try {
            if (r7.d0_2.x()) {
                return
            }
            // A missing directory gives an empty array, and the empty report list is still passed
            // to rj.g_2.f.
            val reportFiles = rj.g_2.b()?.listFiles(t7.d_2.a)
                    ?: arrayOf<File>()
            val instrumentDataList = reportFiles.map {
                InstrumentData(it) }.filter { it.a() }.sortedWith(
                    ReportComparator()
            )
            val reports = JSONArray()
            // At most five reports are sent, taken in ReportComparator order.
            for (i in 0 until minOf(instrumentDataList.size, 5)) {
                reports.put(instrumentDataList[i])
            }
            rj.g_2.f("anr_reports", reports, object : GraphRequest.b_2 {
                override fun b(response: b7.s_2) {
                    try {
                        // A response error, a missing or false success flag, or a malformed body
                        // leaves every report file in place.
                        if (null != response.d) {
                            return
                        }
                        val success = response.a
                        if (success != null && success.getBoolean("success")) {
                            for (report in instrumentDataList) {
                                rj.g_2.a(report.a)
                            }
                        }
                    } catch (ignored: JSONException) {
                    }
                }
            })
        } catch (t: Throwable) {
            w7.a_2.a(AnrReportSender::class.java, t)
        }
    }
}
