/*
 * View contract the warning screen's presenter drives; navigation and finishing come from
 * IBaseView.
 */
package com.valvatec.safariar.valvatec.project.warning_project;

import com.valvatec.safariar.valvatec.base.IBaseView;

public interface WarningAddProjectInterface {
    interface MainView extends IBaseView {
        void startInviteMapsa();

        void setUserWaller(String wallet);
    }
}
