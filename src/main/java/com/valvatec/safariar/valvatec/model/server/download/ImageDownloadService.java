/*
 * Downloads an image described by a LinkEntry from an authenticated API, caches it in internal
 * storage, and records the saved path on the entry through ImageStore. The caller sets an
 * OnMessageDownloadImage listener and then calls loadImage. If a file named by the entry's title
 * text already exists, that path is reported; otherwise downloadImage runs. downloadImage uses the
 * current authorization header when there is one. When there is none and MyApplication.enabled is
 * false, it first asks SendRefreshTokenServer for a token and retries. Every outcome reaches the
 * listener as an OnErrorCodeEnum code, a path or an empty string, and a StateSendDataToServerEnum
 * state. The listener must be set before loadImage, because some error branches call it directly.
 */
package com.valvatec.safariar.valvatec.model.server.download;

import app.data2.ImageStore;
import app.data2.UserSession;
import app.database.gen.LinkEntry;
import app.util.ImageUtils;

import android.graphics.Bitmap;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.server.utils.NewRequestQue;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageDownloadImage;
import com.valvatec.safariar.valvatec.model.server.utils.OnResultSendToServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendRefreshTokenServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.Utils;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public class ImageDownloadService {


    /**
     * Built once in the constructor, so a later change to the image's base id does not change the
     * request.
     */
    private String url;

    private LinkEntry image;

    private OnMessageDownloadImage onMessageDownloadImage;

    /**
     * With a project id, the URL nests the image under that project's path segment; with null, it
     * uses the plain images path. Both paths end in getBaseId.
     */
    public ImageDownloadService(LinkEntry image, Long project_id) {
        this.image = image;
        if (project_id != null)
            this.url = "https://server.example/api/" + "v3" + "/projects/" + project_id + "/images/" + image.getBaseId();
        else
            this.url = "https://server.example/api/" + "v3" + "/images/" + image.getBaseId();
    }

    /**
     * The header is read again on every call, so the retry after a token refresh picks up the new
     * token.
     */
    private void downloadImage() {
        String accessToken = UserSession.getAuthorizationHeader();
        if (accessToken != null) {
            downloadWithToken(accessToken);
        } else {
            // A token refresh is attempted only while MyApplication.enabled is false. When it is
            // true, a missing token is reported straight away as an error.
            if (!MyApplication.enabled) {
                SendRefreshTokenServer sendRefreshTokenServer = new SendRefreshTokenServer();
                sendRefreshTokenServer.setOnResultSendToServer(new OnResultSendToServer() {
                    @Override
                    public void onSuccess(JSONObject result, String requestCode) {
                        // A successful refresh re-enters downloadImage instead of calling
                        // downloadWithToken, so the header check runs again.
                        downloadImage();
                    }

                    @Override
                    public void onError(String error) {
                        // Every refresh failure maps to the same KHATA_DAR_DOWNLOAD_AXS code, an
                        // empty path and DOWNLOAD_IMAGE_ERROR, so the listener cannot tell the
                        // causes apart.
                        if (onMessageDownloadImage != null) {
                            onMessageDownloadImage.onMessage(
                                    OnErrorCodeEnum.KHATA_DAR_DOWNLOAD_AXS,
                                    "",
                                    StateSendDataToServerEnum.DOWNLOAD_IMAGE_ERROR
                            );
                        }
                    }

                    @Override
                    public void onErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                        onMessageDownloadImage.onMessage(
                                OnErrorCodeEnum.KHATA_DAR_DOWNLOAD_AXS,
                                "",
                                StateSendDataToServerEnum.DOWNLOAD_IMAGE_ERROR
                        );
                    }

                    @Override
                    public void onInvalidUser() {
                        onMessageDownloadImage.onMessage(
                                OnErrorCodeEnum.KHATA_DAR_DOWNLOAD_AXS,
                                "",
                                StateSendDataToServerEnum.DOWNLOAD_IMAGE_ERROR
                        );
                    }
                });
                // Runs after the listener is attached, so the result comes back through the
                // callbacks above.
                sendRefreshTokenServer.refreshToken();
            } else {
                    onMessageDownloadImage.onMessage(
                            OnErrorCodeEnum.KHATA_DAR_DOWNLOAD_AXS,
                            "",
                            StateSendDataToServerEnum.DOWNLOAD_IMAGE_ERROR
                    );
            }
        }
    }


    private void downloadWithToken(String accessToken) {

        Log.d("API_SERVER", "urlServer: " + url + "\nsendTOServer: ");

        // Sizes of 0 keep the image at full size, and RGB_565 stores two bytes per pixel with no
        // alpha channel.
        Request<Bitmap> imageRequest = new ImageRequest(
                url,
                this::onBitmapDownloaded,
                0,
                0,
                null,
                Bitmap.Config.RGB_565,
                this::onDownloadError
        ) {
            // The lambda captures the token used at creation, so a refresh that happens later does
            // not change this request's headers.
            @Override
            public Map getHeaders() {
                return Utils.buildAuthHeaders(accessToken);
            }
        };

        // A 120 000 ms timeout and zero retries give one attempt only.
        imageRequest.setRetryPolicy(new DefaultRetryPolicy(
                120_000,
                0,
                1
        ));

        NewRequestQue.addRequest(imageRequest);
    }

    private void onBitmapDownloaded(Bitmap bitmap) {
        try {
            // Saving under the title text gives the same name that loadImage checks, so the next
            // loadImage finds the cached file.
            String filePath = ImageUtils.saveBitmapToInternal(bitmap, image.getTitleText());
            // The path is set on the entry before ImageStore.saveImage, so the stored record
            // carries it. If saveImage throws, the in-memory entry still holds the new path.
            image.setBodyText(filePath);
            ImageStore.saveImage(image);
            if (this.onMessageDownloadImage != null) {
                // The success path is recomputed from the title text rather than taken from
                // filePath. The code AXS_BA_MOAFAGHYAT_DOWNLOAD_SHOD marks a fresh download, while
                // AXS_GHABLAN_DOWNLOAD_SHODE_ASAT marks a cached file.
                onMessageDownloadImage.onMessage(
                        OnErrorCodeEnum.AXS_BA_MOAFAGHYAT_DOWNLOAD_SHOD,
                        ImageUtils.getInternalFilePath(image.getTitleText()),
                        StateSendDataToServerEnum.DOWNLOAD_IMAGE_SUCCESS
                );
            }
        } catch (Exception e) {
            // A failure in the save or in ImageStore is reported like a network error.
            e.printStackTrace();
            if (this.onMessageDownloadImage != null) {
                onMessageDownloadImage.onMessage(
                        OnErrorCodeEnum.KHATA_DAR_DOWNLOAD_AXS,
                        "",
                        StateSendDataToServerEnum.DOWNLOAD_IMAGE_ERROR
                );
            }

        }
    }

    private void onDownloadError(VolleyError volleyError) {
        Log.d("API_SERVER", "ErrorServer: " + volleyError.toString());
        if (onMessageDownloadImage != null) {
            onMessageDownloadImage.onMessage(
                    OnErrorCodeEnum.KHATA_DAR_DOWNLOAD_AXS,
                    "",
                    StateSendDataToServerEnum.DOWNLOAD_IMAGE_ERROR
            );
        }
    }


    /**
     * The cached-file check looks only at whether the file exists. An exception while building the
     * path falls back to a download, just like a missing file.
     */
    public void loadImage() {
        try {
            String filePath = ImageUtils.getInternalFilePath(image.getTitleText());
            File file = new File(filePath);
            if (file.exists()) {
                if (onMessageDownloadImage != null) {
                    onMessageDownloadImage.onMessage(
                            OnErrorCodeEnum.AXS_GHABLAN_DOWNLOAD_SHODE_ASAT,
                            filePath,
                            StateSendDataToServerEnum.DOWNLOAD_IMAGE_SUCCESS
                    );
                }
            } else {
                downloadImage();
            }
        } catch (Exception e) {
            e.printStackTrace();
            downloadImage();
        }

    }

    /**
     * This must be called before loadImage for results to reach the caller.
     */
    public void setOnMessageDownloadImage(final OnMessageDownloadImage onMessageDownloadImage) {
        this.onMessageDownloadImage = onMessageDownloadImage;
    }
}
