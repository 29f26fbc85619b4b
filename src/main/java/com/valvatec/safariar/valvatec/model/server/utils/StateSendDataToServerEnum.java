package com.valvatec.safariar.valvatec.model.server.utils;

/**
 * States of a send: one per row while the data and then each image go out (waiting, sending,
 * resending, error, success), the final result, and the result of an image download.
 */
public enum StateSendDataToServerEnum {
    DAR_ENTEZAR_ERSAL_TEXT, DAR_HAL_ERSAL_TEXT, ERSAL_DOBARE_TEXT, ERROR_ERSAL_TEXT, SUCCESS_ERSAL_TEXT,
    DAR_ENTEZAR_ERSAL_IMAGE, DAR_HAL_ERSAL_IMAGE, GHABLAN_ERSAL_SHODE_IMAGE, ERSAL_DOBARE_IMAGE, ERROR_ERSAL_IMAGE,
    SUCCESS_ERSAL_IMAGE,
    FINAL_SUCCESS, FINAL_ERROR,
    DOWNLOAD_IMAGE_SUCCESS, DOWNLOAD_IMAGE_ERROR
}
