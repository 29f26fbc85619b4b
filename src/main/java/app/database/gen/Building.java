/*
 * Carries one building record as plain mutable fields: ids linking it to an owner and a parent,
 * text such as address, contact and file details, three int counts, an active flag and three Long
 * time values. A 22-argument constructor fills every field by position. A no-argument constructor
 * leaves every field at its Java default for the setters to fill. No method checks or converts a
 * value, and each getter returns exactly what was stored.
 */
package app.database.gen;

public class Building {

    private Long id;
    private Long ownerId;
    private Long parentId;
    private String title;
    private String description;
    private String address;
    private String city;
    private String zipCode;
    /**
     * active is a primitive boolean and reads false by default; its getter is isActive rather than
     * getActive.
     */
    private boolean active;
    private String notes;
    private String reference;
    /**
     * startTime, endTime and deadline are boxed Long, so each can be null; reading a null one into
     * a primitive long throws NullPointerException.
     */
    private Long startTime;
    private Long endTime;
    private String phone;
    /**
     * floors, rooms and units are primitive int and read 0 when never set, so 0 cannot be told
     * apart from a missing value.
     */
    private int floors;
    private int rooms;
    private int units;
    private String email;
    private String website;
    private Long deadline;
    private String fileName;
    private String imagePath;

    /**
     * Arguments map one to one onto fields in declaration order. Neighbouring parameters often
     * share a type, so a swap still compiles. Passing 3, 12, 4 for floors, rooms and units stores
     * floors 3, rooms 12 and units 4. Writing 3, 4, 12 by mistake stores rooms 4 and units 12
     * without any error. The same risk applies to the long runs of String and Long parameters.
     */
    public Building(Long id, Long ownerId, Long parentId, String title, String description, String address, String city, String zipCode, boolean active, String notes, String reference, Long startTime, Long endTime, String phone, int floors, int rooms, int units, String email, String website, Long deadline, String fileName, String imagePath) {
        this.id = id;
        this.ownerId = ownerId;
        this.parentId = parentId;
        this.title = title;
        this.description = description;
        this.address = address;
        this.city = city;
        this.zipCode = zipCode;
        this.active = active;
        this.notes = notes;
        this.reference = reference;
        this.startTime = startTime;
        this.endTime = endTime;
        this.phone = phone;
        this.floors = floors;
        this.rooms = rooms;
        this.units = units;
        this.email = email;
        this.website = website;
        this.deadline = deadline;
        this.fileName = fileName;
        this.imagePath = imagePath;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setFloors(int floors) {
        this.floors = floors;
    }

    public void setUnits(int units) {
        this.units = units;
    }

    public void setRooms(int rooms) {
        this.rooms = rooms;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getNotes() {
        return notes;
    }

    public String getFileName() {
        return fileName;
    }

    public Long getDeadline() {
        return deadline;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getAddress() {
        return address;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCity() {
        return city;
    }

    public Long getParentId() {
        return parentId;
    }

    public String getReference() {
        return reference;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public String getZipCode() {
        return zipCode;
    }

    public int getFloors() {
        return floors;
    }

    public int getUnits() {
        return units;
    }

    public int getRooms() {
        return rooms;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isActive() {
        return active;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setDeadline(Long deadline) {
        this.deadline = deadline;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Leaves every Long and String field null, every int field 0 and active false.
     */
    public Building() {
    }

}
