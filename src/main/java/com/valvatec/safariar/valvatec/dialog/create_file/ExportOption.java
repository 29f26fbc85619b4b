/*
 * Builds the fixed lists of export choices that report dialogs offer, each entry pairing a
 * ReportFormat with an availability flag, an accountant flag and a label. Every factory reads the
 * current user and project ids from UserSession and asks PremiumFlagRepository whether an export
 * limit remains, and the PDF and print entries take that answer as their availability. Six
 * factories also ask ProjectRepository about premium membership, and their Excel and accountant
 * entries are available only when it says yes. Entries are built with empty labels, and the
 * repositories are queried again on every call, so each list reflects the state at that moment.
 */
package com.valvatec.safariar.valvatec.dialog.create_file;

import report.ReportFormat;

import app.data2.PremiumFlagRepository;
import app.data2.ProjectRepository;
import app.data2.UserSession;

import java.util.ArrayList;
import java.util.List;

public class ExportOption {
    /**
     * Report format this choice stands for; returned by getType and set only by the constructor.
     */
    private ReportFormat type;
    /**
     * Whether the choice can be used, fixed when the factory built it from the repository answers;
     * it is not refreshed later.
     */
    private boolean available;
    /**
     * True only for the ACCOUNTANT entry in accountantOptions; every other factory entry passes
     * false.
     */
    private boolean accountant;
    /**
     * Display text; every factory passes an empty string, so a caller that wants text must set it
     * with setLabel.
     */
    private String label;

    /**
     * Stores the four values as given, with no null or empty checks.
     */
    public ExportOption(final ReportFormat type, final boolean available, final boolean accountant, final String label) {
        this.type = type;
        this.available = available;
        this.accountant = accountant;
        this.label = label;
    }

    /**
     * Returns four entries in this order: the two PDF balance formats, gated by the export limit,
     * then the two Excel balance formats, gated by premium membership. For example, a non-premium
     * user with limit left gets available, available, unavailable, unavailable.
     */
    public static List summaryReportOptions() {
        final boolean userHasPremium = ProjectRepository.isPremiumMembership(UserSession.getUserId(), UserSession.getProjectId());
        final boolean hasExportLimitRemaining = PremiumFlagRepository.hasLimitRemaining(UserSession.getUserId(), UserSession.getProjectId());
        final List exportOptions = new ArrayList<>();
        exportOptions.add(new ExportOption(ReportFormat.SUMMERY_BALANCE_PDF, hasExportLimitRemaining, false, ""));
        exportOptions.add(new ExportOption(ReportFormat.BALANCE_PDF, hasExportLimitRemaining, false, ""));
        exportOptions.add(new ExportOption(ReportFormat.SUMMERY_BALANCE_EXCEL, userHasPremium, false, ""));
        exportOptions.add(new ExportOption(ReportFormat.BALANCE_EXCEL, userHasPremium, false, ""));
        return exportOptions;
    }

    /**
     * Same layout as summaryReportOptions but with the four KARKARD formats: the PDF pair follows
     * the export limit and the Excel pair follows premium membership.
     */
    public static List detailedReportOptions() {
        final boolean userHasPremium = ProjectRepository.isPremiumMembership(UserSession.getUserId(), UserSession.getProjectId());
        final boolean hasExportLimitRemaining = PremiumFlagRepository.hasLimitRemaining(UserSession.getUserId(), UserSession.getProjectId());
        final List exportOptions = new ArrayList<>();
        exportOptions.add(new ExportOption(ReportFormat.PDF_WITHOUT_DETAIL_KARKARD, hasExportLimitRemaining, false, ""));
        exportOptions.add(new ExportOption(ReportFormat.PDF_WITH_DETAIL_KARKARD, hasExportLimitRemaining, false, ""));
        exportOptions.add(new ExportOption(ReportFormat.EXCEL_WITHOUT_DETAIL_KARKARD, userHasPremium, false, ""));
        exportOptions.add(new ExportOption(ReportFormat.EXCEL_WITH_DETAIL_KARKARD, userHasPremium, false, ""));
        return exportOptions;
    }

    /**
     * Two entries: the MANDEH PDF, available while the export limit remains, and the MANDEH Excel,
     * available only with premium membership.
     */
    public static List mandehOptions() {
        final boolean userHasPremium = ProjectRepository.isPremiumMembership(UserSession.getUserId(), UserSession.getProjectId());
        final boolean hasExportLimitRemaining = PremiumFlagRepository.hasLimitRemaining(UserSession.getUserId(), UserSession.getProjectId());
        final List exportOptions = new ArrayList<>();
        exportOptions.add(new ExportOption(ReportFormat.PDF_MANDEH, hasExportLimitRemaining, false, ""));
        exportOptions.add(new ExportOption(ReportFormat.EXCEL_MANDEH, userHasPremium, false, ""));
        return exportOptions;
    }

