/*
 * Callback pair for a premium-purchase warning dialog: the user either cancelled or chose to buy.
 */
package com.valvatec.safariar.valvatec.dialog.warning_buy_premium;

public interface CallBackWarningBuyPremium {
    void clickCancel();
    void clickBuy();
}
