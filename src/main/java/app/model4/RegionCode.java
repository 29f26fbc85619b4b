/*
 * Two fixed constants, AZ and BE, with no extra data; this AZ is a separate type from
 * AltRegionCode.AZ.
 */
package app.model4;

public enum RegionCode {

	AZ,
	BE
}
