package entity;

/**
 * One bank SMS that has been read, as stored in the Room table LogReadSMS.
 */
public class LogReadSMS {

    private Long id;
    private Long bankId;
    private Long timeRead;
    private String body;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getBankId() {
        return bankId;
    }

    public void setBankId(Long bankId) {
        this.bankId = bankId;
    }

    public Long getTimeRead() {
        return timeRead;
    }

    public void setTimeRead(Long timeRead) {
        this.timeRead = timeRead;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
