/*
 * Presents a user's projects on a list screen that runs in one of three modes (normal,
 * single-select and select-for-copy) and maps adapter positions to rows. setMode must be called
 * first. It loads projects from the local repository, or in single-select mode syncs from the
 * server first, and then sets the title, sync icon and hint. The full lists of active and archived
 * projects are kept apart from filtered copies, which match the search text against each project's
 * city; position lookups and row types are resolved against those copies. Menu and long-click
 * handlers record the chosen row so that later archive, delete and edit actions act on it. Server
 * calls report back through callbacks that close dialogs, show messages, and either reload the
 * list or restart the app.
 */
package com.valvatec.safariar.valvatec.project.list_project;

import app.data.BasePresenter;
import app.data.SelectMode;

import app.util.KeyboardUtils;

import model.ItemViewType;

import app.database.gen.UserProfile;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.server.sync.StateSyncInterface;
import com.valvatec.safariar.valvatec.model.server.sync.sync_base.SyncBase;
import com.valvatec.safariar.valvatec.model.server.upload.ArchiveProjectService;
import com.valvatec.safariar.valvatec.model.server.upload.ProjectService;
import com.valvatec.safariar.valvatec.model.server.upload.WarnOwnerService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;

import perches.PerchesType;

import app.data2.UserSession;
import app.data2.PremiumFlagRepository;
import app.data2.ProjectRepository;
import app.data2.SyncHelper;

import app.accounting.SubscriptionStatus;


import java.util.ArrayList;
import java.util.List;

public class ProjectListPresenter extends BasePresenter<ProjectInterface.MainView> {

    /**
     * Set while a server sync runs. It makes getItemCount return 0, switches the hint to the
     * syncing text and blocks opening the search toolbar.
     */
    private boolean syncing = false;
    /**
     * Unfiltered results of the last reload. In normal mode projects excludes the current project,
     * and in copy mode archiveProjects stays empty because only the other modes load it.
     */
    private List<UserProfile> projects = new ArrayList<UserProfile>();
    private List<UserProfile> archiveProjects = new ArrayList<UserProfile>();
    /**
     * Filtered copies rebuilt by filterProjects; every adapter position is resolved against these,
     * so they must be rebuilt whenever either source list changes.
     */
    private List<UserProfile> visibleProjects = new ArrayList<UserProfile>();
    private List<UserProfile> visibleArchives = new ArrayList<UserProfile>();
    /**
     * Null until setMode runs; with no mode set, getItemCount and getItemViewType both return 0.
     */
    private SelectMode mode;
    private String searchText;
    /**
     * Project shown at the top of the normal-mode list, looked up from the session's project id;
     * null in the other modes or when no active match is found.
     */
    private UserProfile currentProject;
    /**
     * Project the user tapped but could not open; warnOwner sends its parent id.
     */
    private UserProfile pendingProject;
    /**
     * Adapter position of the project whose menu was opened, or -1 when the menu belongs to the
     * current project; read by archiveSelected and onEditProject.
     */
    private Integer menuPosition;
    /**
     * Adapter position of the last long-pressed row, read by archiveCurrent and deleteProject.
     */
    private Integer selectedPosition;


    /**
     * Row views handed in through the setters below. Each update method writes into whichever view
     * was set last, so a row must set its view before calling its update method.
     */
    private ProjectInterface.CurrentItemView currentItemView;
    private ProjectInterface.ItemArchiveView itemArchiveView;
    private ProjectInterface.ItemView itemView;
    private ProjectInterface.AddView addView;

    /**
     * The mode stays unset until setMode is called, so nothing is loaded here.
     */
    ProjectListPresenter(ProjectInterface.MainView view) {
        super(view);
    }

    // In NORMAL mode the current project and a header come before the list
    private UserProfile getProjectAt(int index) {
        // Example: in normal mode adapter position 2 is the first project, index 0. The other
        // modes have no rows before the projects, so positions are used directly as indexes.
        if (mode == SelectMode.NORMAL) {
            return visibleProjects.get(index - 2);
        } else if (mode == SelectMode.SELECT_FOR_COPY) {
            return visibleProjects.get(index);
        } else if (mode == SelectMode.SINGLE_SELECT) {
            return visibleProjects.get(index);
        }
        return visibleProjects.get(index);
    }

