/*
 * Suspending task, to be called from a coroutine, that shrinks an image file in place with the
 * Compressor library; the fragment supplies the Context that Compressor needs.
 */
package app.ui

import android.database.Cursor
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import id.zelory.compressor.constraint.destination
import java.io.File
import org.evvevan.fragment.PatientFragment

/**
 * The result replaces file's contents, so the original bytes are not kept.
 */
class PatientCursorCompressTask(
    val file: File,
    val fragment: PatientFragment,
    val cursor: Cursor,
    val columns: Array<String>
) {
    suspend fun invokeSuspend() {
        // requireContext throws when the fragment is detached; callers must invoke this while it
        // is attached.
        val context = fragment.requireContext()
        // Compress the image with the default settings and write it back to the same file
        Compressor.compress(context, file) {
            // default() applies the library's standard resolution, format and quality constraints.
            default()
            destination(file)
        }
    }
}
