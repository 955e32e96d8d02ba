package app.settings

import ie.communicorp.bellavex.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class RestrictiveEventConfigTest {

    @After
    fun clearRules() {
        RestrictiveEventConfig.restrictiveRules.clear()
    }

    @Test
    fun firstRuleMatchingEventAndParameterWins() {
        RestrictiveEventConfig.restrictiveRules.add(
            RestrictiveEventConfig.RestrictiveRule("purchase", hashMapOf("email" to "1")))
        RestrictiveEventConfig.restrictiveRules.add(
            RestrictiveEventConfig.RestrictiveRule("purchase", hashMapOf("email" to "2", "phone" to "3")))

        assertEquals("1", RestrictiveEventConfig.getRestrictiveParam("purchase", "email"))
        assertEquals("3", RestrictiveEventConfig.getRestrictiveParam("purchase", "phone"))
    }

    @Test
    fun noMatchingEventOrParameterGivesNull() {
        RestrictiveEventConfig.restrictiveRules.add(
            RestrictiveEventConfig.RestrictiveRule("purchase", hashMapOf("email" to "1")))

        assertNull(RestrictiveEventConfig.getRestrictiveParam("search", "email"))
        assertNull(RestrictiveEventConfig.getRestrictiveParam("purchase", "name"))
    }
}
