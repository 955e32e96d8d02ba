package shake

import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.Sensor
import android.hardware.SensorManager
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.sqrt

/**
 * Hears the accelerometer and tells [listeners] when the device is shaken: a force above
 * [SHAKE_THRESHOLD_GRAVITY] g, at most once per [SHAKE_SLOP_MS].
 */
class ShakeDetector : SensorEventListener {

    fun interface Listener {
        fun onShake()
    }

    val listeners = CopyOnWriteArrayList<Listener>()

    private var lastShake = 0L

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = Triple(event.values[0], event.values[1], event.values[2])
        val gForce = sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH
        if (gForce > SHAKE_THRESHOLD_GRAVITY) {
            val now = System.currentTimeMillis()
            if (now - lastShake < SHAKE_SLOP_MS) return
            lastShake = now
            listeners.forEach { it.onShake() }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    companion object {
        const val SHAKE_THRESHOLD_GRAVITY = 2.7f
        const val SHAKE_SLOP_MS = 500
    }
}
