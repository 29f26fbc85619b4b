/*
 * Mutable holder with two separate field groups: a file's name, length and MD5 string, and an
 * amount, label and code. It has only plain getters and setters with no checks, so unset strings
 * stay null and unset numbers stay 0.
 */
package model2;

public class RecordHolder {

	/**
	 * Held as a long so lengths beyond int range fit; nothing keeps it non-negative.
	 */
	private long fileLength;
	private String md5Code;
	private String fileName;
	public String getFileName() {
		return fileName;
	}
	public long getFileLength() {
		return fileLength;
	}
	public String getMd5Code() {
		return md5Code;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public void setFileLength(long fileLength) {
		this.fileLength = fileLength;
	}
	public void setMd5Code(String md5Code) {
		this.md5Code = md5Code;
	}
	// A country code: server id (amount), dial code (label) and name (code), as CountryCodeGsonResponse fills them.
	private long amount;
	private String label;
	private String code;
	public long getAmount() {
		return amount;
	}
	public void setAmount(long amount) {
		this.amount = amount;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
}
