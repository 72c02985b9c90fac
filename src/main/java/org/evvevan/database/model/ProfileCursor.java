/*
 * Saves Profile objects through ObjectBox's native cursor. put sends eight strings in two batches
 * of four, then a closing call with insertDate and lastEditDate that also carries the key and
 * returns the stored id. The Factory creates the cursor for a transaction, and getId reads the key
 * through the entity info's getter.
 */
package org.evvevan.database.model;

import app.database.entity.ProfileEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ProfileCursor extends Cursor<Profile> {
    private static final ProfileEntityInfo.ProfileIdGetter ID_GETTER = ProfileEntityInfo.__ID_GETTER;
    /**
     * Property ids for each column, cached so put does not look them up on every write.
     */
    private static final int __ID_name = ProfileEntityInfo.name.id;
    private static final int __ID_logoUrl = ProfileEntityInfo.logoUrl.id;
    private static final int __ID_address = ProfileEntityInfo.address.id;
    private static final int __ID_phone = ProfileEntityInfo.phone.id;
    private static final int __ID_email = ProfileEntityInfo.email.id;
    private static final int __ID_website = ProfileEntityInfo.website.id;
    private static final int __ID_insertDate = ProfileEntityInfo.insertDate.id;
    private static final int __ID_lastEditDate = ProfileEntityInfo.lastEditDate.id;
    private static final int __ID_doctorName = ProfileEntityInfo.doctorName.id;
    private static final int __ID_doctorDesignation = ProfileEntityInfo.doctorDesignation.id;

    /**
     * Lets the store create a ProfileCursor bound to a transaction and native cursor handle.
     */
    public static final class Factory implements CursorFactory<Profile> {
        @Override
        public Cursor<Profile> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ProfileCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public ProfileCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ProfileEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Profile entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Strings that are null get id 0, so their slots are skipped and a profile without a website
     * or logo URL stores nothing for them. The first call opens the record, the second adds to it
     * with flags 0, and the third completes it under the entity's key.
     */
    @Override
    public final long put(Profile entity) {
        String name = entity.getName();
        int __id = name != null ? __ID_name : 0;
        String logoUrl = entity.getLogoUrl();
        int __id2 = logoUrl != null ? __ID_logoUrl : 0;
        String address = entity.getAddress();
        int __id3 = address != null ? __ID_address : 0;
        String phone = entity.getPhone();
        int __id4 = phone != null ? __ID_phone : 0;
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id, name, __id2, logoUrl, __id3, address, __id4, phone);
        String email = entity.getEmail();
        int __id5 = email != null ? __ID_email : 0;
        String website = entity.getWebsite();
        int __id6 = website != null ? __ID_website : 0;
        String doctorName = entity.getDoctorName();
        int __id7 = doctorName != null ? __ID_doctorName : 0;
        String doctorDesignation = entity.getDoctorDesignation();
        int __id8 = doctorDesignation != null ? __ID_doctorDesignation : 0;
        collect400000(this.cursor, 0, 0, __id5, email, __id6, website, __id7, doctorName, __id8, doctorDesignation);
        // Only two of the four long slots are used; the last two pairs are 0, 0 so they are
        // ignored. If the entity id is 0 the store assigns one, and it is returned and written
        // back.
        long __assignedId = collect004000(this.cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_insertDate, entity.getInsertDate(), __ID_lastEditDate, entity.getLastEditDate(), 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }
}
