/*
 * Turns bitmaps into gzip-compressed PNG bytes and back. encodeGzipBitmap writes the bitmap as PNG
 * and then gzips it at best compression; decodeGzipBitmap inflates the gzip data and hands the
 * result to BitmapFactory. Neither method throws: exceptions are swallowed, so callers must handle
 * a null result.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class BitmapCodec
{
    @Nullable
    public static Bitmap decodeGzipBitmap(@NonNull final byte[] gzipData)
    {
        System.nanoTime();

        // These locals are declared outside the try so that the finally block and the later close
        // step can reach them.
        Bitmap bitmap = null;
        ByteArrayInputStream bais = null;
        GZIPInputStream gzip = null;
        ByteArrayOutputStream baos = null;
        byte buffer[] = null;
        int len;
        boolean readComplete = false;
        try
        {
            bais = new ByteArrayInputStream(gzipData);
            gzip = new GZIPInputStream(bais);
            baos = new ByteArrayOutputStream();
            buffer = new byte[1024];
            // Copies inflated data 1024 bytes at a time until read returns -1 at end of stream.
            while ((len = gzip.read(buffer)) > 0)
                baos.write(buffer, 0, len);
            readComplete = true;
        }
        catch (final Exception ex)
        {
            // Whatever was inflated before the failure is decoded below
        }
        finally
        {
            // On failure the streams are closed and any partial output is decoded; if the gzip
            // header was bad, baos is still null and the bitmap stays null.
            if (!readComplete)
            {
                try
                {
                    if (bais != null)
                        bais.close();
                    if (gzip != null)
                        gzip.close();
                    if (baos != null)
                    {
                        baos.close();
                        // toByteArray still works after close, because closing a
                        // ByteArrayOutputStream has no effect.
                        buffer = baos.toByteArray();
                        // decodeByteArray returns null when the bytes do not form a decodable
                        // image.
                        bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
                    }
                }
                catch (Exception ex)
                {
                    // Ignored
                }
            }
        }

        if (readComplete)
        {
            try
            {
                bais.close();
                gzip.close();
                baos.close();
                buffer = baos.toByteArray();
                bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
            }
            catch (Exception ex)
            {
                // Ignored
            }
        }

        // Null when the input is not gzip data or the inflated bytes are not an image.
        return bitmap;
    }

    @Nullable
    public static byte[] encodeGzipBitmap(@NonNull final Bitmap bitmap)
    {
        System.nanoTime();

        byte[] bytes = null;
        ByteArrayOutputStream baos = null;
        GZIPOutputStream gzip = null;
        boolean written = false;
        try
        {
            ByteArrayOutputStream pngBaos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, pngBaos);
            final byte pngBytes[] = pngBaos.toByteArray();
            pngBaos.close();

            // The buffer starts at the PNG size, which the gzipped output rarely exceeds.
            baos = new ByteArrayOutputStream(pngBytes.length);
            // The anonymous subclass sets the protected Deflater def to best compression before
            // any byte is written.
            gzip = new GZIPOutputStream(baos)
            {{
                def.setLevel(Deflater.BEST_COMPRESSION);
            }};
            gzip.write(pngBytes);
            written = true;
        }
        catch (final Exception ex)
        {
            // Whatever was compressed before the failure is returned below
        }
        finally
        {
            // If the PNG step fails, gzip and baos are still null and null is returned; if write
            // fails, whatever was compressed so far is returned.
            if (!written)
            {
                try
                {
                    if (gzip != null)
                        gzip.close();
                    if (baos != null)
                    {
                        baos.close();
                        bytes = baos.toByteArray();
                    }
                }
                catch (Exception ex)
                {
                    // Ignored
                }
            }
        }

        if (written)
        {
            try
            {
                // close finishes the deflater and writes the gzip trailer, so it must come before
                // toByteArray or the output would be truncated.
                gzip.close();
                baos.close();
                bytes = baos.toByteArray();
            }
            catch (Exception ex)
            {
                // Ignored
            }
        }

        System.nanoTime();
        return bytes;
    }
}
