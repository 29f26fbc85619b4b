/*
 * Holds twenty-nine values: identifiers, contact and address strings, account, status and scoring
 * values, session strings, time values and three boolean flags. Each field has one getter and one
 * setter that copy it directly, and the accessors are not ordered by field. It is filled by the
 * full constructor or by setters after the empty one. Nothing checks a value or keeps two fields
 * in step, so setting deletedAt, for example, leaves active unchanged.
 */
package app.database.gen;

public class UserProfile {

    /**
     * The Long identifier fields, ownerId, parentId, groupId and accountId, may each be null.
     */
    private Long ownerId;
    private Long parentId;
    private Long groupId;
    private String name;
    private String email;
    private String phone;
    private String nickname;
    /**
     * verified, active and locked are primitive booleans that read false after the empty
     * constructor, and each one is set on its own.
     */
    private boolean verified;
    /**
     * age and score are primitive int and read 0 when unset. level and tier are Integer and read
     * null, so unboxing them needs a null check first.
     */
    private int age;
    private String city;
    private String country;
    /**
     * postalCode is a Long, so leading zeros are not kept: the text "01234" parsed with
     * Long.parseLong is stored as 1234.
     */
    private Long postalCode;
    private String street;
    private Long accountId;
    private String status;
    private Integer level;
    /**
     * token and sessionKey are plain Strings, stored and returned as given; this class does
     * nothing else with them.
     */
    private String token;
    private int score;
    /**
     * lastSeen, like createdAt and deletedAt below, is a boxed Long, so null means no value was
     * set.
     */
    private Long lastSeen;
    private String sessionKey;
    private String ip;
    private Long createdAt;
    private Integer tier;
    private String grade;
    private String avatar;
    private boolean active;
    private Long deletedAt;
    private String note;
    private boolean locked;

    /**
     * Takes all twenty-nine values in declaration order. Several runs of parameters share a type;
     * name, email, phone and nickname, for example, are four Strings in a row. A swapped pair
     * compiles and is stored silently, so check new call sites against this list.
     */
    public UserProfile(Long ownerId, Long parentId, Long groupId, String name,
            String email, String phone, String nickname, boolean verified,
            int age, String city, String country, Long postalCode, String street,
            Long accountId, String status, Integer level, String token, int score,
            Long lastSeen, String sessionKey, String ip, Long createdAt,
            Integer tier, String grade, String avatar, boolean active,
            Long deletedAt, String note, boolean locked) {
        this.ownerId = ownerId;
        this.parentId = parentId;
        this.groupId = groupId;
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.nickname = nickname;
        this.verified = verified;
        this.age = age;
        this.city = city;
        this.country = country;
        this.postalCode = postalCode;
        this.street = street;
        this.accountId = accountId;
        this.status = status;
        this.level = level;
        this.token = token;
        this.score = score;
        this.lastSeen = lastSeen;
        this.sessionKey = sessionKey;
        this.ip = ip;
        this.createdAt = createdAt;
        this.tier = tier;
        this.grade = grade;
        this.avatar = avatar;
        this.active = active;
        this.deletedAt = deletedAt;
        this.note = note;
        this.locked = locked;
    }


    /**
     * Leaves every reference field null, age and score at 0, and the three flags false.
     */
    public UserProfile() {
    }


    public Integer getTier() {
        return this.tier;
    }


    public Long getGroupId() {
        return this.groupId;
    }


    public Long getCreatedAt() {
        return this.createdAt;
    }


    public void setLastSeen(Long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setDeletedAt(Long deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setPostalCode(Long postalCode) {
        this.postalCode = postalCode;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }


    public Long getLastSeen() {
        return this.lastSeen;
    }


    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Long getDeletedAt() {
        return this.deletedAt;
    }


    public void setGrade(String grade) {
        this.grade = grade;
    }


    public boolean getActive() {
        return this.active;
    }


    public void setLevel(Integer level) {
        this.level = level;
    }


    public boolean getLocked() {
        return this.locked;
    }


    public void setTier(Integer tier) {
        this.tier = tier;
    }


    public boolean getVerified() {
        return this.verified;
    }


    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }


    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }


    public String getCity() {
        return this.city;
    }

    public String getEmail() {
        return this.email;
    }

    public String getName() {
        return this.name;
    }

    public String getNote() {
        return this.note;
    }

    public String getStreet() {
        return this.street;
    }

    public Long getPostalCode() {
        return this.postalCode;
    }

    public String getNickname() {
        return this.nickname;
    }

    public Long getParentId() {
        return this.parentId;
    }

    public Long getOwnerId() {
        return this.ownerId;
    }

    public String getStatus() {
        return this.status;
    }

    public Long getAccountId() {
        return this.accountId;
    }

    public String getCountry() {
        return this.country;
    }

    public String getPhone() {
        return this.phone;
    }

    public int getAge() {
        return this.age;
    }

    public int getScore() {
        return this.score;
    }

    public String getIp() {
        return this.ip;
    }

    public String getToken() {
        return this.token;
    }

    public String getSessionKey() {
        return this.sessionKey;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getGrade() {
        return this.grade;
    }

    public Integer getLevel() {
        return this.level;
    }
}
