/*
 * Holds one transfer of a Long amount from one id to another, with a text label; the class has no
 * id field of its own.
 */
package app.database.gen;

public class Transfer {

    private Long fromId;
    private Long toId;
    private String label;
    /**
     * amount is a boxed Long and may be null, and nothing checks its sign.
     */
    private Long amount;

    public Transfer(Long fromId, Long toId, String label, Long amount) {
        this.fromId = fromId;
        this.toId = toId;
        this.label = label;
        this.amount = amount;
    }

    public Long getToId() {
        return toId;
    }

    public Long getFromId() {
        return fromId;
    }

    public Long getAmount() {
        return amount;
    }

    public String getLabel() {
        return label;
    }

    public void setToId(Long toId) {
        this.toId = toId;
    }

    public void setFromId(Long fromId) {
        this.fromId = fromId;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Transfer() {
    }

}
