package context;

import app.database.gen.Property;

/**
 * One row of the contact list: either a contact or the title of a letter section.
 */
public class ListRow {

    private boolean contactRow;
    private Property contact;
    private String alphabet;

    public boolean isItem() {
        return contactRow;
    }

    public void setContactRow(boolean contactRow) {
        this.contactRow = contactRow;
    }

    public Property getContact() {
        return contact;
    }

    public void setContact(Property contact) {
        this.contact = contact;
    }

    public String getAlphabet() {
        return alphabet;
    }

    public void setAlphabet(String alphabet) {
        this.alphabet = alphabet;
    }
}
