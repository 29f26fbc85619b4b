/*
 * Changes the state of a check record, held as a Member, on the server and stores the bundle the
 * server returns. The body carries the new state's code plus mahal and mahalId. The URL combines
 * the current project id and the check id. On success, check.getCount() decides whether "data" is
 * read as a payment bundle (PardakhtGsonDownload) or a receipt bundle (DaryaftGsonDownload). Each
 * bundle is then saved in one repository call.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import app.database.gen.ConnectionRecord;
import app.database.gen.ItemSlot;
import app.database.gen.Member;
import app.database.gen.ProjectRecord;

import app.accounting.PaymentDirection;
import app.accounting.TransferType;

import com.valvatec.safariar.valvatec.model.server.request_json.ChangeStateCheckGsonUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.DaryaftGsonDownload;
import com.valvatec.safariar.valvatec.model.server.response_json.PardakhtGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.PaymentRepository;
import app.data2.ReceiptHelper;
import app.data2.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeStateCheckService extends SendDataHandeler{

    private Member check;
    private TransferType newState;
    private Integer mahal;
    private Long mahalId;

    public ChangeStateCheckService(Member check, TransferType newState, Integer mahal, Long mahalId) {
        this.check = check;
        this.newState = newState;
        this.mahal = mahal;
        this.mahalId = mahalId;
    }

    @Override
    public JSONObject buildRequestBody() {
        JSONObject checkChanege = new JSONObject();
        // newState must be non-null, because its code is read here. mahal and mahalId are passed
        // through as given.
        ChangeStateCheckGsonUpload changeStateCheckGsonUpload = new ChangeStateCheckGsonUpload(newState.getCode(),mahal,mahalId);
        try {
            checkChanege = new JSONObject(GsonSingleton.getInstance().getGson().toJson(changeStateCheckGsonUpload));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return checkChanege;
    }

    @Override
    public List getImages() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public void onBeforeSend() {
        setMethodSendToServer(1);
        // The id is read from the check passed in, before any response replaces the field.
        setUrlSendToServer("https://server.example/api/v3/projects/"+UserSession.getProjectId()+"/changeChequeStatus/"+check.getId());
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }


    @Override
    public boolean isSuccessResponse(JSONObject data) {
        try {
            // getCount is compared with the PARDAKHT code. A match takes the payment branch; any
            // other value, including null-free counts of other directions, takes the receipt
            // branch.
            if(check.getCount() == PaymentDirection.PARDAKHT.getCode()){
                PardakhtGsonDownload pardakhtGsonDownload = GsonSingleton.getInstance().getGson().fromJson(data.getJSONObject("data").toString(),PardakhtGsonDownload.class);
                ConnectionRecord payment = pardakhtGsonDownload.toPaymentEntity();
                // In the payment branch the check field is replaced by the server's copy, and that
                // copy is what gets saved. In the receipt branch the field is left unchanged, and
                // the check from the response is passed to ReceiptHelper separately.
                check = pardakhtGsonDownload.toCheckEntity();
                List turnovers = pardakhtGsonDownload.toTurnoverEntities();
                List tools = pardakhtGsonDownload.toToolEntities();
                List images = pardakhtGsonDownload.toImageEntities();
                // A fresh empty list fills the last list argument, so this response adds no
                // entries there.
                PaymentRepository.savePaymentBundle(payment,check,turnovers,tools,images,new ArrayList<>());
            }else{
                DaryaftGsonDownload daryaftGsonDownload = GsonSingleton.getInstance().getGson().fromJson(data.getJSONObject("data").toString(),DaryaftGsonDownload.class);
                ProjectRecord receipt = daryaftGsonDownload.toReceiveModel();
                List turnovers = daryaftGsonDownload.toTurnoverModels();
                List tools = daryaftGsonDownload.toToolModels();
                List images = daryaftGsonDownload.toImageModels();
                Member checkEntitiy = daryaftGsonDownload.toCheckModel();
                ItemSlot sellingUnitDB = daryaftGsonDownload.toSellingUnitModel();

                ReceiptHelper.saveReceiptBundle(receipt,turnovers,tools,images,new ArrayList<>(),checkEntitiy,sellingUnitDB);
            }
            return true;
        } catch (Exception e) {
            // Any parse, conversion or save failure returns false. Every conversion runs before
            // the repository call, so a conversion failure leaves local storage untouched.
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onImageSaved() {

    }

    @Override
    public Long getRecordId() {
        return null;
    }




}
