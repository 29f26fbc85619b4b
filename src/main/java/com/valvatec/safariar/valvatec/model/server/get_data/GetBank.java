/*
 * Downloads the bank list with the REQUEST_WITH_TOKEN mode and the banks URL. processData turns
 * each object in the returned JSON array into a BankEntity, using the shared Gson instance and
 * BankGsonDownload.toModel, and appends it to a list that getBankEntities hands out.
 */
package com.valvatec.safariar.valvatec.model.server.get_data;

import com.valvatec.safariar.valvatec.model.server.response_json.BankGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GetDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import context.BankEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetBank extends GetDataHandeler {

    /**
     * Only processData fills this list and nothing clears it, so a second call adds its entries
     * after the first call's.
     */
    private List<BankEntity> bankEntities = new ArrayList<>();


    @Override
    public TypeRequestServerEnum getRequestType() {
        return TypeRequestServerEnum.REQUEST_WITH_TOKEN;
    }

    @Override
    public String getUrl() {
        return "https://backend.example/api/v3/banks";
    }

    @Override
    public boolean processData(JSONArray data, JSONObject meta) {
        try {
            for (int i = 0; i < data.length(); i++) {
                BankGsonDownload bankGsonDownload = GsonSingleton.getInstance().getGson().fromJson(data.getJSONObject(i).toString(), BankGsonDownload.class);
                bankEntities.add(bankGsonDownload.toModel());
            }
        } catch (Exception e) {
            // Entities converted before the failing element stay in bankEntities; the caller
            // learns of the failure only from the false result.
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * Returns the field itself as a raw List, so callers see later additions and must cast
     * elements to BankEntity.
     */
    public List getBankEntities() {
        return bankEntities;
    }
}
