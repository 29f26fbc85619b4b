/*
 * Downloads announcements with the REQUEST_WITH_TOKEN mode and converts them to AnnouncementEntity
 * objects. processData decodes each element of the data array into FirebaseGsonDownload with the
 * shared Gson instance, calls toFirebaseModel and appends the result, and getFirebaseEntities
 * returns the collected list.
 */
package com.valvatec.safariar.valvatec.model.server.get_data;

import announcement.AnnouncementEntity;

import com.valvatec.safariar.valvatec.model.server.response_json.FirebaseGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GetDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetFirebaseNotifDownload extends GetDataHandeler {

    /**
     * Despite its name, this list holds AnnouncementEntity values; processData is the only writer
     * and never clears it.
     */
    private List<AnnouncementEntity> firebaseEntities = new ArrayList<>();


    @Override
    public TypeRequestServerEnum getRequestType() {
        return TypeRequestServerEnum.REQUEST_WITH_TOKEN;
    }

    @Override
    public String getUrl() {
        return "https://backend.example/api/v3/announcements";
    }

    @Override
    public boolean processData(JSONArray data, JSONObject meta) {
        try {
            // The loop ignores meta, and an empty array leaves the list unchanged and returns
            // true.
            for (int i = 0; i < data.length(); i++) {
                FirebaseGsonDownload firebaseGsonDownload = GsonSingleton.getInstance().getGson().fromJson(data.getJSONObject(i).toString(), FirebaseGsonDownload.class);
                firebaseEntities.add(firebaseGsonDownload.toFirebaseModel());
            }
            return true;
        } catch (Exception e) {
            // Any element failing to decode or convert ends processing with false, but the
            // announcements appended before it remain.
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Returns the internal list object, raw-typed.
     */
    public List getFirebaseEntities() {
        return firebaseEntities;
    }
}
