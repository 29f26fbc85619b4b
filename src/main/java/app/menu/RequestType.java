/*
 * Enumerates the kinds of request that menu code can issue.
 */
package app.menu;

public enum RequestType {
  NOT_CALL,
  HELP,
  HELP_PDF,
  BAZKHORD,
  LIST_PROJECT,
  ERTEBAT_BA_MA,
  HELP_STEP_BY_STEP,
  ADD_PROJECT,
  USER_INFO,
  ACCESS_PROJECT_GUEST,
  ERTEGHA_BE_HERFEI,
  TAMDID_HERFEI,
  ERTEGHA_EMKANAT
}
