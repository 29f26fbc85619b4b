package entity;

/**
 * When reading bank SMS started, as stored in the Room table StartLogSMS.
 */
public class StartLogSms {

    private Long id;
    private Long timeStart;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(Long timeStart) {
        this.timeStart = timeStart;
    }
}
