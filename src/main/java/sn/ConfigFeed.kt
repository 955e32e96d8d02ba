package sn

import com.renvolia.framework.feed.Feed
import com.renvolia.framework.utils.dynamichost.DynamicHostManager
import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult
import org.w3c.dom.Element
import org.xml.sax.InputSource
import remoteconfig.RemoteConfig
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory

/**
 * The app's config feed (remote, or the bundled raw/bellavex_config_8_3_0.xml): one element per
 * section under the root, one child element per key with the value as its text. The <hosts>
 * section goes to DynamicHostManager.updateHosts; <device_blacklist> lists device models.
 */
class ConfigFeed(feedConfig: FeedConfig) : Feed<RemoteConfig>(feedConfig) {

    /** The config last parsed; null until a load succeeds. */
    var config: RemoteConfig? = null
        private set

    override fun onParseData(
        providerResult: ProviderResult,
        handlerResult: FeedResult<RemoteConfig>
    ): FeedResult<RemoteConfig>? {
        // External entities and DTDs resolve to nothing, so a document can't pull in other files.
        val root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .apply { setEntityResolver { _, _ -> InputSource(StringReader("")) } }
            .parse(providerResult.inputStream).documentElement
        val sections = HashMap<String, Map<String, String>>()
        val blacklist = ArrayList<String>()
        root.childElements().forEach { section ->
            when (section.tagName) {
                "hosts" -> DynamicHostManager.updateHosts(section)
                RemoteConfig.DEVICE_BLACKLIST -> section.childElements().mapTo(blacklist) { it.textContent.trim() }
                else -> sections[section.tagName] = section.childElements()
                    .associate { it.tagName to it.textContent.trim() }
            }
        }
        config = RemoteConfig(sections, blacklist)
        handlerResult.data = config
        handlerResult.success = true
        return handlerResult
    }

    private fun Element.childElements(): List<Element> =
        (0 until childNodes.length).mapNotNull { childNodes.item(it) as? Element }
}
