/*
 * Supplies an ExoMediaDrm for a DRM scheme UUID, falling back to a do-nothing DRM whenever the
 * framework one cannot be built. It doubles as a listener event whose invoke only casts its
 * argument. The companion object holds stateless helpers for a linear range mapping, for inflating
 * a data binding with null checks, and for assorted string concatenation. No instance state
 * exists.
 */
package app.drm

import android.media.UnsupportedSchemeException
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.helpers.MediaSourceEventListener
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.drm.DummyExoMediaDrm
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import java.util.UUID
import kotlin.jvm.internal.Intrinsics

class DrmProvider() : ListenerSet.Event<Any>, ExoMediaDrm.Provider {

    /**
     * Both arguments are discarded.
     */
    constructor(eventInfo: MediaSourceEventListener.EventInfo, value: Float) : this()

    companion object {
        @JvmStatic
        fun mapRange(x: Float, oldMin: Float, scale: Float, newMin: Float): Float {
            // This is a linear remap: (5, 2, 10, 100) gives (5 - 2) * 10 + 100 = 130.
            return (x - oldMin) * scale + newMin
        }

        @JvmStatic
        fun <T : ViewDataBinding> inflateBinding(
            parent: LayoutInflater?,
            id: String,
            main: LayoutInflater,
            layoutId: Int,
            root: ViewGroup?,
            flag: Boolean,
            comp: DataBindingComponent?,
            tag: String
        ): T {
            // Only parent is null-checked, with id as the reported parameter name; the inflation
            // itself uses main. A null binding fails at the next check, with tag as the expression
            // text.
            Intrinsics.checkNotNullParameter(parent, id)
            val binding = DataBindingUtil.inflate<T>(main, layoutId, root, flag, comp)
            Intrinsics.checkNotNullExpressionValue(binding, tag)
            return binding
        }

        @JvmStatic
        fun concatWithCapacity(initialCap: Int, prefix: String, name: String): String {
            // Only prefix ends up in the result. name is just the text used by the null check, and
            // initialCap only presizes the builder.
            val result = StringBuilder(initialCap).append(prefix).toString()
            Intrinsics.checkNotNullExpressionValue(result, name)
            return result
        }

        @JvmStatic
        fun concatMixed(a: String, b: Int, c: String, d: Int): String {
            // ("w", 3, "x", 4) gives "w3x4".
            return StringBuilder(a).append(b).append(c).append(d).toString()
        }

        @JvmStatic
        fun concat2(left: String, right: String): String = left + right

        @JvmStatic
        fun concat3(a: String, b: String, c: String): String = a + b + c

        @JvmStatic
        fun appendIntChar(
            builder: StringBuilder,
            value: Int,
            char: Char
        ): String {
            builder.append(value)
            builder.append(char)
            // Mutates the caller's builder and returns its entire content.
            return builder.toString()
        }

        @JvmStatic
        fun appendThreeStrings(
            builder: StringBuilder,
            a: String,
            b: String,
            c: String
        ): String {
            builder.append(a)
            builder.append(b)
            builder.append(c)
            return builder.toString()
        }

        @JvmStatic
        fun startBuilder(initial: String): StringBuilder = StringBuilder().append(initial)

        @JvmStatic
        fun concat3Builder(
            prefix: String,
            first: String,
            second: String
        ): String {
            return StringBuilder(prefix).append(first).append(second).toString()
        }
    }

    override fun invoke(o: Any) {
        (o as MediaSourceEventListener).javaClass
    }

    // Creates the platform DRM for the scheme, or a placeholder DRM if it cannot be created
    override fun acquireExoMediaDrm(uuid: UUID): ExoMediaDrm {
        try {
            // The inner try turns an unsupported scheme and any other creation failure into
            // UnsupportedDrmException with distinct reasons. The outer catch replaces either with
            // DummyExoMediaDrm, so no UnsupportedDrmException escapes this method.
            try {
                return FrameworkMediaDrm.newInstance(uuid)
            } catch (exc1: UnsupportedSchemeException) {
                throw UnsupportedDrmException(
                    UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME,
                    exc1
                )
            } catch (exc2: Exception) {
                throw UnsupportedDrmException(
                    UnsupportedDrmException.REASON_INSTANTIATION_ERROR,
                    exc2
                )
            }
        } catch (e: UnsupportedDrmException) {
            val capacity = uuid.toString().length + 53
            StringBuilder(capacity)
            return DummyExoMediaDrm()
        }
    }
}
