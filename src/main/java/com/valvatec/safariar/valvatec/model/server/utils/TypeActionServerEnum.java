package com.valvatec.safariar.valvatec.model.server.utils;

/**
 * What a send does with its record on the server: create it, change it or remove it.
 */
public enum TypeActionServerEnum {
    STORE, UPDATE, DELETE
}
