/*
 * Synchronizes one payment, together with its check, related record lists and images, with the
 * current project's payments endpoint, using the TypeActionServerEnum to choose POST, PUT or
 * DELETE. Store and update send everything through PardakhtGsonUpload. They then save the server's
 * payment bundle locally and adjust check ranks and receipt links, so that the check the payment
 * now spends is the one marked KHARJ_SHODE. Delete reverts the payment's check and receipt and
 * removes the payment locally. getImageUrl and getRecordId read the payment's owner id, so after a
 * successful store they use the id returned by the server.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import app.database.gen.NodeLink;
import app.database.gen.Member;
import app.database.gen.ProjectRecord;
import app.database.gen.LinkEntry;
import app.database.gen.ConnectionRecord;
import app.database.gen.ProjectRecord2;

import app.accounting.PaymentOption;
import app.accounting.TransferType;

import com.valvatec.safariar.valvatec.model.server.request_json.PardakhtGsonUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.PardakhtGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;
import app.data2.ReceiptHelper;
import app.data2.PaymentRepository;
import app.data2.CheckRepository;
import app.data2.ImageStore;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PardakhtService extends SendDataHandeler {

    private ConnectionRecord pardakht;
    private Member check;

    /**
     * Server id of a check the payment referenced before this edit, or null when there was none.
     * isSuccessResponse resets that check before applying the new one.
     */
    private Long checkKharjShodeEdit;
    private String UUID;

    private List<ProjectRecord2> rizeAghlams;
    private List<LinkEntry> images, deleteImages;
    private List<NodeLink> tarakoneshAmvals;

    private TypeActionServerEnum typeActionServerEnum;

    public PardakhtService(String uuid, ConnectionRecord pardakht, Member check,
                           Long checkKharjShodeEdit, List tarakoneshAmvals, List rizeAghlams,
                           List deleteImages, List images,
                           TypeActionServerEnum typeActionServerEnum) {
        this.pardakht = pardakht;
        this.check = check;
        this.checkKharjShodeEdit = checkKharjShodeEdit;
        this.tarakoneshAmvals = tarakoneshAmvals;
        this.images = images;
        this.deleteImages = deleteImages;
        this.rizeAghlams = rizeAghlams;
        this.UUID = uuid;
        this.typeActionServerEnum = typeActionServerEnum;
    }

    @Override
    public JSONObject buildRequestBody() {
        JSONObject res = new JSONObject();

        if (typeActionServerEnum != TypeActionServerEnum.DELETE) {
            PardakhtGsonUpload gson = new PardakhtGsonUpload(
                    UUID, pardakht, check, images, deleteImages, rizeAghlams, tarakoneshAmvals);
            try {
                res = new JSONObject(GsonSingleton.getInstance().getGson().toJson(gson));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return res;
    }

    @Override
    public void onBeforeSend() {
        if (typeActionServerEnum == TypeActionServerEnum.STORE) {
            setMethodSendToServer(com.android.volley.Request.Method.POST);
            setUrlSendToServer("https://api.example/api/v3/projects/" + UserSession.getProjectId() + "/payments");
        } else if (typeActionServerEnum == TypeActionServerEnum.DELETE) {
            setMethodSendToServer(com.android.volley.Request.Method.DELETE);
            setUrlSendToServer("https://api.example/api/v3/projects/" + UserSession.getProjectId() + "/payments/"
                    + pardakht.getOwnerId());
        } else if (typeActionServerEnum == TypeActionServerEnum.UPDATE) {
            setMethodSendToServer(com.android.volley.Request.Method.PUT);
            setUrlSendToServer("https://api.example/api/v3/projects/" + UserSession.getProjectId() + "/payments/"
                    + pardakht.getOwnerId());
        }
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }

    @Override
    public String getImageUrl() {
        // Built from the current pardakht, so it points at the server-assigned id only once
        // isSuccessResponse has replaced the payment.
        return "https://api.example/api/v3/projects/" + UserSession.getProjectId() + "/payments/"
                + pardakht.getOwnerId() + "/images";
    }

    @Override
    public void onImageSaved() {
        // Once images are saved, the payment is marked hidden and saved again, with its images.
        pardakht.setHidden(true);
        PaymentRepository.savePayment(pardakht);
        ImageStore.saveNewImages(images);
    }

    @Override
    public Long getRecordId() {
        return pardakht.getOwnerId();
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {
        try {
            if (typeActionServerEnum != TypeActionServerEnum.DELETE) {
                JSONObject data = response.getJSONObject("data");
                PardakhtGsonDownload gson = GsonSingleton.getInstance().getGson()
                        .fromJson(data.toString(), PardakhtGsonDownload.class);

                pardakht = gson.toPaymentEntity();
                check = gson.toCheckEntity();
                // These locals shadow the fields of the same name. The fields images, rizeAghlams
                // and tarakoneshAmvals keep the constructor's lists, so getImages and onImageSaved
                // still work on the caller's images.
                List images = gson.toImageEntities();
                List rizeAghlams = gson.toToolEntities();
                List tarakoneshAmvals = gson.toTurnoverEntities();

                // deleteImages is the only list here taken from the constructor rather than from
                // the response.
                PaymentRepository.savePaymentBundle(pardakht, check, tarakoneshAmvals, rizeAghlams, images, deleteImages);

                // Order matters: the old check is reset first and the new one marked after.
                // Example: an edit from check 7 to check 7 sets 7 to PASS_NASHODE, keeps its
                // receipt, then marks 7 KHARJ_SHODE again. An edit from 7 to 8 leaves 7 at
                // PASS_NASHODE, clears its receipt's unit id, and marks 8 KHARJ_SHODE.
                if (checkKharjShodeEdit != null) {
                    Member checkDB = CheckRepository.findCheckByServerId(checkKharjShodeEdit);
                    if (checkDB != null) {
                        checkDB.setRank(TransferType.PASS_NASHODE.getCode());
                        CheckRepository.updateCheck(checkDB);

                        // The receipt is unlinked when the payment no longer spends a check (null
                        // count or another option) or spends a different one. The null test comes
                        // first, so equals is never called on a null count.
                        if (pardakht.getCount() == null || !pardakht.getCount().equals(PaymentOption.KHARJ_CHECK.getValue())
                            || !pardakht.getVersion().equals(checkKharjShodeEdit)) {

                            ProjectRecord riseAghlamDB =
                                    ReceiptHelper.getReceiptByServerId(pardakht.getParentId(), checkDB.getAmount());
                            riseAghlamDB.setUnitId(null);
                            ReceiptHelper.saveReceipt(riseAghlamDB);
                        }
                    }
                }

                if (pardakht.getCount() != null && pardakht.getCount().equals(PaymentOption.KHARJ_CHECK.getValue())) {
                    Member checkDB = CheckRepository.findCheckByServerId(pardakht.getVersion());
                    if (checkDB != null) {
                        checkDB.setRank(TransferType.KHARJ_SHODE.getCode());
                        CheckRepository.updateCheck(checkDB);
                    }
                }
            } else {
                // Uses the payment passed to the constructor, since no response is parsed on
                // delete. Its check goes back to PASS_NASHODE, and the matching receipt is
                // unlinked before the payment itself is deleted locally.
                if (pardakht.getCount() != null && pardakht.getCount().equals(PaymentOption.KHARJ_CHECK.getValue())) {
                    Member checkDB = CheckRepository.findCheckByServerId(pardakht.getVersion());
                    if (checkDB != null) {
                        checkDB.setRank(TransferType.PASS_NASHODE.getCode());
                        CheckRepository.updateCheck(checkDB);

                        ProjectRecord riseAghlamDB =
                                ReceiptHelper.getReceiptByServerId(pardakht.getParentId(), checkDB.getAmount());
                        riseAghlamDB.setUnitId(null);
                        ReceiptHelper.saveReceipt(riseAghlamDB);
                    }
                }

                PaymentRepository.deletePayment(pardakht);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public List getImages() {
        return images;
    }

    public ConnectionRecord getPardakht() {
        return pardakht;
    }

}
