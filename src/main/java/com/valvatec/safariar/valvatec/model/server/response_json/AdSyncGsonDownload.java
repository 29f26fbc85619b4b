/*
 * Parses an ad from JSON and converts it to an AdModel, keeping the image and size and taking the
 * button's name and link when a button object is present.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import com.google.gson.annotations.SerializedName;

import ads.AdModel;

public class AdSyncGsonDownload {
    // لینک تصویر تبلیغ
    @SerializedName("image")
    private String image;

    // عرض تبلیغ
    @SerializedName("width")
    private int width;

    // ارتفاع تبلیغ
    @SerializedName("height")
    private int height;

    // دکمه
    @SerializedName("button")
    private ButtonGsonDownload buttonGsonDownload;

    public AdModel toModel() {
        try {
            AdModel adModel = new AdModel();
            adModel.setImage(image);
            adModel.setHeight(height);
            adModel.setWidth(width);
            // A missing button object leaves buttonGsonDownload null, so getName throws; the catch
            // then sets both button fields to null and the ad is still returned. Any other failure
            // while building makes toModel return null, which callers must handle.
            try {
                adModel.setButtonName(buttonGsonDownload.getName());
                adModel.setButtonLink(buttonGsonDownload.getLink());
            } catch (Exception e) {
                e.printStackTrace();
                adModel.setButtonName(null);
                adModel.setButtonLink(null);
            }

            return adModel;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
