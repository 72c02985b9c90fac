/*
 * Stores MedicineDb objects through ObjectBox in three native collect calls. The first sends
 * genName, tradeName, url and manufacturer. The second sends lastEditDate, indication, dosage and
 * type, all as strings. The third sends insertDate as a long and completes the put, returning the
 * ID. Null strings get tag 0 and are skipped. In this entity lastEditDate is a string, not a long,
 * and there are no admin fields, so put handles eight strings and one long.
 */
package org.evvevan.database.model;

import app.database.entity.MedicineDbEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class MedicineDbCursor extends Cursor<MedicineDb> {


    private static final MedicineDbEntityInfo.MedicineDbIdGetter ID_GETTER = MedicineDbEntityInfo.__ID_GETTER;
    private static final int __ID_genName = MedicineDbEntityInfo.genName.id;
    private static final int __ID_tradeName = MedicineDbEntityInfo.tradeName.id;
    private static final int __ID_url = MedicineDbEntityInfo.url.id;
    private static final int __ID_manufacturer = MedicineDbEntityInfo.manufacturer.id;
    private static final int __ID_lastEditDate = MedicineDbEntityInfo.lastEditDate.id;
    private static final int __ID_indication = MedicineDbEntityInfo.indication.id;
    private static final int __ID_dosage = MedicineDbEntityInfo.dosage.id;
    private static final int __ID_type = MedicineDbEntityInfo.type.id;
    private static final int __ID_insertDate = MedicineDbEntityInfo.insertDate.id;

    public MedicineDbCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MedicineDbEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MedicineDb entity) {
        // Reads the entity ID through the entity info's getter without reflection.
        return ID_GETTER.getId(entity);
    }



    /**
     * @return The entity ID (not the same as the Cursor (row) ID).
     */
    @Override
    public final long put(MedicineDb entity) {
        String genName = entity.getGenName();
        int __id1 = genName != null ? __ID_genName : 0;
        String tradeName = entity.getTradeName();
        int __id2 = tradeName != null ? __ID_tradeName : 0;
        String url = entity.getUrl();
        int __id3 = url != null ? __ID_url : 0;
        String manufacturer = entity.getManufacturer();
        int __id4 = manufacturer != null ? __ID_manufacturer : 0;

        // Opening call with PUT_FLAG_FIRST and key 0; the entity ID is only passed on the
        // completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, genName, __id2, tradeName, __id3, url, __id4, manufacturer);

        String lastEditDate = entity.getLastEditDate();
        // lastEditDate is read as a String and sent in a string slot. A null date is skipped like
        // any other null string rather than stored as a number.
        int __id6 = lastEditDate != null ? __ID_lastEditDate : 0;
        String indication = entity.getIndication();
        int __id7 = indication != null ? __ID_indication : 0;
        String dosage = entity.getDosage();
        int __id8 = dosage != null ? __ID_dosage : 0;
        String type = entity.getType();
        int __id9 = type != null ? __ID_type : 0;

        // Middle call: flags 0 and key 0, carrying the second group of four strings.
        collect400000(cursor, 0, 0, __id6, lastEditDate, __id7, indication, __id8, dosage, __id9, type);
        // Only the first long slot is used, holding insertDate, the single numeric field; the
        // other three are tagged 0. An ID of 0 makes the store assign a new one, which setId
        // writes back.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_insertDate, entity.getInsertDate(), 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class MedicineDbCursorFactory implements CursorFactory<MedicineDb> {
        /**
         * The store calls this with a transaction and native cursor handle, and each call returns
         * a fresh MedicineDbCursor.
         */
        @Override
        public Cursor<MedicineDb> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MedicineDbCursor(tx, cursor, boxStore);
        }
    }
}
