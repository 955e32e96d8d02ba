package ui.placeholder

/**
 * The almost-done screen's view model: nothing beyond the flow's base.
 */
typealias PlaceholderBase = model.BaseModel<Any?>
