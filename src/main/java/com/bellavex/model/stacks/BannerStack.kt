package com.bellavex.model.stacks

/**
 * The banner row that closes a stack list: a stack with no content of its own, shown as the
 * screen's banner.
 */
class BannerStack : StackItem() {
    init {
        layout = LAYOUT_BANNER_ROW
    }
}
