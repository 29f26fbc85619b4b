/*
 * Holds one catalog entry: a name and a code, linked to a category and a unit by Long ids, with a
 * Long sort position; every field is set through the six-argument constructor or the setters.
 */
package app.database.gen;

public class Catalog {

    private Long id;
    private Long categoryId;
    /**
     * sortOrder is a boxed Long, so an entry can carry no position at all (null), which any
     * comparison on it must handle before unboxing.
     */
    private Long sortOrder;
    private Long unitId;
    private String name;
    private String code;

    public Catalog(Long id, Long categoryId, Long sortOrder, Long unitId, String name, String code) {
        this.id = id;
        this.categoryId = categoryId;
        this.sortOrder = sortOrder;
        this.unitId = unitId;
        this.name = name;
        this.code = code;
    }

    public Long getUnitId() {
        return unitId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public Long getSortOrder() {
        return sortOrder;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSortOrder(Long sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Catalog() {
    }

}
