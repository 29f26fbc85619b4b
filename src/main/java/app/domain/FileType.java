/*
 * Maps a file extension to a file type, ignoring case.
 */
package app.domain;

public enum FileType {

    PDF("pdf"), EXCEL(""), OTHER("");

    public static FileType fromExtension(String ext) {

        // Lowercasing lets "PDF" match PDF and "XLSX" match EXCEL; a null extension throws here.
        String lower = ext.toLowerCase();
        if (lower.equals(PDF.value)) {
            return PDF;
        } else if (lower.equals("xlsx") || lower.equals("xls")) {
            return EXCEL;
        } else {
            return OTHER;
        }
    }

    private String value;

    FileType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
