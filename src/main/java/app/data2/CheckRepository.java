package app.data2;

import app.accounting.PaymentDirection;
import app.accounting.TransferType;
import app.database.gen.Member;
import app.database.gen.UserProfile;
import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.CheckDBDao;

import j8.e_2;

import java.util.ArrayList;
import java.util.List;

public abstract class CheckRepository {

	/**
	 * Runs two queries with the same project, PASS_NASHODE status and reminder date/time
	 * conditions. They differ only in their final conditions. The results are joined with the
	 * first query's rows first and no de-duplication. An exception in either query throws away
	 * both and returns an empty list.
	 */
	public static List getPassedChecksByDate(UserProfile userProfile2, String date, String timeDate) {
		try {
			List checks = new ArrayList();
			checks.addAll(getCheckDao().y()
				.o(CheckDBDao.Properties.ProjectId.a(userProfile2.getParentId()), CheckDBDao.Properties.Vaziat.a(TransferType.PASS_NASHODE.getCode()), CheckDBDao.Properties.TarikheYadavari.f(), CheckDBDao.Properties.SaatYadavari.f(), CheckDBDao.Properties.TarikheYadavari.j(""), CheckDBDao.Properties.SaatYadavari.j(""),
					CheckDBDao.Properties.TarikheYadavari.a(date), CheckDBDao.Properties.SaatYadavari.c(timeDate))
				.j());
			checks.addAll(getCheckDao().y()
				.o(CheckDBDao.Properties.ProjectId.a(userProfile2.getParentId()), CheckDBDao.Properties.Vaziat.a(TransferType.PASS_NASHODE.getCode()), CheckDBDao.Properties.TarikheYadavari.f(), CheckDBDao.Properties.SaatYadavari.f(), CheckDBDao.Properties.TarikheYadavari.j(""), CheckDBDao.Properties.SaatYadavari.j(""),
					CheckDBDao.Properties.TarikheYadavari.c(date))
				.j());
			return checks;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ArrayList();
	}

	/**
	 * Same two-query shape as getPassedChecksByDate, but the final time and date conditions use
	 * different comparisons.
	 */
	public static List getPassedChecksByTime(UserProfile activeProject, String date, String timeDate) {
		try {
			List checks = new ArrayList();
			checks.addAll(getCheckDao().y()
				.o(CheckDBDao.Properties.ProjectId.a(activeProject.getParentId()), CheckDBDao.Properties.Vaziat.a(TransferType.PASS_NASHODE.getCode()), CheckDBDao.Properties.TarikheYadavari.f(), CheckDBDao.Properties.SaatYadavari.f(), CheckDBDao.Properties.TarikheYadavari.j(""), CheckDBDao.Properties.SaatYadavari.j(""),
					CheckDBDao.Properties.TarikheYadavari.a(date), CheckDBDao.Properties.SaatYadavari.h(timeDate))
				.j());
			checks.addAll(getCheckDao().y()
				.o(CheckDBDao.Properties.ProjectId.a(activeProject.getParentId()), CheckDBDao.Properties.Vaziat.a(TransferType.PASS_NASHODE.getCode()), CheckDBDao.Properties.TarikheYadavari.f(), CheckDBDao.Properties.SaatYadavari.f(), CheckDBDao.Properties.TarikheYadavari.j(""), CheckDBDao.Properties.SaatYadavari.j(""),
					CheckDBDao.Properties.TarikheYadavari.i(date))
				.j());
			return checks;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ArrayList();
	}

	/**
	 * Like getPassedChecksByTime, but matches any project in the list. projectIds keeps duplicate
	 * parent ids. A null list throws before the try block is reached.
	 */
	public static List getPassedChecksForProjects(List<UserProfile> activeProject, String date, String timeDate) {
		List projectIds = new ArrayList();
		for (UserProfile p : activeProject)
			projectIds.add(p.getParentId());

		try {
			List checks = new ArrayList();
			checks.addAll(getCheckDao().y()
				.o(CheckDBDao.Properties.ProjectId.d(projectIds), CheckDBDao.Properties.Vaziat.a(TransferType.PASS_NASHODE.getCode()), CheckDBDao.Properties.TarikheYadavari.f(), CheckDBDao.Properties.SaatYadavari.f(), CheckDBDao.Properties.TarikheYadavari.j(""), CheckDBDao.Properties.SaatYadavari.j(""),
					CheckDBDao.Properties.TarikheYadavari.a(date), CheckDBDao.Properties.SaatYadavari.h(timeDate))
				.j());
			checks.addAll(getCheckDao().y()
				.o(CheckDBDao.Properties.ProjectId.d(projectIds), CheckDBDao.Properties.Vaziat.a(TransferType.PASS_NASHODE.getCode()), CheckDBDao.Properties.TarikheYadavari.f(), CheckDBDao.Properties.SaatYadavari.f(), CheckDBDao.Properties.TarikheYadavari.j(""), CheckDBDao.Properties.SaatYadavari.j(""),
					CheckDBDao.Properties.TarikheYadavari.i(date))
				.j());
			return checks;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ArrayList();
	}

	/**
	 * Does nothing when findCheckByModel returns null, which also covers a failed lookup. Delete
	 * errors are only printed.
	 */
	public static void deleteCheck(PaymentDirection type, Long serverId) {
		Member property = CheckRepository.findCheckByModel(type, serverId);
		if (property != null)
			try {
				getCheckDao().f(property);
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	/**
	 * On any error this returns an empty list, so callers cannot tell a failure from no matches.
	 * The same holds for the other list methods that catch.
	 */
	public static List getChecksByModelAndStatus(Long projectId, PaymentDirection payType, TransferType checkStatusTransfered) {
		try {
			return getCheckDao().y().o(CheckDBDao.Properties.ProjectId.a(projectId), CheckDBDao.Properties.ModelType.a(payType.getCode()), CheckDBDao.Properties.Vaziat.a(checkStatusTransfered.getCode())).j();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ArrayList();
	}

	/**
	 * The DAO is fetched from the application on every call; no instance is kept here.
	 */
	private static CheckDBDao getCheckDao() {
		return MyApplication.getApiClient().getCheckDBDao();
	}

	public static List getChecksBySarresidDate(Long projectId, String filterDate) {
		try {
			return getCheckDao().y().o(CheckDBDao.Properties.ProjectId.a(projectId), CheckDBDao.Properties.TarikhSarresid.a(filterDate)).j();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ArrayList();
	}

	public static List getChecksByYadavariDate(Long projectId, String filterDate) {
		try {
			return getCheckDao().y().o(CheckDBDao.Properties.ProjectId.a(projectId), CheckDBDao.Properties.TarikheYadavari.a(filterDate)).j();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ArrayList();
	}

	/**
	 * Unlike most methods here, there is no try/catch, so query errors reach the caller. A null or
	 * empty bound adds no condition: with both empty, only project, type and status filter the
	 * rows.
	 */
	public static List getChecksInDateRange(Long projectId, PaymentDirection payType, TransferType checkStatusPass, String fromDateFilter, String toDateFilter) {
		e_2 qb = getCheckDao().y();
		qb.o(CheckDBDao.Properties.ProjectId.a(projectId), CheckDBDao.Properties.ModelType.a(payType.getCode()), CheckDBDao.Properties.Vaziat.a(checkStatusPass.getCode()));
		if (fromDateFilter != null && !fromDateFilter.equals("")) {
			qb.o(CheckDBDao.Properties.TarikhSarresid.b(fromDateFilter));
		}
		if (toDateFilter != null && !toDateFilter.equals("")) {
			qb.o(CheckDBDao.Properties.TarikhSarresid.h(toDateFilter));
		}
		return qb.j();
	}

	/**
	 * Uses the same optional maturity-date bounds as getChecksInDateRange, fixed to PASS_NASHODE,
	 * plus a final condition on date that always applies. There is no try/catch.
	 */
	public static List getPendingChecks(Long projectId, PaymentDirection payType, String date, String fromDateFilter, String toDateFilter) {
		e_2 qb = getCheckDao().y();
		qb.o(CheckDBDao.Properties.ProjectId.a(projectId), CheckDBDao.Properties.ModelType.a(payType.getCode()), CheckDBDao.Properties.Vaziat.a(TransferType.PASS_NASHODE.getCode()));
		if (fromDateFilter != null && !fromDateFilter.equals("")) {
			qb.o(CheckDBDao.Properties.TarikhSarresid.b(fromDateFilter));
		}
		if (toDateFilter != null && !toDateFilter.equals("")) {
			qb.o(CheckDBDao.Properties.TarikhSarresid.h(toDateFilter));
		}
		qb.o(CheckDBDao.Properties.TarikhSarresid.i(date));
		return qb.j();
	}

	/**
	 * Identical to getPendingChecks except that the final condition on date uses the same
	 * comparison as the lower bound.
	 */
	public static List getPendingChecksByDate(Long projectId, PaymentDirection payType, String date, String fromDateFilter, String toDateFilter) {
		e_2 qb = getCheckDao().y();
		qb.o(CheckDBDao.Properties.ProjectId.a(projectId), CheckDBDao.Properties.ModelType.a(payType.getCode()), CheckDBDao.Properties.Vaziat.a(TransferType.PASS_NASHODE.getCode()));
		if (fromDateFilter != null && !fromDateFilter.equals("")) {
			qb.o(CheckDBDao.Properties.TarikhSarresid.b(fromDateFilter));
		}
		if (toDateFilter != null && !toDateFilter.equals("")) {
			qb.o(CheckDBDao.Properties.TarikhSarresid.h(toDateFilter));
		}
		qb.o(CheckDBDao.Properties.TarikhSarresid.b(date));
		return qb.j();
	}

	/**
	 * Returns null when the query throws, so callers must handle null.
	 */
	public static Member findCheckByModel(PaymentDirection type, Long serverId) {
		try {
			return (Member) getCheckDao().y().o(CheckDBDao.Properties.ModelType.a(type.getCode()), CheckDBDao.Properties.ModelId.a(serverId)).n();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Member findCheckByServerId(Long serverId) {
		try {
			return (Member) getCheckDao().y().o(CheckDBDao.Properties.ServerId.a(serverId)).n();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Member findCheckByProjectAndServerId(Long projectId, Long serverId) {
		try {
			return (Member) getCheckDao().y().o(CheckDBDao.Properties.ProjectId.a(projectId), CheckDBDao.Properties.ServerId.a(serverId)).n();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * A null check is skipped here. updateCheck passes null on to the DAO and only prints any
	 * exception.
	 */
	public static void updateCheckIfPresent(Member check) {
		if (check == null)
			return;
		try {
			getCheckDao().q(check);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void updateCheck(Member check) {
		try {
			getCheckDao().q(check);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
