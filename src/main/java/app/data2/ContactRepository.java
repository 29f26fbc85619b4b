/*
 * Stores contacts together with their codings and pay rates, and turns a contact list into rows
 * for a sectioned display. updateContact and deleteContact first clear the contact's codings,
 * through CodingRepository, and pay rates, through PayRateStore, by its id, then write or remove
 * the contact row itself. buildContactSections sorts with compareContacts, groups inactive
 * contacts under first-letter headers and moves active ones under one header at the top.
 */
package app.data2;

import app.accounting.SettingsCategory;
import app.database.gen.Measurement;
import app.database.gen.Property;
import app.resources.ResourceIds2;
import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.ContactDBDao;

import context.Contact;
import context.ListRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ContactRepository {

	/**
	 * Updates run before deletions, so a contact found in both lists ends up deleted. Each call
	 * catches its own failure, so one failing contact does not stop the rest.
	 */
	public static void syncContacts(List<Contact> contacts, List<Contact> deletedContacts) {

		for (Contact c : contacts) {
			ContactRepository.updateContact(c.getModel(), c.getCodingModels(), c.getWageRateModels());
		}

		for (Contact c : deletedContacts) {
			ContactRepository.deleteContact(c.getModel());
		}

	}

	// Both forms of alef belong to the same section.
	private static boolean matchesNameLetter(Property contact, String nameLetter) {
		// Compares only the first character of the full name, so the full name must not be empty.
		// For the two characters that getSectionLetter folds together, the match is against its
		// fixed label. For any other character, the name's first character is compared with the
		// label's first character.
		boolean flag = false;
		if (getFullName(contact).charAt(0) == "\u0627".charAt(0) || getFullName(contact).charAt(0) == "\u0622".charAt(0))
			flag = nameLetter.equals("\u0627\u0644\u0641");
		else {
			if (getFullName(contact).charAt(0) == nameLetter.charAt(0)) {
				flag = true;
			} else
				flag = false;
		}
		return flag;
	}

	/**
	 * Sorts the caller's list in place. Example: inactive names starting X, X, Y plus one active
	 * contact give [active header, active, X header, X, X, Y header, Y].
	 */
	public static List buildContactSections(List<Property> sort) {
		ContactRepository.sortByName(sort);
		List<ListRow> listRows = new ArrayList();
		List<Property> directionsContacts = new ArrayList();
		String nameLetter = "";
		// Sorting puts all inactive contacts first, in name order, so equal first letters are
		// adjacent and each letter gets one header.
		for (Property contact : sort) {
			if (!contact.isActive()) {
				// nameLetter starts empty, so the first inactive contact always opens a new
				// section.
				if (!nameLetter.equals("") && matchesNameLetter(contact, nameLetter)) {
					ListRow row = new ListRow();
					row.setContactRow(true);
					row.setContact(contact);
					listRows.add(row);
				} else {
					nameLetter = getSectionLetter(contact);

					ListRow sectionRow = new ListRow();
					sectionRow.setContactRow(false);
					sectionRow.setAlphabet(nameLetter);
					listRows.add(sectionRow);

					ListRow contactRow = new ListRow();
					contactRow.setContactRow(true);
					contactRow.setContact(contact);
					listRows.add(contactRow);
				}
			} else {
				directionsContacts.add(contact);
			}
		}

		// Active contacts are placed at the top under their own section title.
		if (directionsContacts.size() > 0) {
			String sectionTitle = MyApplication.getAppContext().getString(ResourceIds2.activeSectionTitle);
			ListRow sectionRow = new ListRow();
			sectionRow.setContactRow(false);
			sectionRow.setAlphabet(sectionTitle);
			// The header goes in at index 0 and each active contact at i + 1, which keeps the
			// active contacts in sorted order directly under that header and ahead of every letter
			// section.
			listRows.add(0, sectionRow);

			for (int i = 0; i < directionsContacts.size(); i++) {

				ListRow contactRow = new ListRow();
				contactRow.setContactRow(true);
				contactRow.setContact(directionsContacts.get(i));
				listRows.add(i + 1, contactRow);

			}
		}
		return listRows;
	}

	public static void deleteContact(Property contact) {
		try {
			// Codings and pay rates are removed first; if either removal throws, the contact row
			// stays.
			CodingRepository.deleteCodingsByModel(SettingsCategory.CONTACT, contact.getId());
			PayRateStore.deletePayRatesByContact(contact.getId());
			getContactDao().delete(contact);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static List getFavoriteContacts(Long projectId) {
		try {
			// Returns every contact of the project, with IsFavorite descending first and then
			// FirstName ascending.
			return getContactDao().queryBuilder().where(ContactDBDao.Properties.ProjectId.eq(projectId)).orderDesc(ContactDBDao.Properties.IsFavorite).orderAsc(ContactDBDao.Properties.FirstName).list();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ArrayList();
	}

	private static ContactDBDao getContactDao() {
		return MyApplication.getApiClient().getContactDao();
	}

	/**
	 * Takes the first character of the title, then a separator character and the first character
	 * of the address when present. With both empty, the result is "".
	 */
	public static String getInitials(Property contact) {
		String answer = "";
		if (contact.getTitle() != null && !contact.getTitle().equals(""))
			answer = answer + contact.getTitle().charAt(0);
		if (contact.getAddress() != null && !contact.getAddress().equals("")) {
			answer = answer + "\u200c";
			answer = answer + contact.getAddress().charAt(0);
		}
		return answer;
	}

	/**
	 * Builds the title plus a space, then the address. With only a title the trailing space
	 * remains, and a null contact gives "".
	 */
	public static String getFullName(Property contact) {
		if (contact != null) {
			String answer = "";
			if (contact.getTitle() != null && !contact.getTitle().equals(""))
				answer = answer + contact.getTitle() + " ";
			if (contact.getAddress() != null && !contact.getAddress().equals(""))
				answer = answer + contact.getAddress();

			return answer;
		}
		return "";
	}

	public static Property findContactByServerId(Long projectId, Long serverId) {
		try {
			return (Property) getContactDao().queryBuilder().where(ContactDBDao.Properties.ProjectId.eq(projectId), ContactDBDao.Properties.ServerId.eq(serverId)).unique();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String getSectionLetter(Property contact) {
		// Requires a non-empty full name. The two folded characters map to one fixed label, and
		// any other first character becomes its own label.
		if (getFullName(contact).charAt(0) == "\u0627".charAt(0) || getFullName(contact).charAt(0) == "\u0622".charAt(0))
			return "\u0627\u0644\u0641";
		else {
			return String.valueOf(getFullName(contact).charAt(0));
		}
	}

	/**
	 * Clears the old dependent rows, replaces the contact, then saves the new codings and pay
	 * rates. An exception at any step is printed and leaves whatever was already written.
	 */
	public static void updateContact(Property contact, List<Measurement> codings, List payRates) {
		try {
			CodingRepository.deleteCodingsByModel(SettingsCategory.CONTACT, contact.getId());
			PayRateStore.deletePayRatesByContact(contact.getId());
			getContactDao().insertOrReplace(contact);
			CodingRepository.saveCodings(codings);
			PayRateStore.savePayRates(payRates);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inactive contacts sort before active ones. Within the same flag, String.compareTo orders
	 * names by UTF-16 code values, not by locale collation.
	 */
	private static int compareContacts(Property o1, Property o2) {
		if (o1.isActive() == o2.isActive())
			return getFullName(o1).compareTo(ContactRepository.getFullName(o2));
		else if (o1.isActive())
			return 1;
		else
			return -1;
	}

	public static void deleteContactsByProject(Long projectId) {

		// getFavoriteContacts returns every contact of the project, so each one is removed along
		// with its codings and pay rates.
		for (Property property : (List<Property>) getFavoriteContacts(projectId)) {
			deleteContact(property);
		}

	}

	private static void sortByName(List<Property> sort) {
		Collections.sort(sort, (o1, o2) -> {
			return compareContacts(o1, o2);
		});
	}

}
