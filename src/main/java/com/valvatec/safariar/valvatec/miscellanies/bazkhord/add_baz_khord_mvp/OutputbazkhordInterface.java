package com.valvatec.safariar.valvatec.miscellanies.bazkhord.add_baz_khord_mvp;

import context.BazkhordEntity;

/**
 * Receives the saved feedback after a final success, via the activity's static listener.
 */
public interface OutputbazkhordInterface
{
    /**
     * پس از ثبت موفق بازخورد، اطلاعات آن به این متد ارسال می‌شود.
     * @param bazkhord بازخورد ثبت شده
     */
    void onOutput(BazkhordEntity bazkhord);
}
