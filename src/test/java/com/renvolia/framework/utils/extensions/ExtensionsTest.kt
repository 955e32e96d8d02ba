package com.renvolia.framework.utils.extensions

import android.graphics.Color
import android.net.Uri
import ie.communicorp.bellavex.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ExtensionsTest {

    @Test
    fun md5PadsSingleDigitBytesAndParseColorFallsBackToBlack() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", "abc".md5())
        assertEquals(Color.RED, "#ff0000".parseColor())
        assertEquals(Color.BLACK, "not a colour".parseColor())
        assertEquals(Color.BLACK, "".parseColor())
    }

    @Test
    fun addUriParameterReplacesAnExistingNameAndKeepsTheOthers() {
        val uri = Uri.parse("https://host/p?a=1&b=2&c=3").addUriParameter("b", "9")
        assertEquals("https://host/p?a=1&c=3&b=9", uri.toString())
    }
}
