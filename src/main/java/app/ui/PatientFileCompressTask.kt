/*
 * Suspending task that compresses an image file in place with Compressor. It needs a coroutine
 * caller and takes its Context from the patient fragment.
 */
package app.ui

import android.os.ParcelFileDescriptor
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import id.zelory.compressor.constraint.destination
import java.io.File
import org.evvevan.fragment.PatientFragment

/**
 * Compression overwrites file itself, so the uncompressed image is not kept.
 */
class PatientFileCompressTask(
    val file: File,
    val fragment: PatientFragment,
    val descriptor: ParcelFileDescriptor
) {
    suspend fun invokeSuspend() {
        // Throws IllegalStateException when the fragment is detached, so run this only while
        // attached.
        val context = fragment.requireContext()
        // Compress the image with the default settings and write it back to the same file
        Compressor.compress(context, file) {
            // default() sets the library's standard resolution, format and quality constraints.
            default()
            destination(file)
        }
    }
}
