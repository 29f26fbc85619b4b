/*
 * Two fixed constants, AZ and TA, with no extra data or behaviour.
 */
package app.model4;

public enum AltRegionCode {

	AZ,
	TA
}
