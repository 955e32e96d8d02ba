/*
 * Retrofit converter factory for String and the eight primitive types, each matched in both its
 * primitive and boxed Class form. Every accepted request body type shares
 * PrimitiveToStringConverter.INSTANCE, while each response type has its own converter. Any other
 * type gets null, which tells Retrofit to ask the next registered factory.
 */
package retrofit.primitive

import com.swrve.sdk.v0_2
import java.lang.reflect.Type
import kotlin.jvm.internal.l_2
import launcher.CoroutineLauncher
import numbers.IntegerParsers
import okhttp3.ResponseBody
import parsing.NumberParsers
import retrofit2.Converter
import retrofit2.Retrofit

class PrimitiveConverterFactory : Converter.Factory() {
    override fun requestBodyConverter(
            type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit
    ): Converter<*, okhttp3.RequestBody>? {
        // Both forms are listed because Retrofit passes the declared Type: a non-null Kotlin Int
        // parameter arrives as int, while Call<Int> gives java.lang.Integer. String has a single
        // Class.
        if (type == String::class.java
        || type == Boolean::class.java || type == Boolean::class.javaObjectType
        || type == Byte::class.java || type == Byte::class.javaObjectType
        || type == Char::class.java || type == Char::class.javaObjectType
        || type == Double::class.java || type == Double::class.javaObjectType
        || type == Float::class.java || type == Float::class.javaObjectType
        || type == Int::class.java || type == Int::class.javaObjectType
        || type == Long::class.java || type == Long::class.javaObjectType
        || type == Short::class.java || type == Short::class.javaObjectType)
        {
            return PrimitiveToStringConverter.INSTANCE
        }
        return null
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Each type matches only its own Class objects, so the order of these checks does not
        // change which converter is chosen.
        if (type == String::class.java) {
            return kotlin.jvm.internal.f_2.p
        }
        if (type == Boolean::class.java || type == Boolean::class.javaObjectType) {
            return BooleanConverter.INSTANCE
        }
        if (type == Byte::class.java || type == Byte::class.javaObjectType) {
            return l_2.o
        }
        if (type == Char::class.java || type == Char::class.javaObjectType) {
            return CharacterConverter.INSTANCE
        }
        if (type == Double::class.java || type == Double::class.javaObjectType) {
            return NumberParsers.doubleConverter
        }
        if (type == Float::class.java || type == Float::class.javaObjectType) {
            return androidx.car.app.utils.a_2.w
        }
        if (type == Int::class.java || type == Int::class.javaObjectType) {
            return IntegerParsers.intConverter
        }
        if (type == Long::class.java || type == Long::class.javaObjectType) {
            return CoroutineLauncher.longConverter
        }
        if (type == Short::class.java || type == Short::class.javaObjectType) {
            return v0_2.u
        }
        // A data class or a List, for example, matches none of the checks and falls through to the
        // next factory.
        return null
    }

}
