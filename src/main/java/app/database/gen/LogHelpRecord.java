/*
 * Plain mutable holder for one help key, one user id and a show flag, set together by the
 * constructor and changed one at a time through setters. The ids are boxed Longs, so either may be
 * null, while show is a primitive and never is.
 */
package app.database.gen;

/**
 * Holds one row of LOG_HELP_DB: which help item a user has already been shown.
 */
public class LogHelpRecord {

    private Long keyId;
    private Long userId;
    private boolean show;

    public LogHelpRecord(Long keyId, Long userId, boolean show) {
        this.keyId = keyId;
        this.userId = userId;
        this.show = show;
    }

    public Long getKeyId() {
        return keyId;
    }

    public Long getUserId() {
        return userId;
    }

    public boolean isShow() {
        return show;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
