// Stands in for the bundled ad SDK's analytics endpoint records (com.obleno, served by no
// registry); their Moshi adapters are the first-commit EndpointJsonAdapter and
// EndpointDemographicJsonAdapter.
package com.obleno.core.analytics.internal.model.request

import android.os.Build
import com.ad.core.AdSDK
import com.squareup.moshi.JsonClass
import java.util.TimeZone

@JsonClass(generateAdapter = true)
internal data class Endpoint(
    val address: String?,
    val user: EndpointUser?,
    val demographic: EndpointDemographic?,
    val channelType: String = "GCM",
    val location: EndpointLocation?
)

@JsonClass(generateAdapter = true)
internal data class EndpointDemographic(
    val make: String? = Build.MANUFACTURER,
    val model: String? = Build.MODEL,
    val modelVersion: String? = Build.VERSION.SDK_INT.toString(),
    val timezone: String? = TimeZone.getDefault().id,
    val appVersion: String? = AdSDK.getApplicationVersion(),
    val platform: String? = "android",
    val platformVersion: String? = Build.VERSION.RELEASE
)
