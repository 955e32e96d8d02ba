/*
 * Chooses a host for a named host group from XML group definitions kept in SharedPreferences. It
 * also records each host's use, failure time and response time in the same preferences. initHosts
 * must run first, because every other method does nothing or returns null while preferences is
 * null. updateHosts stores each group element as an XML string under its name attribute. getHost
 * parses that string and prefers a host never selected before; otherwise it picks the host with
 * the lowest recorded response time and no active error, using the records that setError and
 * setResponseTime write.
 */
package com.renvolia.framework.utils.dynamichost

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import com.renvolia.framework.utils.extensions.forEach as forEachNode

import java.io.StringReader
import java.io.StringWriter
import java.net.MalformedURLException
import java.net.URL
import java.util.Date

import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerException
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import javax.xml.xpath.XPath
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathExpressionException
import javax.xml.xpath.XPathFactory

import logging.logDebug
import logging.logTrace
import logging.logWarning

import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.NodeList
import org.xml.sax.InputSource

object DynamicHostManager {
    var preferences: SharedPreferences? = null

    /** Opens the preferences the host groups are kept in (Core.init, before the config feed loads). */
    fun initHosts(context: Context) {
        preferences = context.getSharedPreferences("DynamicHostManager", Context.MODE_PRIVATE)
    }

    internal fun getHost(hostType: String?): HostSelection? {
        preferences?.also { preferences: SharedPreferences ->
            preferences.logDebug("getHost($hostType)")
            // hostType is a group's name attribute as saved by updateHosts; an unknown group gives
            // null.
            if (!preferences.contains(hostType))
                return null

            val dynamicHost = HostSelection()

            //use dynamic host
            val documentBuilderFactory: DocumentBuilderFactory =
                DocumentBuilderFactory.newInstance()
            documentBuilderFactory.isExpandEntityReferences = false

            try {
                val documentBuilder: DocumentBuilder = documentBuilderFactory.newDocumentBuilder()
                val inputSource = InputSource()
                inputSource.characterStream =
                    StringReader(preferences.getString(hostType, ""))

                val xpathFactory = XPathFactory.newInstance()
                val xpath: XPath = xpathFactory.newXPath()

                val hostsXmlDoc: Document = documentBuilder.parse(inputSource)
                try {
                    val hostGroup: Element = hostsXmlDoc.documentElement

                    // get attributes
                    dynamicHost.timeout = Integer.valueOf(hostGroup.getAttribute("defaultTimeout"))
                    // get number of milliseconds after failure before re-enabling a dynamic host.
                    val exclusionTimeAfterFailure = Integer.valueOf(hostGroup.getAttribute("exclusionTimeAfterFailure"))

                    var idx = 0
                    var bestResponseTimeIdx = 0
                    var bestResponseTime: Long = -1

                    // find a non error node
                    val hostNodes = xpath.evaluate("host", hostGroup, XPathConstants.NODESET) as? NodeList
                    hostNodes?.forEachNode { node ->
                        val hostName = (node as? Element)?.getAttribute("name")

                        // Host records use keys of the form hostType_hostName_suffix. setError and
                        // setResponseTime build the same keys from the URL's host, so a host's
                        // name attribute must equal its URL host for the records to match.
                        if (!preferences.contains("${hostType}_${hostName}_selected")) {
                            // not yet been used
                            // select this entry
                            preferences.edit(commit = true) {
                                putBoolean("${hostType}_${hostName}_selected", true)
                            }
                            dynamicHost.hostName = hostName ?: ""
                            preferences.logDebug("${dynamicHost.hostName}: Selected (Unused)")
                            // This leaves only the lambda call for the current node, not getHost;
                            // the search goes on with any later nodes, so a later unused host
                            // overwrites hostName and is marked selected too.
                            return@forEachNode
                        }

                        if (preferences.contains("${hostType}_${hostName}_errortime")) {
                            val errorTime = preferences.getLong("${hostType}_${hostName}_errortime", -1L)
                            // Check if time dynamic host was disabled has passed.
                            if (errorTime + exclusionTimeAfterFailure.toLong() > Date().time) {
                                // this entry is still disabled
                                // do nothing with it
                            } else {
                                //allow to be reused : reset error flag
                                preferences.edit {
                                    remove("${hostType}_${hostName}_errortime")
                                }
                            }
                        }

                        // The removal above uses apply(), which updates the in-memory values at
                        // once, so the errortime check inside already sees it.
                        if (preferences.contains("${hostType}_${hostName}_responsetime")) {
                            // check this host entry's response time
                            val responseTime =
                                preferences.getLong("${hostType}_${hostName}_responsetime", -1L)
                            // Ties keep the earlier host. Hosts still under an error record never
                            // become the best, and hosts with no recorded response time are never
                            // considered.
                            if (bestResponseTime == -1L || responseTime < bestResponseTime) {
                                // this entry has the shortest response time so far, keep this as a possible for reuse
                                if (!preferences.contains("${hostType}_${hostName}_errortime")) {
                                    bestResponseTime = responseTime
                                    bestResponseTimeIdx = idx
                                }
                            }
                        }
                        idx++
                    }

                    // An unused host takes precedence over any measured response time.
                    if (dynamicHost.hostName.isNotEmpty()) return dynamicHost

                    // find the one we're going to use
                    val hostName = (hostNodes?.item(bestResponseTimeIdx) as? Element)?.getAttribute("name") ?: ""

                    dynamicHost.hostName = hostName

                    preferences.logDebug("$hostName: Selected (Best response time)")
                    return dynamicHost
                } catch (exception: XPathExpressionException) {
                    preferences.logTrace("Error: ${exception.message}")
                }

            } catch (exception: Exception) {
                preferences.logWarning(exception, "Error: ${exception.message}")
            }
        }

        return null
    }

