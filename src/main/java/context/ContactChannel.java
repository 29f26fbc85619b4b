package context;

import contact.ContactType;

/**
 * One contact detail row on the add-contact screen: its kind, its label and the text entered.
 */
public class ContactChannel {
    private String title;
    private ContactType type;
    private String value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ContactType getType() {
        return type;
    }

    public void setType(ContactType type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
