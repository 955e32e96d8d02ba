package com.renvolia.framework.download.metadata

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.download.DownloadItem
import com.renvolia.framework.base.download.AIMDownloadMetaDataType
import java.io.File
import java.io.FileOutputStream

/**
 * Keeps the metadata of downloaded items, keyed by the item's download URL. Each change posts a
 * copy of the whole map, so updates made before an earlier post is delivered are not lost.
 */
class MetadataHelper {

    private val entries = HashMap<String, AIMDownloadMetaDataType>()

    val downloadedMetadata = MutableLiveData<Map<String, AIMDownloadMetaDataType>>(emptyMap())

    /** The same LiveData as downloadedMetadata, under the name list screens read it by. */
    val metadata: MutableLiveData<Map<String, AIMDownloadMetaDataType>>
        get() = downloadedMetadata

    fun getKey(content: DownloadItem): String = content.getDownloadFileUrl()

    fun getMetadata(content: DownloadItem): AIMDownloadMetaDataType? =
        synchronized(entries) { entries[getKey(content)] }

    fun getItems(): List<AIMDownloadMetaDataType>? = synchronized(entries) { entries.values.toList() }

    /**
     * Stores the request's item under its key (or the given id). The artwork of a
     * BitmapDownloadMetadata is saved as a PNG in the app's files and becomes the thumbnail.
     */
    fun updateMetadata(metadata: DownloadMetadataBase) {
        val content = metadata.getDownloadRequest().content
        val key = (metadata as? IdDownloadMetadata)?.id ?: getKey(content)
        val previous = synchronized(entries) { entries[key] }
        val thumbnail = (metadata as? BitmapDownloadMetadata)?.bitmapDrawable?.bitmap?.let { bitmap ->
            metadata.getContext()?.let { saveThumbnail(File(it.filesDir, "download_thumbnails"), key, bitmap) }
        } ?: previous?.thumbnailUri.takeIf { metadata !is IdDownloadMetadata }
        val entry = DownloadMetadata(
            id = key,
            title = content.getDownloadTitle(),
            description = content.getDownloadDescription(),
            thumbnailUri = thumbnail,
            extras = content.getContentSpecificExtras().filterValues { it != null }.mapValuesTo(HashMap()) { it.value!! },
            uriForContent = content.getDownloadFileUri()?.toString(),
            downloadedFileUrl = content.getDownloadFileUrl()
        )
        synchronized(entries) {
            entries[key] = entry
            downloadedMetadata.postValue(HashMap(entries))
        }
    }

    private fun saveThumbnail(dir: File, key: String, bitmap: Bitmap): String? {
        if (!dir.exists() && !dir.mkdirs()) return null
        val file = File(dir, "${key.hashCode().toUInt()}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file).toString()
    }
}
