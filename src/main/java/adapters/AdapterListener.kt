package adapters

/**
 * What a list of stream rows hands to each row to report to. A row's own model plays its stream,
 * so the list's model asks nothing more of it.
 */
interface AdapterListener
