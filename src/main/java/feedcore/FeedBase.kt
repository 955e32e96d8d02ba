package feedcore

/**
 * Base of every feed: holds the config that says where and how its data is loaded; subclasses
 * parse the loaded data.
 */
abstract class FeedBase<DataType>(open var feedConfig: FeedConfig) : FeedHandler<DataType>
