package app.diagnostics

import com.facebook.internal.instrument.InstrumentData

/**
 * Orders ANR reports by InstrumentData's own ordering, so AnrReportSender sends the first five.
 */
internal class ReportComparator : Comparator<InstrumentData> {
    override fun compare(first: InstrumentData, second: InstrumentData): Int = first.compareTo(second)
}
