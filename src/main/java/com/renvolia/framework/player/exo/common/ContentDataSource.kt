/*
 * Serves a content URI to ExoPlayer as a DataSource by reading it through the context's content
 * resolver. open gets a read-only file descriptor, wraps it in a stream, skips to the spec's
 * position and sets bytesRemaining. read then takes bytes from that stream and counts
 * bytesRemaining down, and close releases the stream and the descriptor. open must run before
 * read, and this instance holds the stream and descriptor until close.
 */
package com.renvolia.framework.player.exo.common

import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import java.io.EOFException
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

class ContentDataSource(private val context: Context, private val dataSpec: DataSpec) : DataSource {

    /**
     * Bytes still to deliver, or C.LENGTH_UNSET when the total is not known.
     */
    private var bytesRemaining: Long = 0
    private var opened: Boolean = false
    private var inputStream: InputStream? = null
    private var fileDescriptor: ParcelFileDescriptor? = null

    override fun addTransferListener(transferListener: TransferListener) {
    }

    @Throws(IOException::class)
    override fun open(dataSpec: DataSpec): Long {
        try {
            val position = dataSpec.position
            val pfd = context.contentResolver.openFileDescriptor(dataSpec.uri, "r")
            fileDescriptor = pfd
            val fd = pfd?.fileDescriptor
            inputStream = if (pfd != null && fd != null) {
                try {
                    FileInputStream(fd)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    inputStream
                }

            } else {
                inputStream
            }
            // Skipping fewer bytes than requested means the content ends before the position, for
            // example position 100 in a 60-byte file.
            val skipped = inputStream!!.skip(position)
            if (skipped < position) {
                throw EOFException()
            }
            if (dataSpec.length != C.LENGTH_UNSET.toLong()) {
                bytesRemaining = dataSpec.length
            } else {
                bytesRemaining = inputStream!!.available().toLong()
                // An available() result of Integer.MAX_VALUE is treated as an unknown length, so
                // reads continue until the stream ends.
                if (bytesRemaining == Integer.MAX_VALUE.toLong()) {
                    bytesRemaining = C.LENGTH_UNSET.toLong()
                }
            }
        } catch (e: IOException) {
            throw IOException(e)
        }

        opened = true
        return bytesRemaining
    }

    @Throws(IOException::class)
    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        // A zero-length request returns 0 before the end check, so it never reports end of input.
        if (readLength == 0) {
            return 0
        } else if (bytesRemaining == 0L) {
            return C.RESULT_END_OF_INPUT
        }

        var bytesRead: Int
        // Limits the read to what is left: with 300 bytes remaining and a readLength of 1024, only
        // 300 are requested.
        val bytesToRead = if (bytesRemaining == C.LENGTH_UNSET.toLong())
            readLength
        else
            Math.min(bytesRemaining, readLength.toLong()).toInt()
        try {
            bytesRead = inputStream?.read(buffer, offset, bytesToRead) ?: 0
        } catch (e: IOException) {
            throw IOException(e)
        }

        // If the stream ends while a known length is still owed, the content was shorter than
        // expected and this fails; with an unknown length it is a normal end.
        if (bytesRead == -1) {
            return if (bytesRemaining != C.LENGTH_UNSET.toLong()) {
                throw IOException(EOFException())
            } else C.RESULT_END_OF_INPUT

        }

        if (bytesRemaining != C.LENGTH_UNSET.toLong()) {
            bytesRemaining -= bytesRead.toLong()
        }
        return bytesRead
    }

    override fun getResponseHeaders(): Map<String, List<String>> = mapOf()

    override fun getUri(): Uri? = dataSpec.uri

    override fun close() {
        try {
            inputStream?.close()
        } catch (e: IOException) {
            throw IOException(e)
        } finally {
            // Clearing the fields and closing the descriptor here still happens when closing the
            // stream throws.
            inputStream = null
            val pfd = fileDescriptor
            fileDescriptor = null
            if (opened) {
                opened = false
            }
            pfd?.close()
        }
    }
}
