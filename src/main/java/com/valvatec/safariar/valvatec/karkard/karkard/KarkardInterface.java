/*
 * Callbacks the presenter drives: set the title, open the contact picker, and open one of three
 * screens with the chosen ids.
 */
package com.valvatec.safariar.valvatec.karkard.karkard;

public interface KarkardInterface {

    interface MainView {

        public void setTitle();

        public void startSaatiActivity(long[] idMokhatabins);

        public void startRoozanehActivity(long[] idMokhatabins);

        public void startMahanehActivity(long[] idMokhatabins);

        public void startSelectContacts();

    }

}
