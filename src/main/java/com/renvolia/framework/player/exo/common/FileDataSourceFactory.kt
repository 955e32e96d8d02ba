/*
 * Returns the same FileDataSource instance from every createDataSource call instead of building a
 * new one.
 */
package com.renvolia.framework.player.exo.common

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.FileDataSource

class FileDataSourceFactory(private val fileDataSource: FileDataSource) : DataSource.Factory {
    override fun createDataSource(): DataSource {
        return fileDataSource
    }

}
