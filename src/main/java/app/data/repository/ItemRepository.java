/*
 * Keeps the stored bank sources in step through patternBankDao. syncItems inserts one list and
 * then deletes another by id, deleteAllItems removes every stored source one id at a time, and
 * getAllItems reads them all. Errors are printed and swallowed, so callers get no failure signal,
 * and a failed read yields an empty list.
 */
package app.data.repository;

import com.valvatec.safariar.valvatec.base.MyApplication;

import entity.BankSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Repository for generic item operations
 */
public abstract class ItemRepository {
    
    /**
     * Sync items (insert and delete)
     * @param inserted Items to insert
     * @param deleted Items to delete
     */
    public static void syncItems(List inserted, List deleted) {
        try {
            // Insert new sources
            for (BankSource item : (List<BankSource>) inserted) {
                // Each insert has its own try, so one failing item does not stop the rest. Inserts
                // run before deletes, so an item in both lists is inserted and then deleted by its
                // id.
                try {
                    MyApplication.getDatabase().patternBankDao().insert(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            
            // Delete sources
            for (BankSource item : (List<BankSource>) deleted) {
                try {
                    MyApplication.getDatabase().patternBankDao().deleteById(item.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Delete all items
     */
    public static void deleteAllItems() {
        try {

            // The list is fetched once and each id is then deleted separately, so one failed
            // delete leaves the others going ahead.
            for (BankSource item : MyApplication.getDatabase().patternBankDao().getAll()) {
                try {
                    MyApplication.getDatabase().patternBankDao().deleteById(item.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List getAllItems() {
        try {
            return MyApplication.getDatabase().patternBankDao().getAll();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }
}
