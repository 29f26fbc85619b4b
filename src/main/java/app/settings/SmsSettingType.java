package app.settings;

/**
 * The user's answer about reading bank SMS, stored by name in the Room table SettingSMS.
 */
public enum SmsSettingType {
    NONE,
    WANT,
    NOTWANT
}
