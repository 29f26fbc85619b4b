/*
 * Four report sections, each carrying a fixed integer from 1 to 4 in declaration order.
 */
package app.model4;

public enum ReportSection {
	
	FILTER(1),
	HEADER(2),
	ITEM(3),
	SUM(4);
	
	private int value;
	
	private ReportSection(int value) {
		this.value = value;
	}
	
	/**
	 * Returns the constructor value, e.g. 3 for ITEM, which starts at 1 unlike ordinal().
	 */
	public int getValue() {
		return this.value;
	}
	
}
