package com.renvolia.framework.utils.dynamichost

import android.content.Context
import org.robolectric.RuntimeEnvironment
import ie.communicorp.bellavex.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import javax.xml.parsers.DocumentBuilderFactory

@RunWith(AppTestRunner::class)
class DynamicHostManagerTest {

    @Before
    fun storeHosts() {
        val context = RuntimeEnvironment.getApplication()
        DynamicHostManager.preferences = context.getSharedPreferences("dynamic_hosts_test", Context.MODE_PRIVATE)
        val xml = """<hosts><group name="api" defaultTimeout="5" exclusionTimeAfterFailure="600000">
            <host name="a.test"/><host name="b.test"/></group></hosts>"""
        val doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml.byteInputStream())
        DynamicHostManager.updateHosts(doc.documentElement)
    }

    @Test
    fun unusedHostsComeFirstThenTheFastestHostThatHasNotFailed() {
        assertNull(DynamicHostManager.getHost("unknown"))
        // The first pick marks every unused host as selected and takes the last of them.
        val first = DynamicHostManager.getHost("api")!!
        assertEquals("b.test", first.hostName)
        assertEquals(5, first.timeout)
        // With no timings yet, the first host of the group is used.
        assertEquals("a.test", DynamicHostManager.getHost("api")!!.hostName)

        DynamicHostManager.setResponseTime(300, "api", "https://a.test/feed")
        DynamicHostManager.setResponseTime(100, "api", "https://b.test/feed")
        assertEquals("b.test", DynamicHostManager.getHost("api")!!.hostName)

        // A failed host is left out while its exclusion time runs.
        DynamicHostManager.setError("api", "https://b.test/feed")
        assertEquals("a.test", DynamicHostManager.getHost("api")!!.hostName)
    }
}
