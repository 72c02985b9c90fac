/*
 * Wraps Drive REST calls as Play services Tasks that all run on one background thread owned by
 * each instance. Each method builds a request, runs it with execute() inside a Callable, and turns
 * the response into a DriveFileHolder, a list of them, or nothing. Any IOException or thrown check
 * fails the returned Task. Lookup, create and upload methods start from a holder made by the
 * no-arg constructor. So when no usable file comes back, the caller gets a holder with empty id
 * and name and the current time, not null, and must test the id to tell.
 */
package app.backup;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.http.FileContent;
import com.google.api.client.util.DateTime;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.CollectionUtils;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

/**
 * A utility for performing read/write operations on Drive files via the REST API.
 */
public final class DriveService {
    /**
     * Looks for a file whose name and MIME type both match exactly and fills the holder from the
     * first result only.
     */
    public final Task<DriveFileHolder> findFile(final String name, final String mimeType) {

        // The failure listener logs on the main thread, and addOnFailureListener returns this same
        // Task, so callers still see the failure and can add their own listeners.
        return Tasks.call(executor, new Callable<DriveFileHolder>() {
            @Override
            public DriveFileHolder call() throws IOException {
                // Both values are escaped before they are placed inside single quotes. For
                // example, the name it's becomes it\'s, so the quote cannot end the string early.
                // The fields list limits the response to the metadata read below.
                FileList result =
                        drive.files().list()
                                .setQ("name = '" + escapeQuery(name) + "' and mimeType ='" + escapeQuery(mimeType) + '\'')
                                .setSpaces("drive")
                                .setFields("files(id, name,size,createdTime,modifiedTime,starred)")
                                .execute();
                DriveFileHolder googleDriveFileHolder = new DriveFileHolder();
                // Every part must hold: a non-empty list whose first file has an id, a name, a
                // modified time and a size. If any part fails, the holder keeps its defaults of
                // empty id and name.
                if (result != null && !result.isEmpty() && result.getFiles() != null && result.getFiles().size() > 0
                    && result.getFiles().get(0) != null && !result.getFiles().get(0).isEmpty()
                    && !TextUtils.isEmpty(result.getFiles().get(0).getId()) && !TextUtils
                    .isEmpty(result.getFiles().get(0).getName()) && result.getFiles().get(0).getModifiedTime() != null
                    && result.getFiles().get(0).getSize() != null) {

                    googleDriveFileHolder.id = result.getFiles().get(0).getId();
                    googleDriveFileHolder.name = result.getFiles().get(0).getName();
                    // createdTime is never copied here, so it keeps the time at which the holder
                    // was constructed.
                    googleDriveFileHolder.modifiedTime = result.getFiles().get(0).getModifiedTime();

                    if (result.getFiles().get(0).getSize() != null) {
                        // The size is read but not stored.
                        result.getFiles().get(0).getSize().longValue();
                    }

                }
                // Returned whether or not a match was found; an empty id means nothing matched.
                return googleDriveFileHolder;
            }
        }).addOnFailureListener(TaskExecutors.MAIN_THREAD, ErrorLogger.instance);
    }

    /**
     * Single-threaded, so queued calls run one at a time in the order they were submitted. For
     * example, three uploads started in a loop run one after another.
     */
    public final Executor executor;
    public final Drive drive;

    /**
     * Each instance creates its own worker thread; the Drive client is used only from that thread.
     */
    public DriveService(Drive drive) {
        this.drive = drive;
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        // Throws if the executor were null, so a constructed instance always has one.
        Intrinsics.checkExpressionValueIsNotNull(newSingleThreadExecutor, "Executors.newSingleThreadExecutor()");
        executor = newSingleThreadExecutor;
    }

