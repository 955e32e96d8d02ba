package com.renvolia.framework.base.download

import java.io.Serializable

/**
 * What is kept about a downloaded item: the item's texts, artwork and extras, where the file was
 * fetched from ([downloadFileUrl]) and where it was saved ([uriForContent]).
 */
interface AIMDownloadMetaDataType {
    val id: String
    val title: String?
    val description: String?
    val thumbnailUri: String?
    val extras: HashMap<String, Serializable>?
    val uriForContent: String?
    val downloadFileUrl: String
}
