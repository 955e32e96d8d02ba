/*
 * Holds the descriptive fields of one download as an AIMDownloadMetaDataType. Title and
 * description default to empty strings, and thumbnail and extras default to null.
 */
package com.renvolia.framework.download.metadata

import com.renvolia.framework.base.download.AIMDownloadMetaDataType
import java.io.Serializable

class DownloadMetadata(
    override val id: String,
    override val title: String? = "",
    override val description: String? = "",
    override val thumbnailUri: String? = null,
    override val extras: HashMap<String, Serializable>? = null,
    override val uriForContent: String?,
    downloadedFileUrl: String
) : AIMDownloadMetaDataType {

    /**
     * Exposes the constructor's downloadedFileUrl under the interface's property name.
     */
    override val downloadFileUrl = downloadedFileUrl

    /**
     * The text leaves out id and downloadFileUrl.
     */
    override fun toString(): String {
        return "DownloadMetadata(title=$title, description=$description, " +
                "thumbnailUri=$thumbnailUri, extras=$extras," +
                " uriForContent=$uriForContent)"
    }

}
