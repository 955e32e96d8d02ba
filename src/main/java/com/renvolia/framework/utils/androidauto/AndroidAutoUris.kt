/*
 * Builds Uris for car media screens: content Uris for cached album art files and android.resource
 * Uris for drawables.
 */
package com.renvolia.framework.utils.androidauto

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.annotation.DrawableRes
import java.io.File

/**
 * The authority is the app package plus the AlbumArtContentProvider suffix, and the cached file's
 * path is appended as the Uri path.
 */
fun albumArtUri(context: Context, cachedFile: File): Uri {
    return Uri.Builder()
        .scheme(ContentResolver.SCHEME_CONTENT)
        .authority("${context.applicationContext.packageName}.androidauto.AlbumArtContentProvider")
        .appendPath(cachedFile.path)
        .build()
}

fun resourceUri(context: Context, @DrawableRes resourceId: Int): Uri {
    val res: Resources = context.resources
    return Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(res.getResourcePackageName(resourceId))
        .appendPath(res.getResourceTypeName(resourceId))
        .appendPath(res.getResourceEntryName(resourceId))
        .build()
}
