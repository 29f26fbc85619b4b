package context;

import app.database.gen.Member;

/**
 * One reminder row: the check it stands for (the member record) and the title and subtitle that
 * YadavaryActivity builds for it.
 */
public class ListItem {
    private Member member;
    private String title;
    private String subtitle;

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
