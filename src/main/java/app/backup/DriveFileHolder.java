package app.backup;

import com.google.api.client.util.DateTime;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

/**
 * A default holder has an empty id and name, and both times set to the moment it was built.
 */
public final class DriveFileHolder {
    public String id;
    public String name;
    public DateTime modifiedTime;
    public DateTime createdTime;

    // A set mask bit fills that field with its default; otherwise the given value is kept.
    public DriveFileHolder(String id, String name, DateTime modifiedTime, long size, DateTime createdTime1, boolean starred, int mask) {
        // Each set bit fills one field with its default. A clear bit keeps the given value, and the
        // checks below throw if that value is null.
        String id1 = (mask & 1) != 0 ? "" : id;
        String name1 = (mask & 2) != 0 ? "" : name;
        DateTime modifiedTime1 = (mask & 4) != 0 ? new DateTime(Calendar.getInstance().getTimeInMillis()) : modifiedTime;
        DateTime createdTime2 = (mask & 16) != 0 ? new DateTime(Calendar.getInstance().getTimeInMillis()) : createdTime1;
        if (id1 == null) {
            Intrinsics.checkNotNullParameter(null, "id");
            throw null;
        }
        if (name1 == null) {
            Intrinsics.checkNotNullParameter(null, "name");
            throw null;
        }
        if (modifiedTime1 == null) {
            Intrinsics.checkNotNullParameter(null, "lastEditTime");
            throw null;
        }
        if (createdTime2 == null) {
            Intrinsics.checkNotNullParameter(null, "insertDate");
            throw null;
        }
        this.id = id1;
        this.name = name1;
        this.modifiedTime = modifiedTime1;
        this.createdTime = createdTime2;
    }

    public DriveFileHolder() {
        // 63 is 0b111111, which includes bits 1, 2, 4 and 16, so all four fields are filled and no
        // check throws.
        this(null, null, null, 0, null, false, 63);
    }
}
