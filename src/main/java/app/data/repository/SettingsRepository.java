/*
 * Keeps one settings record with id 1, whose start time is written with the current time when the
 * record is first created.
 */
package app.data.repository;

import app.calendar2.PersianDateFormatter;

import com.valvatec.safariar.valvatec.base.MyApplication;

import entity.StartLogSms;

/**
 * Repository for application settings
 */
public abstract class SettingsRepository {
    
    /**
     * Get the stored start time of setting record 1
     * @return Stored value or null
     */
    public static Long getSettingId() {
        try {
            // If getOne yields null, calling getTimeStart throws and is caught, so a missing
            // record returns null just as a stored null time would.
            StartLogSms setting = MyApplication.getDatabase().startLogSMSDao().getOne(1L);
            return setting.getTimeStart();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Ensure setting record exists
     */
    public static void ensureDefaultSetting() {
        try {
            Long id = getSettingId();
            // A null from either case writes record 1 with the current time. Once a time is
            // stored, later calls insert nothing.
            if (id == null) {
                StartLogSms setting = new StartLogSms();
                setting.setId(1L);
                setting.setTimeStart(PersianDateFormatter.currentTimeMillis());
                MyApplication.getDatabase().startLogSMSDao().insert(setting);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
