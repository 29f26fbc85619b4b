/*
 * Turns a downloaded announcement into an AnnouncementEntity. The link type becomes a single
 * external flag. Of the button array, only the first button's name and link are kept. Any failure
 * while building the entity makes toFirebaseModel return null instead of throwing.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import announcement.AnnouncementEntity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FirebaseGsonDownload {
    @SerializedName("id")
    private long             id;
    @SerializedName("user_type")
    private String           user_type;
    @SerializedName("link_type")
    private int              link_type;
    @SerializedName("external_link")
    private String           external_link;
    @SerializedName("image_path")
    private String           image_path;
    @SerializedName("gif_path")
    private String           gif_path;
    @SerializedName("icon_path")
    private String           icon_path;
    @SerializedName("summary")
    private String           summary;
    @SerializedName("title")
    private String           title;
    @SerializedName("text")
    private String           text;
    @SerializedName("button")
    private List<ButtonGsonDownload> buttonGsonDownloadList;
    @SerializedName("read_state")
    private boolean read_state;

    public AnnouncementEntity toFirebaseModel() {
        try {
            AnnouncementEntity firebaseEntity = new AnnouncementEntity();
            firebaseEntity.setId(id);
            firebaseEntity.setExternalLink(external_link);
            // Only link_type 2 counts as external. Every other value, including 0 when the key is
            // missing, sets the flag to false.
            firebaseEntity.setLinkExternal(link_type == 2);
            firebaseEntity.setImagePath(image_path);
            firebaseEntity.setGifPath(gif_path);
            firebaseEntity.setIconPath(icon_path);
            firebaseEntity.setSummary(summary);
            firebaseEntity.setTitle(title);
            firebaseEntity.setText(text);
            // Only the first button is used. A missing or empty button list makes get(0) throw,
            // and the catch block below then leaves both button fields null, so the announcement
            // is still returned without a button.
            try {
                firebaseEntity.setButtonName(buttonGsonDownloadList.get(0).getName());
                firebaseEntity.setButtonLink(buttonGsonDownloadList.get(0).getLink());
            }
            catch (Exception e) {
                e.printStackTrace();
                firebaseEntity.setButtonName(null);
                firebaseEntity.setButtonLink(null);
            }
            firebaseEntity.setReadState(read_state);
            return firebaseEntity;
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
