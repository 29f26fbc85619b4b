package com.valvatec.safariar.valvatec.model.server.utils;

/**
 * Whether a request carries the signed-in user's Authorization header.
 */
public enum TypeRequestServerEnum {
    REQUEST_WITH_TOKEN, REQUEST_WITHOUT_TOKEN
}
