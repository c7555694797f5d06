/*
 * Gzips the string's UTF-8 bytes in memory; use closes the stream before the bytes are read.
 */
package app.net

import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

fun String.gzipCompress(): ByteArray {
    val stream = ByteArrayOutputStream()
    GZIPOutputStream(stream).bufferedWriter(Charsets.UTF_8).use { it.write(this) }
    return stream.toByteArray()
}
