/*
 * Event carrying one request code, so a single receiver can tell which of the two requests the
 * grant answers.
 */
package app.events;

/**
 * Posted when the storage permission is granted, with the code of the request that asked for it
 * (5006 for a report picture from the gallery, 5007 for the profile logo).
 */
public final class EventStoragePermissionResult {
    public final int requestCode;

    public EventStoragePermissionResult(int requestCode) {
        this.requestCode = requestCode;
    }
}
