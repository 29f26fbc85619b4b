/*
 * Holds the loaded members and drives both views. loadUsers sets the title, fetches the current
 * project's members and refreshes the list. bindItem fills one row through the last ItemView
 * passed to setItemView. onItemSelected hands back that row's group id and closes the screen.
 */
package com.valvatec.safariar.valvatec.report.moror_hesabha.select_sabt_konandeh;

import app.data.BasePresenter;
import app.data2.ProjectRepository;
import app.data2.UserSession;
import app.database.gen.UserProfile;

import com.valvatec.safariar.valvatec.base.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class SelectSabtKonandehPresenter extends BasePresenter {

  private SelectSabtKonandehInterfase.ItemView itemView;
  /**
   * loadUsers replaces this raw list; until then it is empty, so getItemCount returns 0.
   */
  private List users = new ArrayList<UserProfile>();

  SelectSabtKonandehPresenter(SelectSabtKonandehInterfase.MainView view) {
    super(view);
  }

  public void onItemSelected(int i) {
    ((SelectSabtKonandehInterfase.MainView) getView())
        .selectUser(((UserProfile) users.get(i)).getGroupId());
    ((SelectSabtKonandehInterfase.MainView) getView()).finishActivity();
  }

  public int getItemCount() {
    return users.size();
  }

  public void bindItem(int i) {

    // Writes through itemView, which the adapter must already have set for this row.
    UserProfile localUser = (UserProfile) users.get(i);
    itemView.setNaamKarbar(ProjectRepository.getFullName(localUser)
    );
    // one of six backgrounds, chosen by id
    itemView.setBackground((int) (localUser.getGroupId() % 6));

    String summeryText = ProjectRepository.getInitials(localUser);
    itemView.setSummeryNaam(summeryText);
  }

  public void loadUsers() {
    ((SelectSabtKonandehInterfase.MainView) getView()).setTitle();
    MyApplication.getApiClient().resetPrototypes();
    users = ProjectRepository.getCurrentMembers(UserSession.getProjectId());
    ((SelectSabtKonandehInterfase.MainView) getView()).notifyAdapter();
  }

  public void setItemView(SelectSabtKonandehInterfase.ItemView itemView) {
    this.itemView = itemView;
  }
}
