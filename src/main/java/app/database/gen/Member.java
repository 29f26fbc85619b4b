/*
 * Holds one member record linking a user id to a team id, with the name split into first and last,
 * a phone, an int count and rank, a Long amount and a Long update time; nothing here validates any
 * value.
 */
package app.database.gen;

public class Member {

    private Long id;
    private Long userId;
    private Long teamId;
    private int count;
    /**
     * amount is a boxed Long while count and rank are int, so amount can be absent (null), whereas
     * count and rank fall back to 0 when the no-argument constructor is used.
     */
    private Long amount;
    private String firstName;
    private String lastName;
    private int rank;
    private String phone;
    private Long updatedAt;

    /**
     * The ten arguments are stored by position; firstName and lastName are adjacent Strings, so
     * swapping them at a call site compiles and silently reverses the name.
     */
    public Member(Long id, Long userId, Long teamId, int count, Long amount, String firstName, String lastName, int rank, String phone, Long updatedAt) {
        this.id = id;
        this.userId = userId;
        this.teamId = teamId;
        this.count = count;
        this.amount = amount;
        this.firstName = firstName;
        this.lastName = lastName;
        this.rank = rank;
        this.phone = phone;
        this.updatedAt = updatedAt;
    }

    public Long getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public Long getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getPhone() {
        return phone;
    }

    public Long getTeamId() {
        return teamId;
    }

    public int getRank() {
        return rank;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public Member() {
    }

}
