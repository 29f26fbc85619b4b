/*
 * Runs one data change against the backend as a chain of calls. The data row goes first, then each
 * image in list order. The states list holds one row for the data (index 0) and one per image
 * (index i+1), and every change is published as a copy. A subclass fills in the request through
 * onBeforeSend and buildRequestBody, and judges the answer with isSuccessResponse. Every outcome
 * ends in exactly one listener callback. Images are only considered when getImageUrl is not null.
 * setOnMessageResultServer must be called before startSending, because the finish callbacks use
 * the listener without a null check.
 */
package com.valvatec.safariar.valvatec.model.server.utils;

import android.util.Base64;

import app.database.gen.LinkEntry;

import com.valvatec.safariar.valvatec.model.server.response_json.ImageGsonDownload;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Base of every request that changes data on the backend. startSending asks the subclass for its
 * method, URL and token kind (onBeforeSend) and its JSON body (buildRequestBody), sends it (once
 * more after a timeout), lets the subclass take the answer (isSuccessResponse), then uploads each
 * new image of getImages() to getImageUrl() and calls onImageSaved. The screen follows the rows'
 * states through onChangeStateSendData and gets the result through onFinish, onFinishErrorCode or
 * onInvalidUser.
 */
public abstract class SendDataHandeler {
    /**
     * A Volley method code, as listed by SendDataToServer. It keeps its last value until
     * onBeforeSend sets it.
     */
    private int methodSendToServer;
    private String urlSendToServer;
    /**
     * Subclasses that do not change it in onBeforeSend send the user's Authorization header.
     */
    private TypeRequestServerEnum typeRequestServerEnum = TypeRequestServerEnum.REQUEST_WITH_TOKEN;
    private OnMessageResultServer onMessageResultServer;
    private final List<StateSendDataToServerEnum> states = new ArrayList<>();
    /**
     * Allows one resend per startSending after a timeout of the data call. Image calls are never
     * resent.
     */
    private boolean resent;
    private OnUploadImage onUploadImage;

    /** Hears of each image the server has taken, with its new server id. */
    public interface OnUploadImage {
        void onUploadImage(Object image);
    }

    public abstract JSONObject buildRequestBody();

    public abstract String getImageUrl();

    /**
     * Each element is used as a LinkEntry. The list is read only when getImageUrl is not null.
     */
    public abstract List getImages();

    /**
     * Stored as the link id of every image that uploads successfully.
     */
    public abstract Long getRecordId();

    /**
     * Runs first in startSending, so the method, URL and token kind it sets are in place before
     * buildRequestBody and the call.
     */
    public abstract void onBeforeSend();

    /**
     * Returning false ends the send with KHATA_DAR_PARS_KARDAN, and the server's message is
     * dropped.
     */
    public abstract boolean isSuccessResponse(JSONObject response);

    public abstract void onImageSaved();

    public void setMethodSendToServer(int methodSendToServer) {
        this.methodSendToServer = methodSendToServer;
    }

    public void setUrlSendToServer(String urlSendToServer) {
        this.urlSendToServer = urlSendToServer;
    }

    public void setTypeRequestServerEnum(TypeRequestServerEnum typeRequestServerEnum) {
        this.typeRequestServerEnum = typeRequestServerEnum;
    }

    public void setOnMessageResultServer(OnMessageResultServer onMessageResultServer) {
        this.onMessageResultServer = onMessageResultServer;
    }

    public void setOnUploadImage(OnUploadImage onUploadImage) {
        this.onUploadImage = onUploadImage;
    }

    /**
     * Resets the retry flag and the rows so the same handler can be started again. With two images
     * the first published list is DAR_HAL_ERSAL_TEXT, DAR_ENTEZAR_ERSAL_IMAGE,
     * DAR_ENTEZAR_ERSAL_IMAGE.
     */
    public void startSending() {
        onBeforeSend();
        resent = false;
        states.clear();
        states.add(StateSendDataToServerEnum.DAR_HAL_ERSAL_TEXT);
        for (int i = 0; i < imageList().size(); i++)
            states.add(StateSendDataToServerEnum.DAR_ENTEZAR_ERSAL_IMAGE);
        publishStates();
        sendText();
    }

