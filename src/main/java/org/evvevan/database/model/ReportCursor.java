package org.evvevan.database.model;

import app.database.entity.ReportInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor class for working with Reports.
 *
 * @generated
 */
public final class ReportCursor extends Cursor<Report> {
    // @formatter:off

    public static final class CursorFactory implements io.objectbox.internal.CursorFactory<Report> {
        @Override
        public Cursor<Report> createCursor(Transaction tx, long cursorHandle,
                                           BoxStore boxStoreForEntities) {
            return new ReportCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

// @formatter:on

    private static final ReportInfo.ReportIdGetter ID_GETTER = ReportInfo.__ID_GETTER;

    private final static int __ID_uri = ReportInfo.uri.id;
    private final static int __ID_path = ReportInfo.path.id;
    private final static int __ID_adminUid = ReportInfo.adminUid.id;
    private final static int __ID_adminName = ReportInfo.adminName.id;
    private final static int __ID_type = ReportInfo.type.id;
    private final static int __ID_insertDate = ReportInfo.insertDate.id;

    public ReportCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ReportInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Report entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID assigned by the store.
     */
    @Override
    public final long put(Report entity) {
        String uri = entity.getUri();
        int __id1 = uri != null ? __ID_uri : 0;
        String path = entity.getPath();
        int __id2 = path != null ? __ID_path : 0;
        String adminName = entity.getAdminName();
        int __id4 = adminName != null ? __ID_adminName : 0;
        String type = entity.getType();
        int __id5 = type != null ? __ID_type : 0;

        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, uri, __id2, path, __id4, adminName, __id5, type);

        long id = entity.getId();
        long __insertDate = entity.getInsertDate();

        long __assignedId = collect004000(cursor, id, PUT_FLAG_COMPLETE, __ID_adminUid, entity.getAdminUid(), __ID_insertDate, __insertDate, 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }
}
