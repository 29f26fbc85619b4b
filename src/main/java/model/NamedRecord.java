/*
 * Mutable pair of a Long id and a String name; both stay null until set.
 */
package model;

public class NamedRecord {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
