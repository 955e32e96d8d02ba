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
 * new map, so observers of downloadedMetadata see every update.
 */
class MetadataHelper {

    val downloadedMetadata = MutableLiveData<Map<String, AIMDownloadMetaDataType>>(emptyMap())

    fun getKey(content: DownloadItem): String = content.getDownloadFileUrl()

    fun getMetadata(content: DownloadItem): AIMDownloadMetaDataType? =
        downloadedMetadata.value?.get(getKey(content))

    fun getItems(): List<AIMDownloadMetaDataType>? = downloadedMetadata.value?.values?.toList()

    /**
     * Stores the request's item under its key (or the given id). The artwork of a
     * BitmapDownloadMetadata is saved as a PNG in the app's files and becomes the thumbnail.
     */
    fun updateMetadata(metadata: DownloadMetadataBase) {
        val content = metadata.getDownloadRequest().content
        val key = (metadata as? IdDownloadMetadata)?.id ?: getKey(content)
        val previous = downloadedMetadata.value?.get(key)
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
        val map = HashMap(downloadedMetadata.value ?: emptyMap())
        map[key] = entry
        downloadedMetadata.postValue(map)
    }

    private fun saveThumbnail(dir: File, key: String, bitmap: Bitmap): String? {
        if (!dir.exists() && !dir.mkdirs()) return null
        val file = File(dir, "${key.hashCode().toUInt()}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file).toString()
    }
}
