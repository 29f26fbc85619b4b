/*
 * Holds three nullable Long identifiers for user, team and org, a title and an int rank, all
 * written and read through plain accessors.
 */
package app.database.gen;

public class MemberRecord {

    private Long userId;
    private Long teamId;
    private Long orgId;
    private String title;
    /**
     * rank is a primitive int and reads 0 after the empty constructor, while the identifiers and
     * title read null.
     */
    private int rank;

    /**
     * userId, teamId and orgId are all Long, so the compiler accepts them in any order. Keep the
     * user, team, org order.
     */
    public MemberRecord(Long userId, Long teamId, Long orgId, String title,
            int rank) {
        this.userId = userId;
        this.teamId = teamId;
        this.orgId = orgId;
        this.title = title;
        this.rank = rank;
    }

    public MemberRecord() {
    }

    public String getTitle() {
        return this.title;
    }

    public Long getTeamId() {
        return this.teamId;
    }

    public Long getUserId() {
        return this.userId;
    }

    public int getRank() {
        return this.rank;
    }

    public Long getOrgId() {
        return this.orgId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }
}
