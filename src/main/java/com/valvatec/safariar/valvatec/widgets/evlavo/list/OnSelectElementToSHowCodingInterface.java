package com.valvatec.safariar.valvatec.widgets.evlavo.list;

/**
 * Callback carrying childEvlavoId, a boxed Long that may be null.
 */
public interface OnSelectElementToSHowCodingInterface {

        void onShow(Long childEvlavoId);
    }
