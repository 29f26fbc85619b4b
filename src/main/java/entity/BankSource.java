package entity;

/**
 * A bank's SMS pattern as JSON, as stored in the Room table PatternBank.
 */
public class BankSource {

    private Long id;
    private String jsonPattern;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getJsonPattern() {
        return jsonPattern;
    }

    public void setJsonPattern(String jsonPattern) {
        this.jsonPattern = jsonPattern;
    }
}