    // Archived items follow the project list, the add item and the archive header
    private UserProfile getArchiveAt(int index) {
        // Normal mode skips the current item, the first header, the projects, the add row and the
        // archive header: with 3 visible projects the first archived row is position 7, and 7 - 2
        // - 3 - 2 gives index 0. Single-select has no current item or first header, so with 3
        // projects position 5 gives 5 - 3 - 2 = 0.
        if (mode == SelectMode.NORMAL) {
            return visibleArchives.get(index - 2 - visibleProjects.size() - 2);
        } else {
            return visibleArchives.get(index - visibleProjects.size() - 2);
        }
    }

    private void reloadProjects() {
        MyApplication.getApiClient().getDatabase();
        // All lists are cleared first, so a mode whose branch loads nothing into a list (copy mode
        // for archives) ends with it empty rather than holding stale rows.
        currentProject = null;
        projects.clear();
        archiveProjects.clear();
        visibleProjects.clear();
        visibleArchives.clear();
        // Copy mode offers only owned, non-archived projects, while normal and single-select modes
        // load active projects plus owned archived ones. Every query uses the user id stored in
        // the session.
        if (mode == SelectMode.SELECT_FOR_COPY) {
            projects = ProjectRepository.getOwnedNonArchivedProjects(UserSession.getUserId());
        } else if (mode == SelectMode.NORMAL) {
            projects = ProjectRepository.getActiveUserProjects(UserSession.getUserId());
            archiveProjects = ProjectRepository.getArchivedOwnedProjects(UserSession.getUserId());
        } else if (mode == SelectMode.SINGLE_SELECT) {
            projects = ProjectRepository.getActiveUserProjects(UserSession.getUserId());
            archiveProjects = ProjectRepository.getArchivedOwnedProjects(UserSession.getUserId());
        }

        // Only normal mode has a current-project row.
        if (mode == SelectMode.NORMAL) {
            currentProject = ProjectRepository.findActiveByUserAndProject(UserSession.getUserId(), UserSession.getProjectId());
            if (currentProject != null) {
                // The current project is shown separately at the top
                for (UserProfile project : projects) {
                    // Removes the first project whose owner id equals the current project's. The
                    // break right after remove ends the for-each loop before its iterator advances
                    // again, which could otherwise throw ConcurrentModificationException.
                    if (project.getOwnerId().equals(currentProject.getOwnerId())) {
                        projects.remove(project);
                        break;
                    }
                }
            }
        }

        // Rebuilds the visible lists and notifies the adapter, so every reload reaches the screen.
        filterProjects();
    }

    private void filterProjects() {
        visibleProjects.clear();
        visibleArchives.clear();
        // A null or empty search shows everything. Otherwise the match is a case-sensitive
        // substring test on the city, so searching Ab keeps the city Abc but not abc.
        if (searchText == null || searchText.equals("")) {
            visibleProjects.addAll(projects);
            visibleArchives.addAll(archiveProjects);
        } else {
            for (UserProfile userProject : projects) {
                if (userProject.getCity().contains(searchText)) {
                    visibleProjects.add(userProject);
                }
            }
            for (UserProfile project : archiveProjects) {
                if (project.getCity().contains(searchText)) {
                    visibleArchives.add(project);
                }
            }
        }

        // The hint is recomputed from the syncing flag on every filter pass.
        updateHint();

        getView().notifyAdapter();
    }

