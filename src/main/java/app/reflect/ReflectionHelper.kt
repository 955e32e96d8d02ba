package app.reflect

import app.fensatix.FensaTixHandler as CrashGuard
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectionHelper {

    // Class may not exist, so return nullable
    @JvmStatic
    fun findClass(name: String?): Class<*>? {
        // Once CrashGuard has recorded a crash for this helper, every lookup returns null without
        // trying reflection again.
        if (CrashGuard.isCrashed(ReflectionHelper::class.java)) return null
        var cls: Class<*>? = null
        try {
            cls = Class.forName(name)
        } catch (e: ClassNotFoundException) {
            // if this was an expected case, there's nothing required here:
            // the caller can just handle a null return value safely
        } catch (t: Throwable) {
            // Any other failure is recorded here, so later calls return null through the isCrashed
            // check.
            CrashGuard.recordCrash(ReflectionHelper::class.java, t)
        }
        return cls
    }

    // Method may not exist, so return nullable
    @JvmStatic
    fun findMethod(klass: Class<*>, name: String?, vararg paramtypes: Class<*>?): Method? {
        if (CrashGuard.isCrashed(ReflectionHelper::class.java)) return null
        var method: Method? = null
        try {
            // getMethod finds only public methods, inherited ones included, whose parameter types
            // match exactly.
            method = klass.getMethod(name, *paramtypes)
        } catch (e: NoSuchMethodException) {
            // if this was an expected case, there's nothing required here:
            // the caller can just handle a null return value safely
        } catch (t: Throwable) {
            CrashGuard.recordCrash(ReflectionHelper::class.java, t)
        }
        return method
    }

    // method invocation can fail, so return nullable
    @JvmStatic
    fun invokeMethod(base: Class<*>, instance: Any?, method: Method, vararg args: Any?): Any? {
        if (CrashGuard.isCrashed(ReflectionHelper::class.java)) return null
        var result: Any? = null
        try {
            // A null instance passes through for static methods; a non-null one that is not a base
            // throws ClassCastException, which is recorded below.
            val targetObject = instance?.let { base.cast(instance) }
            // A null result can mean a void method, a null return value or a swallowed failure.
            result = method.invoke(targetObject, *args)

        } catch (ignore: IllegalAccessException) {
            // if this was an expected case, there's nothing required here:
            // the caller can just handle a null return value safely
        } catch (ignore: InvocationTargetException) {
            // if this was an expected case, there's nothing required here:
            // the caller can just handle a null return value safely
        } catch (t: Throwable) {
            CrashGuard.recordCrash(ReflectionHelper::class.java, t)
        }
        return result
    }
}
