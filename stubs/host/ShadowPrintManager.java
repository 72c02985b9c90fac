// Stand-in for the phone's print service behind android.print.PrintManager (Robolectric runs none): print hands
// the document to the app's adapter as a print service does (start, layout, write, finish) and keeps the printed
// document, under the name the layout gives it, in the folder named by the system property evvevan.print.dir
// (default target/print). Registered for every Robolectric run in robolectric.properties.
package host;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;
import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;

@Implements(PrintManager.class)
public class ShadowPrintManager {
    public static final String PRINT_DIR_PROPERTY = "evvevan.print.dir";
    private static final String TAG = "PrintStandIn";

    @Implementation
    protected PrintJob print(String printJobName, PrintDocumentAdapter adapter, PrintAttributes attributes) {
        CancellationSignal signal = new CancellationSignal();
        // The adapter runs at once on the calling thread, while Android shows the print dialog and
        // calls the adapter later.
        adapter.onStart();
        // The extras are null here, while Android passes a Bundle saying whether the layout is for
        // a preview.
        adapter.onLayout(null, attributes, signal, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                write(adapter, new File(System.getProperty(PRINT_DIR_PROPERTY, "target/print"), info.getName()), signal);
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                Log.e(TAG, printJobName + ": layout failed: " + error);
            }
        }, null);
        adapter.onFinish();
        // Returns null, while PrintManager.print returns the PrintJob it queued.
        return null;
    }

    private static void write(PrintDocumentAdapter adapter, File printed, CancellationSignal signal) {
        printed.getParentFile().mkdirs();
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(printed,
                ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_WRITE_ONLY)) {
            adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, fd, signal, new PrintDocumentAdapter.WriteResultCallback() {
                @Override
                public void onWriteFinished(PageRange[] pages) {
                    Log.i(TAG, "printed " + printed);
                }

                @Override
                public void onWriteFailed(CharSequence error) {
                    Log.e(TAG, printed + ": write failed: " + error);
                    printed.delete();
                }
            });
        } catch (IOException e) {
            Log.e(TAG, printed + ": not written", e);
        }
    }
}
