package context;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer to the version check: whether an update is available or forced, the latest
 * version's name, date and features (getItems), and its download links (first: the direct link,
 * also getLink and getUrl; second: the Cafe Bazaar link; third: the Google Play link).
 */
public class CheckNewUpdateEntity {
    private boolean updateAvailable;
    private boolean forceUpdate;
    private String versionName;
    private String releaseDate;
    private List<String> features = new ArrayList<>();
    private String link;
    private String cafebazaarLink;
    private String googleplayLink;

    public boolean isUpdateAvailable() {
        return updateAvailable;
    }

    /** Whether a latest version newer than this build is out (the presenter's not-updated panel). */
    public boolean isLatestVersion() {
        return updateAvailable;
    }

    public void setUpdateAvailable(boolean updateAvailable) {
        this.updateAvailable = updateAvailable;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getLatestVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public List getItems() {
        return features;
    }

    public void setFeatures(List<String> features) {
        this.features = features;
    }

    public String getLink() {
        return link;
    }

    public String getUrl() {
        return link;
    }

    public String getFirstLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSecondLink() {
        return cafebazaarLink;
    }

    public void setCafebazaarLink(String cafebazaarLink) {
        this.cafebazaarLink = cafebazaarLink;
    }

    public String getThirdLink() {
        return googleplayLink;
    }

    public void setGoogleplayLink(String googleplayLink) {
        this.googleplayLink = googleplayLink;
    }
}
