/*
 * Feeds an existing file to the Android print framework as a print document. The framework calls
 * onLayout first: it reports cancellation, or describes a document with the stored name and an
 * unknown page count. It then calls onWrite, which copies the file's bytes into the supplied
 * descriptor in 16 KB chunks and checks the cancellation signal between chunks. The two fields are
 * set once in the constructor and read by both callbacks.
 */
package app.ui.adapter;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class FilePrintAdapter extends PrintDocumentAdapter {
    /**
     * Title that onLayout gives to PrintDocumentInfo.Builder.
     */
    public final String documentName;

    /**
     * Path of the file whose raw bytes onWrite copies unchanged; nothing is parsed or rendered.
     */
    public final String filePath;

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback layoutResultCallback, Bundle bundle) {

        // A null signal counts as not cancelled; a cancelled layout returns early whether or not
        // there is a callback to tell.
        if (cancellationSignal != null) {
            if (cancellationSignal.isCanceled()) {
                if (layoutResultCallback != null) {
                    layoutResultCallback.onLayoutCancelled();
                    return;
                }
                return;
            }
        }

        // The page count is reported as unknown because the file is copied as-is and never parsed.
        PrintDocumentInfo info = new PrintDocumentInfo.Builder(this.documentName).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN).build();

        if (layoutResultCallback != null) {
            // The second argument tells the framework whether the layout changed;
            // Intrinsics.areEqual is a null-safe equals, so identical attributes report no change.
            layoutResultCallback.onLayoutFinished(info, !Intrinsics.areEqual(newAttributes, oldAttributes));
        }
    }

    @Override
    public void onWrite(PageRange[] pageRangeArr, ParcelFileDescriptor fd, CancellationSignal cancellationSignal, WriteResultCallback writeResultCallback) {
        InputStream is = null;
        OutputStream os = null;
        try {
            File file = new File(this.filePath);
            is = new FileInputStream(file);
            // A null descriptor makes FileOutputStream throw, and the catch below reports that as
            // a write failure.
            os = new FileOutputStream(fd != null ? fd.getFileDescriptor() : null);
            // With a 16384-byte buffer, a 40000-byte file is copied in reads of 16384, 16384 and
            // 7232 bytes.
            byte[] buffer = new byte[16384];
            while (true) {
                //noinspection ConstantConditions
                int bytesRead = is.read(buffer);
                // read returns -1 at end of file, which ends the copy.
                if (bytesRead < 0) {
                    break;
                }

                //noinspection ConstantConditions
                if (cancellationSignal == null) {
                    // The exception thrown here is caught below and reported through
                    // onWriteFailed.
                    Intrinsics.throwNpe();
                    throw null;
                }
                // The check comes after each read and before its write, so a cancelled job stops
                // without writing the chunk just read.
                if (cancellationSignal.isCanceled()) {
                    break;
                }
                os.write(buffer, 0, bytesRead);
            }

            //noinspection ConstantConditions
            if (cancellationSignal == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Checking again after the loop reports a cancel that ended the loop as cancelled
            // rather than finished.
            if (cancellationSignal.isCanceled()) {
                if (writeResultCallback != null) {
                    writeResultCallback.onWriteCancelled();
                }
                return;
            }
            if (writeResultCallback != null) {
                // All pages are reported written, whatever pageRangeArr asked for, since the whole
                // file was copied.
                writeResultCallback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            }
        } catch (Exception e) {
            //noinspection ConstantConditions
            if (writeResultCallback != null) {
                // Any exception, including a missing file, ends in onWriteFailed with its message,
                // which may be null.
                writeResultCallback.onWriteFailed(e.getMessage());
            }
        } finally {
            // Runs on every path, including the cancelled return; a close failure is only logged
            // because the callback has already been sent.
            try {
                if (is != null)
                    is.close();
                if (os != null)
                    os.close();
            } catch (IOException ioe) {
                Timber.e("Failed to close streams %s", ioe.getMessage());
            }
        }
    }

    public FilePrintAdapter(String documentName, String filePath) {
        this.documentName = documentName;
        this.filePath = filePath;
    }

}
