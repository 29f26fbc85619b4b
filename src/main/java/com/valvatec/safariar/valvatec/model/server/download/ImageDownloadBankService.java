/*
 * Fetches a bank's icon over Volley and saves it to internal storage, then reports either the file
 * path or an error code to an OnResultImageDownload listener. The caller builds this object with a
 * Bank, sets the listener, and then calls checkCachedImage. That method reports an existing file
 * at once, or otherwise starts downloadImage, whose result comes back through onBitmapDownloaded
 * or onDownloadError. The URL, the file name to save under and the path to check are all derived
 * from the bank's icon path. The listener must be set before checkCachedImage, because the
 * cached-file branch calls it directly.
 */
package com.valvatec.safariar.valvatec.model.server.download;

import entity.Bank;
import app.data.repository.BankAccountRepository;
import app.util.ImageUtils;

import android.graphics.Bitmap;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.valvatec.safariar.valvatec.model.server.utils.NewRequestQue;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnResultImageDownload;
import com.valvatec.safariar.valvatec.model.server.utils.Utils;

import java.io.File;
import java.util.Map;

public class ImageDownloadBankService {


    /**
     * The single source for the URL and both file names, so all three follow the same icon path.
     */
    private final Bank bank;

    /**
     * Optional on the download paths, which check it for null before calling.
     */
    private OnResultImageDownload onResultImageDownload;

    public ImageDownloadBankService(Bank bank) {
        this.bank = bank;
    }

    private void downloadImage() {

        Log.d("API_SERVER", "urlServer: " + getUrl() + "\nsendTOServer: ");

        // A maximum width and height of 0 keep the decoded image at its full size. RGB_565 uses
        // two bytes per pixel and has no alpha channel.
        Request<Bitmap> imageRequest = new ImageRequest(
                getUrl(),
                this::onBitmapDownloaded,
                0,
                0,
                null,
                Bitmap.Config.RGB_565,
                this::onDownloadError
        ) {
            // Replaces Volley's default empty headers with the set from Utils.buildAcceptHeaders;
            // this request sends no authorization header.
            @Override
            public Map getHeaders() {
                return Utils.buildAcceptHeaders();
            }
        };

        // A 120 000 ms timeout with zero retries means exactly one attempt, so the multiplier of 1
        // has no effect.
        imageRequest.setRetryPolicy(new DefaultRetryPolicy(
                120_000,
                0,
                1
        ));

        NewRequestQue.addRequest(imageRequest);
    }

    /**
     * Any exception thrown while saving the bitmap is reported as KHATA_DAR_DOWNLOAD_AXS, so the
     * listener gets either the path or an error code, never both.
     */
    private void onBitmapDownloaded(Bitmap bitmap) {
        try {
            ImageUtils.saveBitmapToInternal(bitmap, getFileName());
            if (onResultImageDownload != null) {
                // The reported path is recomputed from getFileName rather than taken from the save
                // call.
                onResultImageDownload.onSuccess(ImageUtils.getInternalFilePath(getFileName()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (onResultImageDownload != null) {
                onResultImageDownload.onErrorCode(OnErrorCodeEnum.KHATA_DAR_DOWNLOAD_AXS);
            }
        }
    }

    private void onDownloadError(VolleyError volleyError) {
        Log.d("API_SERVER", "ErrorServer: " + volleyError.toString());
        if (onResultImageDownload != null) {
            onResultImageDownload.onErrorCode(OnErrorCodeEnum.KHATA_DAR_DOWNLOAD_AXS);
        }
    }

    /**
     * Any exception while building or checking the File falls back to a fresh download instead of
     * failing.
     */
    public void checkCachedImage() {
        try {
            File file = new File(getFilePath());
            if (file.exists()) {
                onResultImageDownload.onSuccess(file.getAbsolutePath());
            } else {
                downloadImage();
            }
        } catch (Exception e) {
            e.printStackTrace();
            downloadImage();
        }

    }

    /**
     * This is the name the bitmap is saved under. It is protected, so a subclass can change where
     * icons are stored.
     */
    protected String getFileName() {
        return BankAccountRepository.extractFileName(bank.getPathIcon());
    }

    /**
     * The cache check uses extractDecodedFileName, which is a different helper from the one
     * getFileName uses.
     */
    protected String getFilePath() {
        return BankAccountRepository.extractDecodedFileName(bank.getPathIcon());
    }

    protected String getUrl() {
        return bank.getPathIcon();
    }

    public void setOnResultImageDownload(final OnResultImageDownload onResultImageDownload) {
        this.onResultImageDownload = onResultImageDownload;
    }
}
