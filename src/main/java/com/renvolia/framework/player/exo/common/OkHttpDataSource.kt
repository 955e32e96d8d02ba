package com.renvolia.framework.player.exo.common

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.BaseDataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response
import java.io.EOFException
import java.io.IOException
import java.io.InputStream

/**
 * An HttpDataSource that loads through OkHttp, so the client's interceptors (e.g. authentication)
 * apply to every stream request. Ranges are asked for with a Range header.
 */
class OkHttpDataSource(
    private val callFactory: Call.Factory,
    private val userAgent: String?,
    private val defaultRequestProperties: HttpDataSource.RequestProperties
) : BaseDataSource(true), HttpDataSource {

    private val requestProperties = HttpDataSource.RequestProperties()
    private var dataSpec: DataSpec? = null
    private var response: Response? = null
    private var stream: InputStream? = null
    private var bytesToRead: Long = C.LENGTH_UNSET.toLong()
    private var bytesRead: Long = 0

    override fun open(dataSpec: DataSpec): Long {
        this.dataSpec = dataSpec
        bytesRead = 0
        transferInitializing(dataSpec)
        val builder = Request.Builder().url(dataSpec.uri.toString())
        defaultRequestProperties.snapshot.forEach { (k, v) -> builder.header(k, v) }
        requestProperties.snapshot.forEach { (k, v) -> builder.header(k, v) }
        dataSpec.httpRequestHeaders.forEach { (k, v) -> builder.header(k, v) }
        userAgent?.let { builder.header("User-Agent", it) }
        if (dataSpec.position != 0L || dataSpec.length != C.LENGTH_UNSET.toLong()) {
            val end = if (dataSpec.length != C.LENGTH_UNSET.toLong()) (dataSpec.position + dataSpec.length - 1).toString() else ""
            builder.header("Range", "bytes=${dataSpec.position}-$end")
        }
        val resp = try {
            callFactory.newCall(builder.build()).execute()
        } catch (e: IOException) {
            throw HttpDataSource.HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSource.HttpDataSourceException.TYPE_OPEN)
        }
        response = resp
        if (!resp.isSuccessful) {
            val headers = resp.headers.toMultimap()
            val body = try { resp.body?.bytes() ?: ByteArray(0) } catch (e: IOException) { ByteArray(0) }
            closeQuietly()
            throw HttpDataSource.InvalidResponseCodeException(resp.code, resp.message, null, headers, dataSpec, body)
        }
        stream = resp.body?.byteStream()
        // A server that ignored the Range header sends the whole body: skip to the position.
        if (resp.code == 200 && dataSpec.position > 0) stream?.let { skipFully(it, dataSpec.position) }
        val contentLength = resp.body?.contentLength() ?: -1L
        bytesToRead = when {
            dataSpec.length != C.LENGTH_UNSET.toLong() -> dataSpec.length
            contentLength >= 0 -> if (resp.code == 200) contentLength - dataSpec.position else contentLength
            else -> C.LENGTH_UNSET.toLong()
        }
        transferStarted(dataSpec)
        return bytesToRead
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        if (length == 0) return 0
        val remaining = if (bytesToRead == C.LENGTH_UNSET.toLong()) length.toLong() else bytesToRead - bytesRead
        if (remaining == 0L) return C.RESULT_END_OF_INPUT
        val read = try {
            stream?.read(buffer, offset, minOf(length.toLong(), remaining).toInt()) ?: -1
        } catch (e: IOException) {
            throw HttpDataSource.HttpDataSourceException.createForIOException(e, dataSpec ?: DataSpec(Uri.EMPTY), HttpDataSource.HttpDataSourceException.TYPE_READ)
        }
        if (read == -1) return C.RESULT_END_OF_INPUT
        bytesRead += read
        bytesTransferred(read)
        return read
    }

    override fun getUri(): Uri? = response?.request?.url?.toString()?.let { Uri.parse(it) }

    override fun getResponseCode(): Int = response?.code ?: -1

    override fun getResponseHeaders(): Map<String, List<String>> = response?.headers?.toMultimap() ?: emptyMap()

    override fun setRequestProperty(name: String, value: String) = requestProperties.set(name, value)

    override fun clearRequestProperty(name: String) = requestProperties.remove(name)

    override fun clearAllRequestProperties() = requestProperties.clear()

    override fun close() {
        if (response != null) {
            closeQuietly()
            transferEnded()
        }
    }

    private fun skipFully(input: InputStream, count: Long) {
        var left = count
        while (left > 0) {
            val skipped = input.skip(left)
            if (skipped > 0) {
                left -= skipped
                continue
            }
            if (input.read() == -1) throw EOFException()
            left--
        }
    }

    private fun closeQuietly() {
        try {
            stream?.close()
        } catch (e: IOException) {
            // nothing to do: the body is dropped
        }
        response?.close()
        response = null
        stream = null
    }

}
