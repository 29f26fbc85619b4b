/*
 * Declares two status kinds, TARAKONESH and SARRESID, with no extra data.
 */
package app.model;

public enum StatusKind {
  TARAKONESH,
  SARRESID
}
