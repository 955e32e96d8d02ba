/*
 * Returns the single ContentDataSource it was given on every createDataSource call.
 */
package com.renvolia.framework.player.exo.common

import com.google.android.exoplayer2.upstream.DataSource

class IpsDataSourceFactory(private val ipsDataSource: ContentDataSource) : DataSource.Factory {
    override fun createDataSource(): DataSource {
        return ipsDataSource
    }

}
