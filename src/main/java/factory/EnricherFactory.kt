package factory

import com.google.android.gms.internal.ads.mn_2

/**
 * A cancellation token source: [source] is its token (an mn_2, a CancellationToken), cancelled by
 * the token's zza_3. [kind] is the number the caller made it under (22).
 */
class EnricherFactory(val kind: Int) {
    val source: Any? = mn_2(null, kind)
}
