/*
 * Lists report output choices, each pairing a type string ("pdf", "normal_excel" or "excel") with
 * a title read from app resources. Titles are resolved once, when the enum class is first loaded.
 * MyApplication.getAppContext must already return a context at that point, and later resource or
 * language changes do not reach them.
 */
package report;

import app.resources.ResourceIds2;

import com.valvatec.safariar.valvatec.base.MyApplication;

public enum ReportFormat {
    PDF_WITH_APPENDIX("pdf", MyApplication.getAppContext().getString(ResourceIds2.resId_pdfWithAppendix)),
    PDF_WITHOUT_APPENDIX("pdf", MyApplication.getAppContext().getString(ResourceIds2.resId_pdfWithoutAppendix)),
    PDF("pdf", MyApplication.getAppContext().getString(ResourceIds2.resId_pdf)),
    /**
     * PDF and PDF_MANDEH share the resId_pdf title, and EXCEL and EXCEL_MANDEH share resId_excel,
     * so titles are not unique; compare constants, not titles.
     */
    PDF_MANDEH("pdf", MyApplication.getAppContext().getString(ResourceIds2.resId_pdf)),
    PDF_WITH_DETAIL_KARKARD("pdf", MyApplication.getAppContext().getString(ResourceIds2.resId_pdfWithDetailKarkard)),
    PDF_WITHOUT_DETAIL_KARKARD("pdf", MyApplication.getAppContext().getString(ResourceIds2.resId_pdfWithoutDetailKarkard)),

    EXCEL("normal_excel", MyApplication.getAppContext().getString(ResourceIds2.resId_excel)),
    EXCEL_MANDEH("normal_excel", MyApplication.getAppContext().getString(ResourceIds2.resId_excel)),
    EXCEL_WITH_DETAIL_KARKARD("normal_excel", MyApplication.getAppContext().getString(ResourceIds2.resId_excelWithDetailKarkard)),
    EXCEL_WITHOUT_DETAIL_KARKARD("normal_excel", MyApplication.getAppContext().getString(ResourceIds2.resId_excelWithoutDetailKarkard)),

    /**
     * ACCOUNTANT is the only constant with type "excel"; the other spreadsheet choices use
     * "normal_excel".
     */
    ACCOUNTANT("excel", MyApplication.getAppContext().getString(ResourceIds2.resId_accountant)),
    SUMMERY_BALANCE_PDF("pdf", MyApplication.getAppContext().getString(ResourceIds2.resId_summeryBalancePdf)),
    BALANCE_PDF("pdf", MyApplication.getAppContext().getString(ResourceIds2.resId_balancePdf)),
    SUMMERY_BALANCE_EXCEL("normal_excel", MyApplication.getAppContext().getString(ResourceIds2.resId_summeryBalanceExcel)),
    BALANCE_EXCEL("normal_excel", MyApplication.getAppContext().getString(ResourceIds2.resId_balanceExcel)),
    PRINT_RECEIVE("pdf", MyApplication.getAppContext().getString(ResourceIds2.resId_printReceive)),
    PRINT_RECEIVE_DETAIL("pdf", MyApplication.getAppContext().getString(ResourceIds2.resId_printReceiveDetail)),
    PRINT_PAYMENT("pdf", MyApplication.getAppContext().getString(ResourceIds2.resId_printPayment)),
    PRINT_PAYMENT_DETAIL("pdf", MyApplication.getAppContext().getString(ResourceIds2.resId_printPaymentDetail));

    private String type;
    private String title;

    /**
     * The fields are set only here and have no setters, so each constant keeps its type and title.
     */
    ReportFormat(String type, String title) {
        this.type=type;
        this.title=title;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }
}
