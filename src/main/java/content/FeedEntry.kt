package content

import com.bellavex.model.BaseItem

/**
 * An entry of a content feed that is neither an article nor a podcast, as a feed listener hears
 * it tapped.
 */
interface FeedEntry : BaseItem
