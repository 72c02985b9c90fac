/*
 * Stores Medicine objects through ObjectBox in five native collect calls, since each call takes at
 * most four strings or four longs. The twelve string fields go out four at a time in three calls.
 * The seven numeric fields (adminUid, insertDate, lastEditDate and the four quant values) go out
 * as longs over two calls. Only the last call carries the entity ID and PUT_FLAG_COMPLETE, and it
 * returns the assigned ID. Null strings are tagged 0 and skipped, and the nested factory creates
 * one cursor per transaction.
 */
package org.evvevan.database.model;

import app.database.entity.MedicineInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class MedicineCursor extends Cursor<Medicine> {


    private static final MedicineInfo.MedicineIdGetter ID_GETTER = MedicineInfo.__ID_GETTER;
    private static final int __ID_name = MedicineInfo.name.id;
    private static final int __ID_note = MedicineInfo.note.id;
    private static final int __ID_prescription = MedicineInfo.prescription.id;
    private static final int __ID_quantMorn = MedicineInfo.quantMorn.id;
    private static final int __ID_mealMorn = MedicineInfo.mealMorn.id;
    private static final int __ID_quantNoon = MedicineInfo.quantNoon.id;
    private static final int __ID_mealNoon = MedicineInfo.mealNoon.id;
    private static final int __ID_quantEvening = MedicineInfo.quantEvening.id;
    private static final int __ID_mealEvening = MedicineInfo.mealEvening.id;
    private static final int __ID_quantNight = MedicineInfo.quantNight.id;
    private static final int __ID_mealNight = MedicineInfo.mealNight.id;
    private static final int __ID_adminUid = MedicineInfo.adminUid.id;
    private static final int __ID_adminName = MedicineInfo.adminName.id;
    private static final int __ID_lastEditedBy = MedicineInfo.lastEditedBy.id;
    private static final int __ID_type = MedicineInfo.type.id;
    private static final int __ID_insertDate = MedicineInfo.insertDate.id;
    private static final int __ID_lastEditDate = MedicineInfo.lastEditDate.id;
    private static final int __ID_medTime = MedicineInfo.medTime.id;
    private static final int __ID_medType = MedicineInfo.medType.id;

    public MedicineCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // Binds the cursor to MedicineInfo, the source of every __ID_ constant above.
        super(tx, cursor, MedicineInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Medicine entity) {
        return ID_GETTER.getId(entity);
    }



    /**
     * @return The entity ID (not the same as the Cursor (row) ID).
     */
    @Override
    public final long put(Medicine entity) {
        String name = entity.getName();
        // Example: name "X" gives __id1 = __ID_name and the value is stored; a null name gives 0
        // and its slot is skipped.
        int __id1 = name != null ? __ID_name : 0;
        String note = entity.getNote();
        int __id2 = note != null ? __ID_note : 0;
        String prescription = entity.getPrescription();
        int __id3 = prescription != null ? __ID_prescription : 0;
        String mealMorn = entity.getMealMorn();
        int __id4 = mealMorn != null ? __ID_mealMorn : 0;

        // The first call must carry PUT_FLAG_FIRST and key 0.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, name, __id2, note, __id3, prescription, __id4, mealMorn);

        String mealNoon = entity.getMealNoon();
        int __id6 = mealNoon != null ? __ID_mealNoon : 0;
        String mealEvening = entity.getMealEvening();
        int __id7 = mealEvening != null ? __ID_mealEvening : 0;
        String mealNight = entity.getMealNight();
        int __id8 = mealNight != null ? __ID_mealNight : 0;
        String adminName = entity.getAdminName();
        int __id9 = adminName != null ? __ID_adminName : 0;

        // Middle calls like this pass flags 0 and key 0; only the last call gets the entity ID.
        collect400000(cursor, 0, 0, __id6, mealNoon, __id7, mealEvening, __id8, mealNight, __id9, adminName);

        String lastEditedBy = entity.getLastEditedBy();
        int __id10 = lastEditedBy != null ? __ID_lastEditedBy : 0;
        String type = entity.getType();
        int __id11 = type != null ? __ID_type : 0;
        String medTime = entity.getMedTime();
        int __id12 = medTime != null ? __ID_medTime : 0;
        String medType = entity.getMedType();
        int __id13 = medType != null ? __ID_medType : 0;

        // This is the third and last string call, holding lastEditedBy, type, medTime and medType.
        collect400000(cursor, 0, 0, __id10, lastEditedBy, __id11, type, __id12, medTime, __id13, medType);
        // quantMorn travels with the three admin and date longs to fill all four long slots, and
        // the other three quant values follow in the final call.
        collect004000(cursor, 0, 0, __ID_adminUid, entity.getAdminUid(), __ID_insertDate, entity.getInsertDate(), __ID_lastEditDate, entity.getLastEditDate(), __ID_quantMorn, entity.getQuantMorn());

        // Three of the four long slots are used and the fourth is tagged 0. For a new Medicine
        // getId() is 0, the store picks an ID, and setId records it so the next put updates that
        // object.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_quantNoon, entity.getQuantNoon(), __ID_quantEvening, entity.getQuantEvening(), __ID_quantNight, entity.getQuantNight(), 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class MedicineCursorFactory implements CursorFactory<Medicine> {
        @Override
        public Cursor<Medicine> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // A new cursor is built for each transaction handle the store supplies.
            return new MedicineCursor(tx, cursor, boxStore);
        }
    }


}
