/*
 * Base for activities that must never trigger BaseActivity2's Core restart.
 */
package app.base2

import android.os.Bundle

abstract class CorelessActivity : BaseActivity2() {

    final override fun needsCoreRestart(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
