/*
 * Plain data holder that DaoContainer registers with the Karkard DAO. It carries five nullable
 * Long values, a primitive rank, a primitive long update stamp and three Strings. Values pass
 * through the constructor or the setters unchanged.
 */
package app.database.gen;

public class LocationRecord {
    private Long regionId;
    private Long districtId;
    private Long cityId;
    /**
     * startTime and endTime are boxed and may be null. updatedAt below is a primitive long, so it
     * reads 0 on an object made with the no-argument constructor rather than null.
     */
    private Long startTime;
    private Long endTime;
    private int rankLevel;

    private long updatedAt;

    private String shortName;
    private String longName;
    private String iconPath;

    /**
     * Takes ten arguments in field declaration order. The first five are all Long, so swapping any
     * two of them, for example passing cityId where districtId belongs, still compiles and
     * silently stores the value in the wrong field.
     */
    public LocationRecord(Long regionId, Long districtId, Long cityId, Long startTime, Long endTime, int rankLevel, long updatedAt, String shortName, String longName, String iconPath) {
        this.regionId = regionId;
        this.districtId = districtId;
        this.cityId = cityId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.rankLevel = rankLevel;
        this.updatedAt = updatedAt;
        this.shortName = shortName;
        this.longName = longName;
        this.iconPath = iconPath;
    }

    public Long getStartTime() {
        return startTime;
    }

    public String getIconPath() {
        return iconPath;
    }

    public Long getEndTime() {
        return endTime;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public Long getDistrictId() {
        return districtId;
    }

    public Long getRegionId() {
        return regionId;
    }

    public String getLongName() {
        return longName;
    }

    public String getShortName() {
        return shortName;
    }

    public int getRankLevel() {
        return rankLevel;
    }

    public Long getCityId() {
        return cityId;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setDistrictId(Long districtId) {
        this.districtId = districtId;
    }

    public void setRegionId(Long regionId) {
        this.regionId = regionId;
    }

    public void setLongName(String longName) {
        this.longName = longName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setRankLevel(int rankLevel) {
        this.rankLevel = rankLevel;
    }

    /**
     * Leaves the five Longs and three Strings null and rankLevel and updatedAt at 0.
     */
    public LocationRecord() {
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
}
