/*
 * Reads, deletes and saves coding rows keyed by a model type code and a model id, and joins their
 * labels for display. Failures are printed and swallowed, so a delete or save loop that throws
 * stops partway and keeps the rows it already changed.
 */
package app.data2;

import app.accounting.SettingsCategory;
import app.database.gen.Measurement;
import app.util.PersianNumbers;
import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.CodingDBDao;

import java.util.ArrayList;
import java.util.List;

public abstract class CodingRepository {

	/**
	 * Deletes the rows one at a time from the list getCodingsByModel returns. If that lookup
	 * failed it returns an empty list, so nothing is deleted.
	 */
	public static void deleteCodingsByModel(SettingsCategory contact, Long serverId) {
		try {
			for (Measurement o : (List<Measurement>) getCodingsByModel(contact, serverId)) {
				getCodingDao().delete(o);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static List getCodingsByModel(SettingsCategory type, Long serverId) {
		try {
			// The ascending Level order here is the order joinCodingTitles keeps when it joins
			// labels.
			return getCodingDao().queryBuilder().where(CodingDBDao.Properties.ModelType.eq(type.getCode()), CodingDBDao.Properties.ModelId.eq(serverId)).orderAsc(CodingDBDao.Properties.Level).list();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ArrayList();
	}

	private static CodingDBDao getCodingDao() {
		return MyApplication.getApiClient().getCodingDao();
	}

	/**
	 * Joins the labels of the given codings with " - "; returns an empty string for a null or empty list.
	 */
	public static String joinCodingTitles(List<Measurement> codings) {
		if (codings == null || codings.size() == 0) {
			return "";
		}
		if (codings.size() == 1) {
			return PersianNumbers.toPersianDigitsString(codings.get(0).getLabel());
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < codings.size(); i++) {
			if (i != 0) {
				sb.append(" - ");
			}
			sb.append(PersianNumbers.toPersianDigitsString(codings.get(i).getLabel()));
		}
		return sb.toString();
	}

	/**
	 * Writes each row with insertOrReplace, replacing any row with the same key. A null list
	 * throws inside the try and is only printed.
	 */
	public static void saveCodings(List<Measurement> codings) {
		try {
			for (Measurement c : codings)
				getCodingDao().insertOrReplace(c);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
