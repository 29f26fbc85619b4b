/*
 * Reads and writes a single ItemRef row through the settings DAO. Every write forces id 1, so set
 * and get always address the same row; both methods swallow exceptions, and get then returns null.
 */
package store;

import com.valvatec.safariar.valvatec.base.MyApplication;

import model.ItemRef;

/**
 * Keeps the user's one bank-SMS preference row (id 1) in the settings table.
 */
public abstract class ItemRefStore {

    private static final long ID = 1L;

    public static ItemRef get() {
        try {
            return MyApplication.getDatabase().settingSMSDao().getOne(ID);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void set(ItemRef itemRef) {
        try {
            // The id is written onto the caller's object before the insert.
            itemRef.setId(ID);
            MyApplication.getDatabase().settingSMSDao().insert(itemRef);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
