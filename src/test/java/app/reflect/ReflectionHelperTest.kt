package app.reflect

import ie.communicorp.bellavex.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ReflectionHelperTest {

    @Test
    fun missingClassesAndMethodsGiveNull() {
        assertNull(ReflectionHelper.findClass("no.such.Clazz"))
        assertNull(ReflectionHelper.findMethod(String::class.java, "noSuchMethod"))
    }

    @Test
    fun foundMethodsAreInvokedOnTheCastInstance() {
        val method = ReflectionHelper.findMethod(String::class.java, "length")!!
        assertEquals(5, ReflectionHelper.invokeMethod(String::class.java, "hello", method))
    }
}
