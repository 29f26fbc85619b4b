/*
 * Callback that hands back a chosen city as its id and name; the id is a boxed Long, so it can be
 * null.
 */
package com.valvatec.safariar.valvatec.project.shahr;

public interface OutputShahr {
    void onOutput (Long idShahr,String nameShahr);
}