    private void sendText() {
        // The body is built again on each call, so a resend after a timeout sends a freshly built
        // body.
        SendDataToServer sendDataToServer = new SendDataToServer(urlSendToServer, typeRequestServerEnum, buildRequestBody(), methodSendToServer);
        sendDataToServer.setOnResultSendToServer(new OnResultSendToServer() {
            @Override
            public void onSuccess(JSONObject result, String message) {
                if (isSuccessResponse(result)) {
                    setState(0, StateSendDataToServerEnum.SUCCESS_ERSAL_TEXT);
                    // The data answer's message is carried through every image upload to the final
                    // onFinish. The image answers' own messages are not used.
                    sendImage(0, message);
                } else {
                    setState(0, StateSendDataToServerEnum.ERROR_ERSAL_TEXT);
                    onMessageResultServer.onFinishErrorCode(OnErrorCodeEnum.KHATA_DAR_PARS_KARDAN);
                }
            }

            @Override
            public void onError(String error) {
                setState(0, StateSendDataToServerEnum.ERROR_ERSAL_TEXT);
                onMessageResultServer.onFinish(error, StateSendDataToServerEnum.FINAL_ERROR);
            }

            @Override
            public void onErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                // A first timeout resends the same data once. A second timeout, or any other code,
                // ends the send.
                if (onErrorCodeEnum == OnErrorCodeEnum.TIME_OUT && !resent) {
                    resent = true;
                    setState(0, StateSendDataToServerEnum.ERSAL_DOBARE_TEXT);
                    sendText();
                } else {
                    setState(0, StateSendDataToServerEnum.ERROR_ERSAL_TEXT);
                    onMessageResultServer.onFinishErrorCode(onErrorCodeEnum);
                }
            }

            @Override
            public void onInvalidUser() {
                // The row keeps its current state, and no finish callback follows.
                onMessageResultServer.onInvalidUser();
            }
        });
        sendDataToServer.send();
    }

    /**
     * Images that already have a server id were sent before; the others go one at a time as JSON
     * (file_name and the file's bytes in base64), and each answer's id, file name and size are kept
     * on the image, with the id of the record it belongs to.
     */
    private void sendImage(int index, String message) {
        // Re-reads the list at each step and recurses once per image. The chain ends when index
        // passes the last image.
        List<LinkEntry> images = imageList();
        if (index >= images.size()) {
            // Called whenever there were images, even if each one was skipped as already sent.
            if (!images.isEmpty())
                onImageSaved();
            onMessageResultServer.onFinish(message, StateSendDataToServerEnum.FINAL_SUCCESS);
            return;
        }
        LinkEntry image = images.get(index);
        // An image that already has a server id counts as sent, and its row skips straight to
        // GHABLAN_ERSAL_SHODE_IMAGE.
        if (image.getBaseId() != null) {
            setState(index + 1, StateSendDataToServerEnum.GHABLAN_ERSAL_SHODE_IMAGE);
            sendImage(index + 1, message);
            return;
        }
        setState(index + 1, StateSendDataToServerEnum.DAR_HAL_ERSAL_IMAGE);
        JSONObject body = new JSONObject();
        try {
            body.put("file_name", image.getTitleText());
            // The whole file is read into memory and sent as one base64 string. A read failure
            // stops the chain, and the remaining images stay in their waiting state.
            body.put("image", Base64.encodeToString(Files.readAllBytes(new File(image.getBodyText()).toPath()), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
            setState(index + 1, StateSendDataToServerEnum.ERROR_ERSAL_IMAGE);
            onMessageResultServer.onFinishErrorCode(OnErrorCodeEnum.KHATA_DAR_PARS_KARDAN);
            return;
        }
        // Image uploads are always POSTs with the same token kind as the data call.
        SendDataToServer sendDataToServer = new SendDataToServer(getImageUrl(), typeRequestServerEnum, body, 1);
        sendDataToServer.setOnResultSendToServer(new OnResultSendToServer() {
            @Override
            public void onSuccess(JSONObject result, String imageMessage) {
                // Without a "data" object the image gets no server id, so the next send would
                // upload it again.
                if (result.optJSONObject("data") != null)
                    GsonSingleton.getInstance().getGson().fromJson(result.optJSONObject("data").toString(), ImageGsonDownload.class).fillImageModel(image);
                // Set even when the answer had no data to copy.
                image.setLinkId(getRecordId());
                setState(index + 1, StateSendDataToServerEnum.SUCCESS_ERSAL_IMAGE);
                if (onUploadImage != null)
                    onUploadImage.onUploadImage(image);
                sendImage(index + 1, message);
            }

            @Override
            public void onError(String error) {
                setState(index + 1, StateSendDataToServerEnum.ERROR_ERSAL_IMAGE);
                onMessageResultServer.onFinish(error, StateSendDataToServerEnum.FINAL_ERROR);
            }

            @Override
            public void onErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                setState(index + 1, StateSendDataToServerEnum.ERROR_ERSAL_IMAGE);
                onMessageResultServer.onFinishErrorCode(onErrorCodeEnum);
            }

            @Override
            public void onInvalidUser() {
                onMessageResultServer.onInvalidUser();
            }
        });
        sendDataToServer.send();
    }

    private List<LinkEntry> imageList() {
        // A null image URL means no images at all, and a null list becomes empty, so callers never
        // see null.
        List images = getImageUrl() == null ? null : getImages();
        return images == null ? new ArrayList<>() : images;
    }

    private void setState(int row, StateSendDataToServerEnum state) {
        // A row outside the list is ignored rather than thrown on.
        if (row < states.size()) {
            states.set(row, state);
            publishStates();
        }
    }

    private void publishStates() {
        if (onMessageResultServer != null)
            onMessageResultServer.onChangeStateSendData(new ArrayList<>(states));
    }
}
