/*
 * Suspending task that compresses an image file in place with Compressor. It needs a coroutine
 * caller and gets its Context from the profile fragment.
 */
package app.ui

import android.os.ParcelFileDescriptor
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import id.zelory.compressor.constraint.destination
import java.io.File
import org.evvevan.fragment.ProfileFragment

/**
 * The compressed image replaces the original bytes of file, so no separate copy is kept.
 */
class ProfileFileCompressTask(
    val file: File,
    val fragment: ProfileFragment,
    val descriptor: ParcelFileDescriptor
) {
    suspend fun invokeSuspend() {
        // Throws if the fragment is not attached, so call this only while it has a context.
        val context = fragment.context!!
        // Compress the image with the default settings and write it back to the same file
        Compressor.compress(context, file) {
            // default() sets the library's standard resolution, format and quality constraints.
            default()
            destination(file)
        }
    }
}
