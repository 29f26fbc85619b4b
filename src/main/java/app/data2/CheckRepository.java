/*
 * Static queries and writes over the check table, reached through the DAO from MyApplication's API
 * client and filtered mostly by project id, ModelType, Vaziat and the TarikheYadavari,
 * SaatYadavari and TarikhSarresid string columns. Most methods catch any exception, print it and
 * return an empty list or null, so a caller cannot tell a failed query from a query with no rows.
 * getChecksInDateRange, getPendingChecks and getPendingChecksByDate have no such catch, so their
 * query exceptions reach the caller. Date and time bounds are compared as text, so they order
 * correctly only when stored and passed strings share one fixed-width, zero-padded form.
 */
package app.data2;

import app.accounting.PaymentDirection;
import app.accounting.TransferType;
import app.database.gen.Member;
import app.database.gen.UserProfile;
import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.CheckDBDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public abstract class CheckRepository {

	/**
	 * Returns PASS_NASHODE checks of the profile's parent project whose reminder moment lies
	 * strictly after (date, timeDate). The first query takes the same day with a later
	 * SaatYadavari, and the second takes any later TarikheYadavari. The two day conditions are
	 * disjoint, so no row is added twice. Rows come grouped with same-day rows first, not sorted.
	 * Example: with timeDate "09:30", a same-day reminder at "10:00" is kept and one at "09:30" is
	 * dropped.
	 */
	public static List getPassedChecksByDate(UserProfile userProfile2, String date, String timeDate) {
		try {
			List checks = new ArrayList();
			checks.addAll(getCheckDao().queryBuilder()
				.where(CheckDBDao.Properties.ProjectId.eq(userProfile2.getParentId()), CheckDBDao.Properties.Vaziat.eq(TransferType.PASS_NASHODE.getCode()), CheckDBDao.Properties.TarikheYadavari.isNotNull(), CheckDBDao.Properties.SaatYadavari.isNotNull(), CheckDBDao.Properties.TarikheYadavari.notEq(""), CheckDBDao.Properties.SaatYadavari.notEq(""),
					CheckDBDao.Properties.TarikheYadavari.eq(date), CheckDBDao.Properties.SaatYadavari.gt(timeDate))
				.list());
			checks.addAll(getCheckDao().queryBuilder()
				.where(CheckDBDao.Properties.ProjectId.eq(userProfile2.getParentId()), CheckDBDao.Properties.Vaziat.eq(TransferType.PASS_NASHODE.getCode()), CheckDBDao.Properties.TarikheYadavari.isNotNull(), CheckDBDao.Properties.SaatYadavari.isNotNull(), CheckDBDao.Properties.TarikheYadavari.notEq(""), CheckDBDao.Properties.SaatYadavari.notEq(""),
					CheckDBDao.Properties.TarikheYadavari.gt(date))
				.list());
			return checks;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ArrayList();
	}

	/**
	 * Mirror of getPassedChecksByDate that returns reminders at or before (date, timeDate): the
	 * same day with SaatYadavari <= timeDate, or any earlier day. With timeDate "09:30", the
	 * "09:30" reminder dropped there is kept here, so the two methods split the matching rows with
	 * no overlap.
	 */
	public static List getPassedChecksByTime(UserProfile activeProject, String date, String timeDate) {
		try {
			List checks = new ArrayList();
			checks.addAll(getCheckDao().queryBuilder()
				.where(CheckDBDao.Properties.ProjectId.eq(activeProject.getParentId()), CheckDBDao.Properties.Vaziat.eq(TransferType.PASS_NASHODE.getCode()), CheckDBDao.Properties.TarikheYadavari.isNotNull(), CheckDBDao.Properties.SaatYadavari.isNotNull(), CheckDBDao.Properties.TarikheYadavari.notEq(""), CheckDBDao.Properties.SaatYadavari.notEq(""),
					CheckDBDao.Properties.TarikheYadavari.eq(date), CheckDBDao.Properties.SaatYadavari.le(timeDate))
				.list());
			checks.addAll(getCheckDao().queryBuilder()
				.where(CheckDBDao.Properties.ProjectId.eq(activeProject.getParentId()), CheckDBDao.Properties.Vaziat.eq(TransferType.PASS_NASHODE.getCode()), CheckDBDao.Properties.TarikheYadavari.isNotNull(), CheckDBDao.Properties.SaatYadavari.isNotNull(), CheckDBDao.Properties.TarikheYadavari.notEq(""), CheckDBDao.Properties.SaatYadavari.notEq(""),
					CheckDBDao.Properties.TarikheYadavari.lt(date))
				.list());
			return checks;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ArrayList();
	}

	/**
	 * Applies the same bounds as getPassedChecksByTime, but over the parent id of every given
	 * profile through one IN condition. A repeated id in the list does not repeat any row.
	 */
	public static List getPassedChecksForProjects(List<UserProfile> activeProject, String date, String timeDate) {
		List projectIds = new ArrayList();
		for (UserProfile p : activeProject)
			projectIds.add(p.getParentId());

		try {
			List checks = new ArrayList();
			checks.addAll(getCheckDao().queryBuilder()
				.where(CheckDBDao.Properties.ProjectId.in(projectIds), CheckDBDao.Properties.Vaziat.eq(TransferType.PASS_NASHODE.getCode()), CheckDBDao.Properties.TarikheYadavari.isNotNull(), CheckDBDao.Properties.SaatYadavari.isNotNull(), CheckDBDao.Properties.TarikheYadavari.notEq(""), CheckDBDao.Properties.SaatYadavari.notEq(""),
					CheckDBDao.Properties.TarikheYadavari.eq(date), CheckDBDao.Properties.SaatYadavari.le(timeDate))
				.list());
			checks.addAll(getCheckDao().queryBuilder()
				.where(CheckDBDao.Properties.ProjectId.in(projectIds), CheckDBDao.Properties.Vaziat.eq(TransferType.PASS_NASHODE.getCode()), CheckDBDao.Properties.TarikheYadavari.isNotNull(), CheckDBDao.Properties.SaatYadavari.isNotNull(), CheckDBDao.Properties.TarikheYadavari.notEq(""), CheckDBDao.Properties.SaatYadavari.notEq(""),
					CheckDBDao.Properties.TarikheYadavari.lt(date))
				.list());
			return checks;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ArrayList();
	}

	/**
	 * Deletes the one check linked to this model type and id. When findCheckByModel finds none, or
	 * returns null after catching an exception, nothing is deleted.
	 */
	public static void deleteCheck(PaymentDirection type, Long serverId) {
		Member property = CheckRepository.findCheckByModel(type, serverId);
		if (property != null)
			try {
				getCheckDao().delete(property);
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	public static List getChecksByModelAndStatus(Long projectId, PaymentDirection payType, TransferType checkStatusTransfered) {
		try {
			// Returns all checks of one project that carry both codes, in no set order.
			return getCheckDao().queryBuilder().where(CheckDBDao.Properties.ProjectId.eq(projectId), CheckDBDao.Properties.ModelType.eq(payType.getCode()), CheckDBDao.Properties.Vaziat.eq(checkStatusTransfered.getCode())).list();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ArrayList();
	}

	private static CheckDBDao getCheckDao() {
		return MyApplication.getApiClient().getCheckDao();
	}

	public static List getChecksBySarresidDate(Long projectId, String filterDate) {
		try {
			// Uses exact string equality, so filterDate must match the stored format character for
			// character.
			return getCheckDao().queryBuilder().where(CheckDBDao.Properties.ProjectId.eq(projectId), CheckDBDao.Properties.TarikhSarresid.eq(filterDate)).list();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ArrayList();
	}

	public static List getChecksByYadavariDate(Long projectId, String filterDate) {
		try {
			return getCheckDao().queryBuilder().where(CheckDBDao.Properties.ProjectId.eq(projectId), CheckDBDao.Properties.TarikheYadavari.eq(filterDate)).list();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ArrayList();
	}

	/**
	 * Each where call on the builder is ANDed with the earlier ones. A null or empty bound is left
	 * out, so with both empty the result is every check of that project, type and status.
	 */
	public static List getChecksInDateRange(Long projectId, PaymentDirection payType, TransferType checkStatusPass, String fromDateFilter, String toDateFilter) {
		QueryBuilder qb = getCheckDao().queryBuilder();
		qb.where(CheckDBDao.Properties.ProjectId.eq(projectId), CheckDBDao.Properties.ModelType.eq(payType.getCode()), CheckDBDao.Properties.Vaziat.eq(checkStatusPass.getCode()));
		if (fromDateFilter != null && !fromDateFilter.equals("")) {
			qb.where(CheckDBDao.Properties.TarikhSarresid.ge(fromDateFilter));
		}
		if (toDateFilter != null && !toDateFilter.equals("")) {
			qb.where(CheckDBDao.Properties.TarikhSarresid.le(toDateFilter));
		}
		return qb.list();
	}

	/**
	 * Keeps PASS_NASHODE checks inside the optional range whose TarikhSarresid is strictly before
	 * date.
	 */
	public static List getPendingChecks(Long projectId, PaymentDirection payType, String date, String fromDateFilter, String toDateFilter) {
		QueryBuilder qb = getCheckDao().queryBuilder();
		qb.where(CheckDBDao.Properties.ProjectId.eq(projectId), CheckDBDao.Properties.ModelType.eq(payType.getCode()), CheckDBDao.Properties.Vaziat.eq(TransferType.PASS_NASHODE.getCode()));
		if (fromDateFilter != null && !fromDateFilter.equals("")) {
			qb.where(CheckDBDao.Properties.TarikhSarresid.ge(fromDateFilter));
		}
		if (toDateFilter != null && !toDateFilter.equals("")) {
			qb.where(CheckDBDao.Properties.TarikhSarresid.le(toDateFilter));
		}
		qb.where(CheckDBDao.Properties.TarikhSarresid.lt(date));
		return qb.list();
	}

	/**
	 * Applies the same filters as getPendingChecks but keeps TarikhSarresid >= date instead, so
	 * for the same arguments the two lists never share a row.
	 */
	public static List getPendingChecksByDate(Long projectId, PaymentDirection payType, String date, String fromDateFilter, String toDateFilter) {
		QueryBuilder qb = getCheckDao().queryBuilder();
		qb.where(CheckDBDao.Properties.ProjectId.eq(projectId), CheckDBDao.Properties.ModelType.eq(payType.getCode()), CheckDBDao.Properties.Vaziat.eq(TransferType.PASS_NASHODE.getCode()));
		if (fromDateFilter != null && !fromDateFilter.equals("")) {
			qb.where(CheckDBDao.Properties.TarikhSarresid.ge(fromDateFilter));
		}
		if (toDateFilter != null && !toDateFilter.equals("")) {
			qb.where(CheckDBDao.Properties.TarikhSarresid.le(toDateFilter));
		}
		qb.where(CheckDBDao.Properties.TarikhSarresid.ge(date));
		return qb.list();
	}

	public static Member findCheckByModel(PaymentDirection type, Long serverId) {
		try {
			// greenDAO's unique() returns null when nothing matches and throws when more than one
			// row matches. That throw is caught here, so duplicate rows also yield null.
			return (Member) getCheckDao().queryBuilder().where(CheckDBDao.Properties.ModelType.eq(type.getCode()), CheckDBDao.Properties.ModelId.eq(serverId)).unique();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Member findCheckByServerId(Long serverId) {
		try {
			// Matches on ServerId alone, across all projects, unlike
			// findCheckByProjectAndServerId.
			return (Member) getCheckDao().queryBuilder().where(CheckDBDao.Properties.ServerId.eq(serverId)).unique();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Member findCheckByProjectAndServerId(Long projectId, Long serverId) {
		try {
			return (Member) getCheckDao().queryBuilder().where(CheckDBDao.Properties.ProjectId.eq(projectId), CheckDBDao.Properties.ServerId.eq(serverId)).unique();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * insertOrReplace replaces the row with the same primary key or inserts a new one. A null
	 * check is skipped before reaching the DAO.
	 */
	public static void updateCheckIfPresent(Member check) {
		if (check == null)
			return;
		try {
			getCheckDao().insertOrReplace(check);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Performs the same write as updateCheckIfPresent, but without the null guard.
	 */
	public static void updateCheck(Member check) {
		try {
			getCheckDao().insertOrReplace(check);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