    /**
     * Escapes a value for use inside a quoted Drive query string.
     */
    private static String escapeQuery(String value) {
        // A null value is returned unchanged.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped. Doing it the other way round would
        // double the backslash just added before each quote. For example, a\b becomes a\\b and
        // it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Creates a folder with the given name inside the given parent folder (or the Drive root)
     * and returns a holder with its ID.
     */
    public final Task<DriveFileHolder> createFolder(final String name, final String parent) {
        return Tasks
            .call(this.executor, new Callable<DriveFileHolder>() {
                @Override
                public DriveFileHolder call() throws IOException {
                    DriveFileHolder driveFileHolder = new DriveFileHolder();

                    // A null or empty parent becomes the alias root, so the folder is placed at
                    // the top level of the Drive.
                    List<String> root = CollectionUtils.listOf(TextUtils.isEmpty(parent) ? "root" : parent);

                    // The folder MIME type is what makes Drive create a folder instead of an empty
                    // file.
                    File metadata = new File()
                        .setParents(root)
                        .setMimeType("application/vnd.google-apps.folder")
                        .setName(name);

                    File googleFile = drive.files().create(metadata).execute();
                    if (googleFile == null) {
                        // A null response is turned into a failure so the Task does not succeed
                        // with no id.
                        throw new IOException("Null result when requesting file creation.");
                    }

                    String readString = googleFile.getId();
                    Intrinsics.checkExpressionValueIsNotNull(readString, "googleFile.id");
                    // Only the id is set; name stays empty and both times keep their construction
                    // values.
                    driveFileHolder.id = readString;

                    return driveFileHolder;
                }
            });
    }

    public final Task<Void> deleteFile(final String driveFileId) {

        return Tasks.call(executor, new Callable<Void>() {
            @Override
            public Void call() throws IOException {
                // With a null or empty id no request is sent and the Task still succeeds with
                // null.
                if (!TextUtils.isEmpty(driveFileId)) {
                    drive.files().delete(driveFileId).execute();
                }
                return null;
            }
        });
    }

    /**
     * Downloads the Drive file with the given ID into the given local file.
     */
    public final Task<Void> downloadFile(final java.io.File target, final String driveFileId) {
        return Tasks.call(this.executor, new Callable<Void>() {
            @Override
            public Void call() throws IOException {
                // FileOutputStream creates or truncates the target first. try-with-resources
                // closes it even when the download throws, in which case the file holds only the
                // bytes already written.
                try (FileOutputStream fileOutputStream = new FileOutputStream(target)) {
                    drive.files().get(driveFileId).executeMediaAndDownloadTo(fileOutputStream);
                }
                return null;
            }
        });
    }

    /**
     * Lists the files inside the given folder, or inside the Drive root when no folder is given.
     */
    public final Task<List<DriveFileHolder>> listFiles(final String folderId) {
        return Tasks.call(executor, new Callable<List<DriveFileHolder>>() {
            @Override
            public List<DriveFileHolder> call() throws IOException {

                List<DriveFileHolder> googleDriveFileHolderList = new ArrayList<>();

                // Only null selects the root; an empty string is sent as the parent id as it is.
                String folder = folderId == null ? "root" : folderId;

                // Drive answers one page at a time; each next page is asked for with the token of
                // the one before, until none is given.
                FileList result = new FileList().setFiles(new ArrayList<>());
                // A null token asks for the first page.
                String pageToken = null;
                do {
                    FileList page =
                        drive.files().list().setQ("'" + escapeQuery(folder) + "' in parents")
                            .setFields("nextPageToken, files(id, name,size,createdTime,modifiedTime,starred)")
                            .setSpaces("drive")
                            .setPageToken(pageToken)
                            .execute();
                    // Each page's files are appended, so the final list keeps Drive's page order.
                    result.getFiles().addAll(page.getFiles());
                    // A null next token means the last page was read and ends the loop.
                    pageToken = page.getNextPageToken();
                } while (pageToken != null);

                for (int n = 0, counts = result.getFiles().size(); n < counts; n++) {
                    DriveFileHolder googleDriveFileHolder = new DriveFileHolder();
                    String id = result.getFiles().get(n).getId();
                    Intrinsics.checkExpressionValueIsNotNull(id, "result.files[i].id");
                    // A null id or name throws here, which fails the whole Task rather than
                    // skipping that one file.
                    googleDriveFileHolder.id = id;
                    String name = result.getFiles().get(n).getName();
                    Intrinsics.checkExpressionValueIsNotNull(name, "result.files[i].name");
                    googleDriveFileHolder.name = name;

                    if (result.getFiles().get(n).getSize() != null) {
                        // The size is read but not stored.
                        result.getFiles().get(n).getSize().longValue();
                    }
                    // When Drive omits a time, the holder keeps the time of its own construction
                    // instead.
                    if (result.getFiles().get(n).getModifiedTime() != null) {
                        DateTime modifiedTime = result.getFiles().get(n).getModifiedTime();
                        Intrinsics.checkExpressionValueIsNotNull(modifiedTime, "result.files[i].modifiedTime");
                        googleDriveFileHolder.modifiedTime = modifiedTime;
                    }

                    if (result.getFiles().get(n).getCreatedTime() != null) {

                        DateTime insertDate = result.getFiles().get(n).getCreatedTime();
                        Intrinsics.checkExpressionValueIsNotNull(insertDate, "result.files[i].createdTime");
                        googleDriveFileHolder.createdTime = insertDate;

                    }

                    if (result.getFiles().get(n).getStarred() != null) {
                        // The starred flag is read but not stored.
                        result.getFiles().get(n).getStarred().booleanValue();
                    }

                    // One holder is added per listed file, so the result has the same length as
                    // the merged pages.
                    googleDriveFileHolderList.add(googleDriveFileHolder);

                }

                return googleDriveFileHolderList;
            }
        });
    }

    /**
     * Looks up a folder with the given name and returns a holder with its ID and name.
     */
    public final Task<DriveFileHolder> findFolder(final String folderName) {
        // No fields list is set, so Drive's default file fields are returned.
        return Tasks.call(executor, new Callable<DriveFileHolder>() {
            @Override
            public DriveFileHolder call() throws IOException {
                FileList result =
                        drive.files().list()
                                .setQ("mimeType = 'application/vnd.google-apps.folder' and name = '" + escapeQuery(folderName) + "' ")
                                .setSpaces("drive")
                                .execute();

                DriveFileHolder driveFileHolder = new DriveFileHolder();

                result.getFiles().size();

                // Only the first match is used. If several folders share the name, whichever Drive
                // lists first wins, and the times are not copied from it.
                if (result != null && !result.isEmpty() && result.getFiles() != null && result.getFiles().size() > 0
                    && result.getFiles().get(0) != null && !result.getFiles().get(0).isEmpty() && !TextUtils
                    .isEmpty(result.getFiles().get(0).getId()) && !TextUtils.isEmpty(result.getFiles().get(0).getName())) {

                    String id = result.getFiles().get(0).getId();
                    Intrinsics.checkExpressionValueIsNotNull(id, "result.files[0].id");
                    driveFileHolder.id = id;
                    String name = result.getFiles().get(0).getName();
                    Intrinsics.checkExpressionValueIsNotNull(name, "result.files[0].name");
                    driveFileHolder.name = name;
                }

                return driveFileHolder;
            }
        });
    }

    /**
     * With a non-empty driveFileId, the existing file's content and name are replaced. Otherwise a
     * new file is created under folderId, or under root when folderId is null or empty.
     */
    public final Task<DriveFileHolder> uploadFile(final String driveFileId, final String toBackUpFileName,
                                                  final java.io.File toBackupFile, final String mimeType, final String folderId) {

        return Tasks.call(this.executor, new Callable<DriveFileHolder>() {
            @Override
            public DriveFileHolder call() throws IOException {

                List<String> root = CollectionUtils.listOf(TextUtils.isEmpty(folderId) ? "root" : folderId);
                // root is computed even on the update path, where it is only logged.
                Timber.d("FileName: %s mime: %s root: %s", toBackUpFileName, mimeType, root);

                // The local file is sent as the media body with the given MIME type.
                FileContent fileContent = new FileContent(mimeType, toBackupFile);
                File fileMeta;
                // The update metadata carries no parents, so this request does not move the file.
                if (!TextUtils.isEmpty(driveFileId)) {
                    File metadata = new File()
                        .setMimeType(mimeType)
                        .setName(toBackUpFileName);
                    Intrinsics.checkExpressionValueIsNotNull(metadata, "File() //               \u2026       .setName(fileName)");
                    Timber.d("Uploading and overwriting existing backed-up db...");
                    fileMeta = drive.files().update(driveFileId, metadata, fileContent).execute();
                    Intrinsics.checkExpressionValueIsNotNull(fileMeta, "mDriveService.files().up\u2026a, fileContent).execute()");
                } else {
                    File metadata = new File()
                        .setParents(root)
                        .setMimeType(mimeType)
                        .setName(toBackUpFileName);
                    Intrinsics.checkExpressionValueIsNotNull(metadata, "File()\n                 \u2026       .setName(fileName)");
                    Timber.d("Uploading and creating new back-up db...");
                    fileMeta = drive.files().create(metadata, fileContent).execute();
                    Intrinsics.checkExpressionValueIsNotNull(fileMeta, "mDriveService.files().cr\u2026a, fileContent).execute()");
                }

                DriveFileHolder driveFileHolder = new DriveFileHolder();
                // The holder is filled only when the response has both an id and a name; otherwise
                // the caller gets empty strings.
                if (!fileMeta.isEmpty() && !TextUtils.isEmpty(fileMeta.getId()) && !TextUtils.isEmpty(fileMeta.getName())) {
                    String id = fileMeta.getId();
                    Intrinsics.checkExpressionValueIsNotNull(id, "fileMeta.id");
                    driveFileHolder.id = id;
                    String name = fileMeta.getName();
                    Intrinsics.checkExpressionValueIsNotNull(name, "fileMeta.name");
                    driveFileHolder.name = name;
                }

                return driveFileHolder;
            }
        });
    }
}
