/*
 * Gson fills wallet amounts and, for each feature, a total count and a remaining count sent by the
 * server. saveLimits writes them into AnimationRecord rows through PremiumFlagRepository. Wallet
 * and standard-project values go into a row found by user, while activity, image, pdf, user,
 * volume and transaction limits go into a row keyed by user and project. Each save loads an
 * existing row or creates one, overwrites only the fields that arrived non-null, and saves it
 * back, so missing keys keep their stored values.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import app.data2.PremiumFlagRepository;

import app.database.gen.AnimationRecord;

import com.google.gson.annotations.SerializedName;

public class PremiumGsonResponce {
    @SerializedName("wallet")
    private Long userWallet;
    @SerializedName("reference_charge_amount")
    private Long charchingWallet;
    @SerializedName("free_project_limit")
    private Integer totalCountProjectStandard;
    @SerializedName("free_project_remain")
    private Integer remainCountProjectStandard;
    @SerializedName("transaction_count_limit")
    private Integer totalCountTransaction;
    @SerializedName("transaction_count_remain")
    private Integer remainCountTransaction;
    @SerializedName("activity_count_limit")
    private Integer totalCountActivity;
    @SerializedName("activity_count_remain")
    private Integer remainCountActivity;
    @SerializedName("image_count_limit")
    private Integer totalCountImage;
    @SerializedName("image_count_remain")
    private Integer remainCountImage;
    @SerializedName("pdf_count_limit")
    private Integer totalCountPdf;
    @SerializedName("pdf_count_remain")
    private Integer remainCountPdf;
    @SerializedName("volume_size_limit")
    private Long totalVolumeSize;
    @SerializedName("volume_size_remain")
    private Long remainVolumeSize;
    @SerializedName("user_count_limit")
    private Integer totalCountUser;
    @SerializedName("user_count_remain")
    private Integer remainCountUser;

    /**
     * A new row gets a null parent id and the user as group id, unlike the per-project rows
     * created in saveUsageLimits.
     */
    private void saveWalletLimits(Long userId) {
        AnimationRecord limit = PremiumFlagRepository.findFlagByUser(userId);
        if (limit == null) {
            limit = new AnimationRecord();
            limit.setParentId(null);
            limit.setGroupId(userId);
        }
        // Null checks leave stored values untouched when a key is missing. For example, a response
        // with only "wallet" updates just the start time.
        if (remainCountProjectStandard != null)
            limit.setOpacity(remainCountProjectStandard);
        if (totalCountProjectStandard != null)
            limit.setZIndex(totalCountProjectStandard);
        if (userWallet != null)
            limit.setStartTime(userWallet);
        if (charchingWallet != null)
            limit.setEndTime(charchingWallet);
        PremiumFlagRepository.saveFlag(limit);
    }

    /**
     * Loads or creates the row for this user and project pair. A new row takes the project id as
     * parent and the user id as group.
     */
    private void saveUsageLimits(Long userId, Long projectId) {
        AnimationRecord limit = PremiumFlagRepository.findFlag(userId, projectId);
        if (limit == null) {
            limit = new AnimationRecord();
            limit.setParentId(projectId);
            limit.setGroupId(userId);
        }
        // Each limit is stored under the AnimationRecord setter shown here, for example activity
        // total in X and activity remaining in Depth. Code that reads the row must use the same
        // mapping.
        if (totalCountActivity != null)
            limit.setX(totalCountActivity);
        if (remainCountActivity != null)
            limit.setDepth(remainCountActivity);
        if (totalCountImage != null)
            limit.setHeight(totalCountImage);
        if (remainCountImage != null)
            limit.setWidth(remainCountImage);
        if (totalCountPdf != null)
            limit.setScale(totalCountPdf);
        if (remainCountPdf != null)
            limit.setRotation(remainCountPdf);
        if (totalCountUser != null)
            limit.setZ(totalCountUser);
        if (remainCountUser != null)
            limit.setY(remainCountUser);
        if (totalVolumeSize != null)
            limit.setUpdatedAt(totalVolumeSize);
        if (remainVolumeSize != null)
            limit.setCreatedAt(remainVolumeSize);
        if (totalCountTransaction != null)
            limit.setFps(totalCountTransaction);
        if (remainCountTransaction != null)
            limit.setFrames(remainCountTransaction);
        PremiumFlagRepository.saveFlag(limit);
    }

    /**
     * Requires a user id. With both ids it updates the user row and then the project row; with
     * only a user id it updates just the user row; with no user id it writes nothing.
     */
    public void saveLimits(Long userId, Long projectId) {
        try {
            if (userId != null && projectId != null) {
                saveWalletLimits(userId);
                saveUsageLimits(userId, projectId);
            } else if (projectId == null && userId != null) {
                saveWalletLimits(userId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
