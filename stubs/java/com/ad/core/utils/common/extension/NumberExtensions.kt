// Stands in for the bundled ad SDK's rounding helper (com.ad.core, served by no registry).
package com.ad.core.utils.common.extension

import java.math.BigDecimal
import java.math.RoundingMode

/** Rounds half up to the given number of decimals: 53.3498 with 1 gives 53.3. */
fun Double.limitToDecimals(decimals: Int): Double =
    BigDecimal(this).setScale(decimals, RoundingMode.HALF_UP).toDouble()
