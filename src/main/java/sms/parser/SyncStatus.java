/*
 * Names three sync states, with no fields or behaviour of its own.
 */
package sms.parser;

public enum SyncStatus {

    PENDING,

    SUCCESS,

    ERROR

}
