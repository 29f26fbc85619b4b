package context;

import app.database.gen.Member;
import app.database.gen.ProjectRecord;

/**
 * A received cheque that can be spent, with the receipt it came in on and that receipt's title.
 */
public class KharjCheckItem {
    private Member member;
    private ProjectRecord record;
    private String title;

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public ProjectRecord getRecord() {
        return record;
    }

    public void setRecord(ProjectRecord record) {
        this.record = record;
    }

    public String getDescription() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
