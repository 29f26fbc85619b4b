/*
 * Source of the ui, computation and io RxJava schedulers that each presenter exposes through
 * getSchedulerProvider.
 */
package com.valvatec.safariar.valvatec.base.rx;

import io.reactivex.Scheduler;

public interface SchedulerProvider {

    Scheduler ui();

    Scheduler computation();

    Scheduler io();
}
