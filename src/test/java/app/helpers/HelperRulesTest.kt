package app.helpers

import ie.communicorp.bellavex.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class HelperRulesTest {

    @Test
    fun nullTextCountsAsTheWordNull() {
        assertEquals(6, IndexedEvent.lengthPlus(null, 2))
        assertFalse(IndexedEvent.isNameWithSuffix(String::class.java, "Kt", null))
    }

    @Test
    fun repeatedKeysKeepTheLaterValue() {
        val map = HashMap<String?, Int>()
        LongValueEvent.putFour(1, map, "a", 2, "b", 3, "a", 4, "c")
        assertEquals(mapOf("a" to 3, "b" to 2, "c" to 4), map)
    }

    @Test
    fun immutableCopyIgnoresLaterChanges() {
        val source = hashMapOf<Any?, Any?>("k" to 1)
        val copy = LongValueEvent.immutableCopy(source)
        source["k"] = 2
        assertEquals(1, copy["k"])
    }
}
