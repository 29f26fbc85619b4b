/*
 * Maps the lowercase action strings create, update and delete to constants.
 */
package com.valvatec.safariar.valvatec.model.server.sync;

public enum  TypeSyncEnum {

    CREATE("create"),
    UPDATE("update"),
    DELETE("delete");

    private String type;

    TypeSyncEnum(String type) {
        this.type = type;
    }

    /**
     * Matching is exact and case-sensitive: update gives UPDATE, but Update or any other text
     * gives null. A null argument throws NullPointerException.
     */
    public static TypeSyncEnum fromType(String type){
        if (type.equals(UPDATE.type))
            return UPDATE;
        else if (type.equals(DELETE.type))
            return DELETE;
        else if (type.equals(CREATE.type))
            return CREATE;
        else
            return null;
    }
}
