/*
 * Plain data holder that DaoContainer registers with the EnteghaliTarakonesh DAO. It holds five
 * nullable Long references, three Strings, two int levels, a primitive long duration and a
 * boolean. The full constructor assigns all twelve fields in declaration order.
 */
package app.database.gen;

public class ScheduleEntry {
    private Long firstId;
    private Long secondId;
    private Long thirdId;
    /**
     * durationMs, depthLevel, rankNo and enabled are primitives. An entry built with the
     * no-argument constructor reads 0, 0, 0 and false for them, while its Long references and
     * Strings are null.
     */
    private long durationMs;
    private String nameText;
    private String codeText;
    private int depthLevel;
    /**
     * parentRef is a nullable Long stored as given; nothing in this class checks it against
     * firstId or depthLevel.
     */
    private Long parentRef;
    private int rankNo;
    private Long extraRef;
    private boolean enabled;
    private String noteText;

    /**
     * Mixed argument types catch some ordering mistakes at compile time, but not all. Swapping the
     * three leading Longs, or nameText with codeText, still compiles and stores each value in the
     * other field.
     */
    public ScheduleEntry(Long firstId, Long secondId, Long thirdId, long durationMs, String nameText, String codeText, int depthLevel, Long parentRef, int rankNo, Long extraRef, boolean enabled, String noteText) {
        this.firstId = firstId;
        this.secondId = secondId;
        this.thirdId = thirdId;
        this.durationMs = durationMs;
        this.nameText = nameText;
        this.codeText = codeText;
        this.depthLevel = depthLevel;
        this.parentRef = parentRef;
        this.rankNo = rankNo;
        this.extraRef = extraRef;
        this.enabled = enabled;
        this.noteText = noteText;
    }

    public Long getParentRef() {
        return parentRef;
    }

    public int getDepthLevel() {
        return depthLevel;
    }

    public Long getExtraRef() {
        return extraRef;
    }

    public int getRankNo() {
        return rankNo;
    }

    public String getNoteText() {
        return noteText;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public Long getSecondId() {
        return secondId;
    }

    public Long getFirstId() {
        return firstId;
    }

    public String getCodeText() {
        return codeText;
    }

    public String getNameText() {
        return nameText;
    }

    public Long getThirdId() {
        return thirdId;
    }

    public void setParentRef(Long parentRef) {
        this.parentRef = parentRef;
    }

    public void setDepthLevel(int depthLevel) {
        this.depthLevel = depthLevel;
    }

    public void setExtraRef(Long extraRef) {
        this.extraRef = extraRef;
    }

    public void setRankNo(int rankNo) {
        this.rankNo = rankNo;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    public void setSecondId(Long secondId) {
        this.secondId = secondId;
    }

    public void setFirstId(Long firstId) {
        this.firstId = firstId;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setNameText(String nameText) {
        this.nameText = nameText;
    }

    public void setThirdId(Long thirdId) {
        this.thirdId = thirdId;
    }

    /**
     * Used when fields are filled one at a time through the setters; until then each field holds
     * its Java default.
     */
    public ScheduleEntry() {
    }
}
