/*
 * Holds one property record under a project and an owner. It carries address parts (address, city,
 * province, postal code), contact fields (phone, email, website), free notes, a file name, an int
 * floor count and an active flag. A 15-argument constructor fills every field in declaration
 * order, and a no-argument constructor leaves them at Java defaults for the setters. Values are
 * stored exactly as passed, with no trimming, format checks or null checks.
 */
package app.database.gen;

public class Property {

    private Long id;
    private Long projectId;
    private Long ownerId;
    private String title;
    private String address;
    private String city;
    private String province;
    private String postalCode;
    private String phone;
    private String email;
    private String website;
    private String notes;
    private String fileName;
    /**
     * floors reads 0 and active reads false when left unset, so neither field can express an
     * unknown value.
     */
    private int floors;
    private boolean active;

    /**
     * Nine String parameters run back to back from title to fileName, so positional mistakes
     * compile: passing the city text where the address is expected stores it in address and
     * nothing flags it. The last two arguments are the primitive floors and active, which cannot
     * be null.
     */
    public Property(Long id, Long projectId, Long ownerId, String title, String address, String city, String province, String postalCode, String phone, String email, String website, String notes, String fileName, int floors, boolean active) {
        this.id = id;
        this.projectId = projectId;
        this.ownerId = ownerId;
        this.title = title;
        this.address = address;
        this.city = city;
        this.province = province;
        this.postalCode = postalCode;
        this.phone = phone;
        this.email = email;
        this.website = website;
        this.notes = notes;
        this.fileName = fileName;
        this.floors = floors;
        this.active = active;
    }

    public String getNotes() {
        return notes;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getWebsite() {
        return website;
    }

    public String getTitle() {
        return title;
    }

    public boolean isActive() {
        return active;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getPhone() {
        return phone;
    }

    public Long getProjectId() {
        return projectId;
    }

    public Long getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public String getCity() {
        return city;
    }

    public String getEmail() {
        return email;
    }

    public int getFloors() {
        return floors;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFloors(int floors) {
        this.floors = floors;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public Property() {
    }

}