    internal fun setError(name: String?, url: String?) {
        logDebug("setError($name, $url)")
        preferences?.also { preferences: SharedPreferences ->
            try {
                // Only the URL's host part goes into the key, so different paths on one host share
                // one error record; a malformed URL is logged and nothing is stored.
                val host = URL(url).host

                preferences.edit(commit = true) {
                    // Stores the current wall-clock time in ms, which getHost adds to
                    // exclusionTimeAfterFailure to decide when the host is usable again.
                    putLong("${name}_${host}_errortime", Date().time)
                }
            } catch (exception: MalformedURLException) {
                preferences.logTrace("Error: ${exception.message}")
            }
        }
    }

    internal fun setResponseTime(responseTime: Long, name: String?, url: String?) {
        logDebug("setResponseTime($name, $url, $responseTime)")
        preferences?.also { preferences: SharedPreferences ->
            try {
                val host = URL(url).host

                preferences.edit(commit = true) {
                    // Overwrites any earlier value, so getHost ranks hosts by their latest
                    // measurement only.
                    putLong("${name}_${host}_responsetime", responseTime)
                }
            } catch (exception: MalformedURLException) {
                preferences.logTrace("Error: ${exception.message}")
            }
        }
    }

    internal fun updateHosts(element: Element) {
        logDebug("updateHosts()")

        try {
            // Each element child is one host group, and its serialized XML replaces any stored
            // value under the same name. Non-element children, such as whitespace text, are
            // skipped.
            element.childNodes?.forEachNode { node ->
                if (node is Element) {
                    val writer = StringWriter()
                    TransformerFactory.newInstance().newTransformer()
                        .also {
                            // The stored string has no XML declaration, only the group element,
                            // which getHost parses back as the document element.
                            it.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes")
                            it.transform(DOMSource(node), StreamResult(writer))
                        }

                    val name = node.getAttribute("name")

                    preferences?.edit(commit = true) {
                        putString(name, writer.toString())
                    }
                }
            }

            // Written only after the loop finishes without a TransformerException reaching the
            // catch below.
            preferences?.edit(commit = true) {
                putBoolean("Initialised", true)
            }
        } catch (exception: TransformerException) {
            logTrace("TransformerException: ${exception.message}")
        }
    }
}