    /**
     * Only the export limit is consulted here, so both print formats are available or unavailable
     * together regardless of premium membership.
     */
    public static List paymentPrintOptions() {
        final boolean hasExportLimitRemaining = PremiumFlagRepository.hasLimitRemaining(UserSession.getUserId(), UserSession.getProjectId());
        final List exportOptions = new ArrayList<>();
        exportOptions.add(new ExportOption(ReportFormat.PRINT_PAYMENT, hasExportLimitRemaining, false, ""));
        exportOptions.add(new ExportOption(ReportFormat.PRINT_PAYMENT_DETAIL, hasExportLimitRemaining, false, ""));
        return exportOptions;
    }

    /**
     * Mirrors paymentPrintOptions for the receive print formats; both entries share the single
     * export-limit answer.
     */
    public static List receivePrintOptions() {
        final boolean hasExportLimitRemaining = PremiumFlagRepository.hasLimitRemaining(UserSession.getUserId(), UserSession.getProjectId());
        final List exportOptions = new ArrayList<>();
        exportOptions.add(new ExportOption(ReportFormat.PRINT_RECEIVE, hasExportLimitRemaining, false, ""));
        exportOptions.add(new ExportOption(ReportFormat.PRINT_RECEIVE_DETAIL, hasExportLimitRemaining, false, ""));
        return exportOptions;
    }

    /**
     * Three entries: PDF with and without appendix, both following the export limit, then EXCEL,
     * which needs premium membership.
     */
    public static List excelAndPdfOptions() {
        final boolean userHasPremium = ProjectRepository.isPremiumMembership(UserSession.getUserId(), UserSession.getProjectId());
        final boolean hasExportLimitRemaining = PremiumFlagRepository.hasLimitRemaining(UserSession.getUserId(), UserSession.getProjectId());
        final List exportOptions = new ArrayList();
        exportOptions.add(new ExportOption(ReportFormat.PDF_WITH_APPENDIX, hasExportLimitRemaining, false, ""));
        exportOptions.add(new ExportOption(ReportFormat.PDF_WITHOUT_APPENDIX, hasExportLimitRemaining, false, ""));
        exportOptions.add(new ExportOption(ReportFormat.EXCEL, userHasPremium, false, ""));
        return exportOptions;
    }

    /**
     * Same three entries as excelAndPdfOptions plus a fourth, ACCOUNTANT, which is premium-gated
     * and is the only entry built with the accountant flag set.
     */
    public static List accountantOptions() {
        final boolean userHasPremium = ProjectRepository.isPremiumMembership(UserSession.getUserId(), UserSession.getProjectId());
        final boolean hasExportLimitRemaining = PremiumFlagRepository.hasLimitRemaining(UserSession.getUserId(), UserSession.getProjectId());
        final List exportOptions = new ArrayList();
        exportOptions.add(new ExportOption(ReportFormat.PDF_WITH_APPENDIX, hasExportLimitRemaining, false, ""));
        exportOptions.add(new ExportOption(ReportFormat.PDF_WITHOUT_APPENDIX, hasExportLimitRemaining, false, ""));
        exportOptions.add(new ExportOption(ReportFormat.EXCEL, userHasPremium, false, ""));
        exportOptions.add(new ExportOption(ReportFormat.ACCOUNTANT, userHasPremium, true, ""));
        return exportOptions;
    }

    /**
     * Two entries: plain PDF, gated by the export limit, and plain EXCEL, gated by premium
     * membership.
     */
    public static List pdfOrExcelOptions() {
        final boolean userHasPremium = ProjectRepository.isPremiumMembership(UserSession.getUserId(), UserSession.getProjectId());
        final boolean hasExportLimitRemaining = PremiumFlagRepository.hasLimitRemaining(UserSession.getUserId(), UserSession.getProjectId());
        final List exportOptions = new ArrayList();
        exportOptions.add(new ExportOption(ReportFormat.PDF, hasExportLimitRemaining, false, ""));
        exportOptions.add(new ExportOption(ReportFormat.EXCEL, userHasPremium, false, ""));
        return exportOptions;
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * The only mutator; type and both flags cannot change after construction.
     */
    public void setLabel(final String label) {
        this.label = label;
    }

    public ReportFormat getType() {
        return this.type;
    }

    /**
     * Package-private, so only code in this package can ask whether an entry is the accountant
     * one.
     */
    boolean isAccountant() {
        return this.accountant;
    }

    public boolean isAvailable() {
        return this.available;
    }
}
