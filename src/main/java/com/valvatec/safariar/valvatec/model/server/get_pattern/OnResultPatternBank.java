/*
 * Callback that ManagePatternEntities.syncPatternBanks calls once with the outcome.
 */
package com.valvatec.safariar.valvatec.model.server.get_pattern;

/**
 * Result of ManagePatternEntities.syncPatternBanks.
 */
public interface OnResultPatternBank {
    void onError();

    void onSuccess();
}
