/*
 * Content that can be downloaded: supplies file and image URLs, title, description and extras, and
 * accepts local file and image URIs through setters.
 */
package app.download

import android.net.Uri
import java.io.Serializable

interface DownloadItem {
    fun getDownloadFileUri(): Uri?
    fun getDownloadFileUrl(): String
    fun getDownloadImageUrl(): String
    fun getContentSpecificExtras(): HashMap<String, Serializable?>

    fun getDownloadTitle(): String
    fun getDownloadDescription(): String
    fun setDownloadFileUri(uri: Uri?)
    fun setDownloadImageUri(uri: Uri?)
}