    /**
     * Shows a progress dialog, then sends the given project to ArchiveProjectService with
     * isArchive passed unchanged. On success, when isCurrent is true, the session project is
     * cleared and the app restarts instead of reloading; otherwise the list reloads.
     */
    private void sendArchiveRequest(final boolean isCurrent, boolean isArchive, UserProfile projext) {
        getView().startDialogSendToServer();
        SendDataHandeler send = new ArchiveProjectService(projext, isArchive);
        send.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onChangeStateSendData(List data) {
            }

            @Override
            public void onFinish(String message, StateSendDataToServerEnum state) {
                // The finish and error-code callbacks each close the progress dialog before
                // showing their message.
                getView().dismissDialogSendToServer();
                if (state == StateSendDataToServerEnum.FINAL_ERROR) {
                    getView().showErrorMessage(message);
                } else if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    getView().showSuccessMessage(message);
                    if (isCurrent) {
                        UserSession.assignProject(null);
                        getView().showMessageArchiveCurrentProject();
                        getView().restartApp();
                    } else {
                        reloadProjects();
                    }

                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum errorCode) {
                getView().dismissDialogSendToServer();
                getView().showErorrCode(errorCode);
            }

            @Override
            public void onInvalidUser() {
                getView().onInvalidUser();
            }
        });
        send.startSending();
    }

    /**
     * While syncing, the syncing hint is shown; otherwise the empty hint is hidden, whatever the
     * list sizes.
     */
    private void updateHint() {
        if (syncing) {
            getView().setHintIsSyncing();
        } else {
            getView().hideHintEmpty();
        }
    }

    private void updateSyncIcon() {
        if (syncing) {
            getView().showSyncIcon();
        } else {
            getView().hideSyncIcon();
        }
    }


    private void updateTitle() {
        if (mode == SelectMode.SINGLE_SELECT) {
            getView().setTitleSelectProject();
        } else if (mode == SelectMode.NORMAL) {
            getView().setTitleListProject();
        } else if (mode == SelectMode.SELECT_FOR_COPY) {
            getView().setTitleCopyProject();
        }
    }

    /**
     * Marks the screen as syncing, which drops the adapter count to 0, and starts a server sync
     * built from the stored user info and the app version code. Only the error-code, error-message
     * and success callbacks call finishSync, which clears the flag and reloads from the local
     * database.
     */
    private void syncFromServer() {
        syncing = true;
        SyncBase sync = new SyncBase(KeyboardUtils.getUserInfo(), getView().getVersionCodeApp());
        sync.setStateSyncInterface(new StateSyncInterface() {

            // The three progress callbacks do nothing; the list changes only when the sync ends.
            @Override
            public void onAllData(int dataSize) {

            }

            @Override
            public void onChangeSaveData(int currentSize, int allCurrentSyncSize) {

            }

            @Override
            public void onChangeSizeData(int dataSize, int currentSize) {

            }

            @Override
            public void onErrorCode(OnErrorCodeEnum errorCode) {
                getView().showErorrCode(errorCode);
                finishSync();
            }

            @Override
            public void onErrorMessage(String errorMessage) {
                getView().showErrorMessage(errorMessage);
                finishSync();
            }

            @Override
            public void onInvalidProject(String message) {
                getView().onInvalidProject(message);
            }

            @Override
            public void onInvalidUser() {
                getView().onInvalidUser();
            }

            // This callback does not call finishSync. It clears the session project, shows a
            // message and restarts the app.
            @Override
            public void onNotFountCurrentProject() {
                UserSession.assignProject(null);
                getView().showMessageRemoveFromCurrentProject();
                getView().restartApp();
            }

            @Override
            public void onSuccess(String message) {
                finishSync();
            }
        });
        sync.sendRequest();
    }

    /**
     * The flag is cleared before reloading because the reload notifies the adapter. getItemCount
     * then returns real counts instead of 0, and updateHint no longer shows the syncing text.
     */
    private void finishSync() {
        syncing = false;
        updateSyncIcon();
        reloadProjects();
    }

    /**
     * Normal layout with 3 visible projects: 0 is the current item, 1 the header, 2 to 4 the
     * projects, 5 the add row, 6 the archive header, and 7 onward archived rows, or a single
     * empty-archive row when none are visible. Single-select drops the first two rows: 0 to 2 are
     * projects, 3 is add, 4 the header, 5 onward archived rows. Copy mode has project rows only,
     * and an unset mode returns 0.
     */
    public int getItemViewType(int position) {
        if (mode == SelectMode.NORMAL) {
            if (position == 0) {
                return ItemViewType.CURRENT_ITEM.getValue();
            } else if (position == 1) {
                return ItemViewType.HEADER_SAIER_ITEM.getValue();
            } else if (position < visibleProjects.size() + 2) {
                return ItemViewType.ITEM.getValue();
            } else if (position == visibleProjects.size() + 2) {
                return ItemViewType.ADD.getValue();
            } else if (position == visibleProjects.size() + 3) {
                return ItemViewType.HEADER_Archive_list.getValue();
            } else {
                if (visibleArchives.size() == 0) {
                    return ItemViewType.EMPTY_ARCHIVE.getValue();
                }
                return ItemViewType.ITEM_ARCHIVE.getValue();
            }
        } else if (mode == SelectMode.SELECT_FOR_COPY) {
            return ItemViewType.ITEM.getValue();
        } else if (mode == SelectMode.SINGLE_SELECT) {
            if (position < visibleProjects.size()) {
                return ItemViewType.ITEM.getValue();
            } else if (position == visibleProjects.size()) {
                return ItemViewType.ADD.getValue();
            } else if (position == visibleProjects.size() + 1) {
                return ItemViewType.HEADER_Archive_list.getValue();
            } else {
                return ItemViewType.ITEM_ARCHIVE.getValue();
            }
        }
        return 0;
    }

    /**
     * The premium icon on the add row is hidden when the user has the premium flag and shown
     * otherwise; addView must have been set first.
     */
    public void updatePremiumIcon() {
        if (PremiumFlagRepository.hasUserFlag(UserSession.getUserId())) {
            addView.goneIcPremium();
        } else {
            addView.showIcPremium();
        }
    }

    /**
     * Picks which layouts the current-project row shows. Unverified shows none of the three. Free
     * or expired shows only Kharid, with the setTextErteghaBeProjectHerfei text. Locked shows
     * Kharid with the setTextKharidEshterakHerfei text. Near-ending shows ErteghaEmkanat and
     * Tamdid, and any other verified score shows only ErteghaEmkanat. Any exception, including one
     * from a null currentProject or an unset view, is caught and only printed.
     */
    public void updateCurrentItem() {
        try {
            if (!currentProject.getVerified()) {
                currentItemView.goneLayoutErteghaEmkanat();
                currentItemView.goneLayoutTamdid();
                currentItemView.goneLayoutKharid();
            } else {
                if (currentProject.getScore() == SubscriptionStatus.FREE.getCode()
                        || currentProject.getScore() == SubscriptionStatus.EXPIRED_PREMIUM.getCode()) {
                    currentItemView.goneLayoutErteghaEmkanat();
                    currentItemView.goneLayoutTamdid();
                    currentItemView.showLayoutKharid();
                    currentItemView.setTextErteghaBeProjectHerfei();
                } else {
                    if (currentProject.getLocked()) {
                        currentItemView.goneLayoutErteghaEmkanat();
                        currentItemView.goneLayoutTamdid();
                        currentItemView.showLayoutKharid();
                        currentItemView.setTextKharidEshterakHerfei();
                    } else if (currentProject.getScore() == SubscriptionStatus.NEAR_ENDING_PREMIUM.getCode()) {
                        currentItemView.showLayoutErteghaEmkanat();
                        currentItemView.showLayoutTamdid();
                        currentItemView.goneLayoutKharid();
                    } else {
                        currentItemView.showLayoutErteghaEmkanat();
                        currentItemView.goneLayoutTamdid();
                        currentItemView.goneLayoutKharid();
                    }
                }
            }
            // The style depends only on the score, whatever the verification state; a score
            // outside the four listed statuses makes no style call.
            if (currentProject.getScore() == SubscriptionStatus.NEAR_ENDING_PREMIUM.getCode()) {
                currentItemView.setViewProjectHerfei();

            } else if (currentProject.getScore() == SubscriptionStatus.PREMIUM.getCode()) {
                currentItemView.setViewProjectHerfei();

            } else if (currentProject.getScore() == SubscriptionStatus.FREE.getCode()) {
                currentItemView.setViewProjectStandard();

            } else if (currentProject.getScore() == SubscriptionStatus.EXPIRED_PREMIUM.getCode()) {
                currentItemView.setViewProjectStandard();

            }
            currentItemView.setTextNameProject(currentProject.getCity());
            // The share label is shown only for unverified projects.
            if (currentProject.getVerified()) {
                currentItemView.hideLableShare();
            } else {
                currentItemView.showLableShare();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Binds a project row at an adapter position resolved through getProjectAt; the row menu
     * appears only in normal mode. The project label is hidden in copy mode and for free or
     * expired scores. Otherwise it is shown and styled with setViewProjectHerfei for near-ending
     * or premium scores; any other score gets no style call.
     */
    public void updateItemMenu(int position) {
        UserProfile project = getProjectAt(position);
        if (mode == SelectMode.NORMAL) {
            itemView.showMenuView();
        } else {
            itemView.goneMenuView();
        }

        if (mode == SelectMode.SELECT_FOR_COPY ||
                (project.getScore() == SubscriptionStatus.FREE.getCode() ||
                        project.getScore() == SubscriptionStatus.EXPIRED_PREMIUM.getCode())) {
            itemView.goneLableProject();
        } else {
            itemView.showLableProject();
            if (project.getScore() == SubscriptionStatus.NEAR_ENDING_PREMIUM.getCode()) {
                itemView.setViewProjectHerfei();
            } else if (project.getScore() == SubscriptionStatus.PREMIUM.getCode()) {
                itemView.setViewProjectHerfei();
            }
        }
        itemView.setTextNameProject(project.getCity());
        if (project.getVerified()) {
            itemView.hideLabelShare();
        } else {
            itemView.showLabelShare();
        }
    }

    /**
     * The adapter position is converted by getArchiveAt into an index in the filtered archives;
     * only the city is shown.
     */
    public void updateArchiveItem(int position) {
        UserProfile project = getArchiveAt(position);
        itemArchiveView.setTextNameProject(project.getCity());
    }

    /**
     * Must match getItemViewType. Normal mode counts the current row, header, projects and add row
     * (size + 3). It then adds the archive header plus the archives, or, with no visible archives
     * and no search, the header plus an empty-archive row. A search with no archive matches adds
     * no archive section. Example: 3 projects and 2 archives give 3 + 3 + 3 = 9.
     */
    public int getItemCount() {
        if (syncing) {
            return 0;
        }
        if (mode == SelectMode.NORMAL) {
            int count = visibleProjects.size() + 3;
            if (visibleArchives.size() == 0) {
                if (searchText == null || searchText.isEmpty()) {
                    count += 2;
                }
            } else {
                count += visibleArchives.size() + 1;
            }
            return count;
        } else if (mode == SelectMode.SELECT_FOR_COPY) {
            return visibleProjects.size();
        } else if (mode == SelectMode.SINGLE_SELECT) {
            // Single-select checks the unfiltered archive list here: with no archives at all, only
            // the projects and the add row are counted.
            if (archiveProjects.size() == 0) {
                return visibleProjects.size() + 1;
            }
            // Uses the filtered visibleArchives size for the archived rows.
            return visibleProjects.size() + 2 + visibleArchives.size();
        }

        return 0;
    }

    /**
     * Entry point after construction; the int is converted by SelectMode.fromValue. Single-select
     * syncs from the server and loads when the sync ends, while the other two modes load locally
     * at once. A value matching none of the three loads nothing.
     */
    public void setMode(int modeValue) {
        mode = SelectMode.fromValue(modeValue);
        if (mode == SelectMode.SINGLE_SELECT) {
            syncFromServer();
        } else if (mode == SelectMode.NORMAL || mode == SelectMode.SELECT_FOR_COPY) {
            reloadProjects();
        }

        updateTitle();
        updateSyncIcon();
        updateHint();
    }

    /**
     * Opens an empty add form, id 0, only when the session user has a non-empty title and
     * description; otherwise the click does nothing.
     */
    public void onAddClick() {
        if (UserSession.getCurrentUser().getTitle() != null &&
                !UserSession.getCurrentUser().getTitle().equals("") &&
                UserSession.getCurrentUser().getDescription() != null &&
                !UserSession.getCurrentUser().getDescription().equals("")) {
            getView().startAddProject(0L);
        }
    }

    /**
     * Looks up the changed project among the session user's active projects. In reload mode, the
     * view is told the current project changed when the changed project's parent id equals the
     * session project id, and the list then reloads. Otherwise the looked-up project, null if none
     * was found, becomes the session project and the app restarts.
     */
    public void onProjectChanged(long projectId, boolean reload) {
        UserProfile changedProject = ProjectRepository.findActiveByUserAndProject(UserSession.getUserId(), projectId);
        if (changedProject != null) {
            if (reload && changedProject.getParentId().equals(UserSession.getProjectId())) {
                getView().setResultChangeCurrentProject();
            }
        }
        if (reload) {
            reloadProjects();
        } else {
            UserSession.assignProject(changedProject);
            getView().restartApp();
        }
    }

    /**
     * Acts on the last long-pressed row and passes false for both the current-project and archive
     * flags, so success only reloads the list.
     */
    public void archiveCurrent() {
        UserProfile project = getArchiveAt(selectedPosition);
        sendArchiveRequest(false, false, project);
    }

    public void setAddView(ProjectInterface.AddView addView) {
        this.addView = addView;
    }

    public void setCurrentItemView(ProjectInterface.CurrentItemView currentItemView) {
        this.currentItemView = currentItemView;
    }

    public void setItemArchiveView(ProjectInterface.ItemArchiveView itemArchiveView) {
        this.itemArchiveView = itemArchiveView;
    }

    public void setItemView(ProjectInterface.ItemView itemView) {
        this.itemView = itemView;
    }

    public void onArchiveClick() {
        getView().confirmArchive();
    }

    /**
     * Refilters the lists already loaded; no repository query is made.
     */
    public void setSearchText(String text) {
        searchText = text;
        filterProjects();
    }

    /**
     * Ignored in copy mode. Users without the premium flag get the new-project dialog. Users with
     * it reach the add form only when title and description are filled, and get the account-name
     * dialog otherwise. If any step throws, the add form opens anyway.
     */
    public void onNewProjectClick() {
        if (mode != SelectMode.SELECT_FOR_COPY) {
            try {
                if (!PremiumFlagRepository.hasUserFlag(UserSession.getUserId())) {
                    getView().startDialogNewProject();
                } else {
                    if (UserSession.getCurrentUser().getTitle() != null &&
                            !UserSession.getCurrentUser().getTitle().equals("") &&
                            UserSession.getCurrentUser().getDescription() != null &&
                            !UserSession.getCurrentUser().getDescription().equals("")) {
                        getView().startAddProject(0L);
                    } else {
                        getView().showDialogFullAccountName();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                getView().startAddProject(0L);
            }
        }
    }

    /**
     * Single-select asks for confirmation before leaving; the other modes close the screen
     * directly.
     */
    public void onBackPressed() {
        if (mode == SelectMode.SINGLE_SELECT) {
            getView().startConfirmBackInLoginMode();
        } else {
            getView().finishActivity();
        }
    }

    /**
     * Resetting searchText to an empty string makes filterProjects show all rows again.
     */
    public void closeSearch() {
        searchText = "";
        getView().setTextSearch("");
        getView().hideToolbarSearch();
        getView().showToolbarNormal();
        getView().hideKeyboard();
        filterProjects();
    }

    public void onChangeAccountName() {
        getView().startChangeAccountName();
    }

    public void onErteghaClick() {
        // Each purchase launcher passes the session project id, not a tapped row's project.
        getView().startPerches(PerchesType.ERTEGHA_EMKANAT, UserSession.getProjectId());
    }

    public void onErteghaBeHerfeiClick() {
        getView().startPerches(PerchesType.ERTEGHA_BE_HERFEI, UserSession.getProjectId());
    }

    /**
     * Normal and single-select modes open the project when it is verified or its score is neither
     * free nor expired, by storing it in the session and restarting. Otherwise it is kept as
     * pendingProject for warnOwner and an access-denied dialog appears. Copy mode returns the
     * project's parent id as the result and closes.
     */
    public void onItemClick(int position) {
        UserProfile project = getProjectAt(position);
        if (mode == SelectMode.SINGLE_SELECT || mode == SelectMode.NORMAL) {
            if (project.getVerified() ||
                    !(project.getScore() == SubscriptionStatus.EXPIRED_PREMIUM.getCode()
                            || project.getScore() == SubscriptionStatus.FREE.getCode())) {
                UserSession.assignProject(project);
                getView().restartApp();
            } else {
                pendingProject = project;
                getView().startDialogAccessDenied();
            }
        } else if (mode == SelectMode.SELECT_FOR_COPY) {
            getView().setResultCopy(project.getParentId());
            getView().finishActivity();
        }
    }

    /**
     * Resets the base sync token, blanks the detail sync token for the session project and clears
     * the user token before restarting.
     */
    public void logout() {
        SyncHelper.resetBaseSyncToken();
        SyncHelper.setDetailSyncToken(UserSession.getProjectId(), "");
        UserSession.clearUserToken();
        getView().restartApp();
    }

    /**
     * Long presses are treated as archived rows: the position is stored for archiveCurrent and
     * deleteProject and resolved with getArchiveAt. The five showMenuProject flags differ per
     * caller; here only the last two are true.
     */
    public void onItemLongClick(int position) {
        selectedPosition = position;
        UserProfile project = getArchiveAt(position);
        getView().showMenuProject(project.getCity(), false, false, false, true, true);
    }

    public void onCurrentMenuClick() {
        // -1 marks the current project for archiveSelected and onEditProject. An unverified
        // current project gets a menu with only the first flag set.
        menuPosition = -1;
        if (currentProject.getVerified()) {
            getView().showMenuProject(currentProject.getCity(), true, true, true, false, false);
        } else {
            getView().showMenuProject(currentProject.getCity(), true, false, false, false, false);
        }
    }

    public void onItemMenuClick(int position) {
        // Only normal mode has row menus. An unverified project gets a message instead of a menu,
        // but menuPosition is still recorded.
        if (mode == SelectMode.NORMAL) {
            menuPosition = position;
            UserProfile project = getProjectAt(position);
            if (project.getVerified()) {
                getView().showMenuProject(project.getCity(), false, true, true, false, false);
            } else {
                getView().showMessageNoChangeProjectNotOwner();
            }
        }
    }

    /**
     * Checks the unfiltered lists, so search stays available even when the current filter shows no
     * rows.
     */
    public void onSearchClick() {
        if (syncing) {
            getView().showMessageIsSyncingPleaseWait();
        } else if ((projects.size() + archiveProjects.size()) == 0) {
            getView().showMessageNoDataForSearch();
        } else {
            getView().showToolbarSearch();
            getView().hideToolbarNormal();
            getView().upKeyboardForSearch();
        }
    }

    /**
     * Sends the pending project's parent id without a progress dialog. Only a successful finish
     * shows a message; error-code and invalid-user results are ignored.
     */
    public void warnOwner() {
        SendDataHandeler send = new WarnOwnerService(pendingProject.getParentId());
        send.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onChangeStateSendData(List data) {
            }

            @Override
            public void onFinish(String message, StateSendDataToServerEnum state) {
                try {
                    if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {
                        getView().showSuccessMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum errorCode) {
            }

            @Override
            public void onInvalidUser() {

            }
        });
        send.startSending();
    }

    public void onTamdidClick() {
        getView().startPerches(PerchesType.TAMDID_TARH, UserSession.getProjectId());
    }

    /**
     * Archives the project from the last menu: the current project (restarting the app on success)
     * when menuPosition is -1, otherwise the row at that adapter position.
     */
    public void archiveSelected() {
        if (menuPosition == -1) {
            sendArchiveRequest(true, true, currentProject);
        } else {
            sendArchiveRequest(false, true, getProjectAt(menuPosition));
        }
    }

    /**
     * Deletes the last long-pressed archived row. On success the list reloads; on failure the
     * dialog closes and the error is shown.
     */
    public void deleteProject() {
        getView().startDialogSendToServer();
        UserProfile project = getArchiveAt(selectedPosition);
        SendDataHandeler send = new ProjectService(project, TypeActionServerEnum.DELETE);
        send.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onChangeStateSendData(List data) {
            }

            @Override
            public void onFinish(String message, StateSendDataToServerEnum state) {
                getView().dismissDialogSendToServer();
                if (state == StateSendDataToServerEnum.FINAL_ERROR) {
                    getView().showErrorMessage(message);
                } else if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    getView().showSuccessMessage(message);
                    reloadProjects();
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum errorCode) {
                getView().dismissDialogSendToServer();
                getView().showErorrCode(errorCode);
            }

            @Override
            public void onInvalidUser() {
                getView().onInvalidUser();
            }
        });
        send.startSending();
    }

    /**
     * Saves the session user before finishing every activity and opening the login screen.
     */
    public void logoutToLogin() {
        UserSession.persistCurrentUser();
        getView().finishAllActivityAndStartLoginActivity();
    }

    public void onDeleteClick() {
        getView().confirmDelete();
    }

    /**
     * Opens the project from the last menu in the add form by its parent id; new projects use 0
     * instead.
     */
    public void onEditProject() {
        UserProfile project;
        if (menuPosition == -1) {
            project = currentProject;
        } else {
            project = getProjectAt(menuPosition);
        }
        getView().startAddProject(project.getParentId());
    }


}
