/*
 * Suspending task that shrinks an image file in place with the Compressor library. It must run
 * inside a coroutine, and it takes its Context from the profile fragment.
 */
package app.ui

import android.database.Cursor
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import id.zelory.compressor.constraint.destination
import java.io.File
import org.evvevan.fragment.ProfileFragment

/**
 * Compresses file in place; its original contents are lost once this finishes.
 */
class ProfileCursorCompressTask(
    val file: File,
    val fragment: ProfileFragment,
    val cursor: Cursor,
    val columns: Array<String>
) {
    suspend fun invokeSuspend() {
        // requireContext throws IllegalStateException when the fragment is detached, so run this
        // only while attached.
        val context = fragment.requireContext()
        // Compress the image with the default settings and write it back to the same file
        Compressor.compress(context, file) {
            // default() applies the library's standard resolution, format and quality constraints.
            default()
            destination(file)
        }
    }
}
