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

    // Only the mask decides the initial values; the other arguments are ignored.
    public DriveFileHolder(String id, String name, DateTime modifiedTime, long size, DateTime createdTime1, boolean starred, int mask) {
        // Each set bit fills one field. A mask missing bit 1, 2, 4 or 16 leaves that value null,
        // and the checks below then throw.
        String id1 = (mask & 1) != 0 ? "" : null;
        String name1 = (mask & 2) != 0 ? "" : null;
        DateTime modifiedTime1 = (mask & 4) != 0 ? new DateTime(Calendar.getInstance().getTimeInMillis()) : null;
        DateTime createdTime2 = (mask & 16) != 0 ? new DateTime(Calendar.getInstance().getTimeInMillis()) : null;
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
