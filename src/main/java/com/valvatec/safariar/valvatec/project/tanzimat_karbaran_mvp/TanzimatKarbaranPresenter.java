/*
 * Holds the member list of the current project and decides what the user-settings screen shows.
 * loadData fetches the non-owner members, sorts them by their getAge value and then their getCity
 * value, counts active, pending and inactive entries, and refreshView toggles the screen sections
 * from the owner and edit flags. The adapter reads countItems and itemViewType, which lay out the
 * active rows, the pending header and pending rows, then the inactive header and inactive rows,
 * each header present only when its section has members. Bind calls map a row position back to a
 * list index from those counts. Member actions go to the server through sendUserAction, and a
 * successful reply triggers loadData again.
 */
package com.valvatec.safariar.valvatec.project.tanzimat_karbaran_mvp;

import app.accounting.AccountStatus;
import app.data2.PremiumFlagRepository;
import app.data2.ProjectRepository;
import app.data2.UserSession;
import app.database.gen.Building;
import app.database.gen.UserProfile;
import perches.PerchesType;
import app.domain.ProjectAction;
import app.resources.ResourceIds2;
import app.util.PersianNumbers;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.server.upload.ChangeStateUserShareService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;

import listing.ItemViewType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class TanzimatKarbaranPresenter {
    private TanzimatKarbaranInterface.MainView view;
    /**
     * Each item view holds only the most recently registered row holder; the adapter sets one just
     * before each matching bind call.
     */
    private TanzimatKarbaranInterface.ItemActiveView activeView;
    private TanzimatKarbaranInterface.ItemInactiveView inactiveView;
    private TanzimatKarbaranInterface.ItemPendingView pendingView;

    /**
     * Raw list of UserProfile entries, cast at each use; after sortAndCountItems its order defines
     * the row order.
     */
    private List userShares = new ArrayList<>();

    /**
     * Both flags are refreshed in refreshView on every load; canEdit also decides whether inactive
     * rows show the return control.
     */
    private boolean isOwner;
    private boolean canEdit;

    /**
     * These counts drive countItems, itemViewType and the position-to-index helpers, so they must
     * match userShares; sortAndCountItems recomputes them together with the order.
     */
    private int activeCount = 0;
    private int pendingCount = 0;
    private int inactiveCount = 0;

    /**
     * ══════════════════════════════════════════════════════════════════════════════
     * سازنده
     * ══════════════════════════════════════════════════════════════════════════════
     */
    TanzimatKarbaranPresenter(TanzimatKarbaranInterface.MainView view) {
        this.view = view;
    }

    /**
     * مرتب‌سازی لیست کاربران بر اساس وضعیت و سپس نام
     * و شمارش تعداد هر دسته
     */
    private void sortAndCountItems() {
        activeCount = 0;
        pendingCount = 0;
        inactiveCount = 0;

        for (Object object : userShares) {
            UserProfile shareModel = (UserProfile) object;

            // Any getAge value that is neither the active nor the inactive code is counted as
            // pending.
            if (shareModel.getAge() == AccountStatus.ACTIVE.getCode()) {
                activeCount++;
            } else if (shareModel.getAge() == AccountStatus.INACTIVE.getCode()) {
                inactiveCount++;
            } else {
                pendingCount++;
            }
        }

        // Ascending by getAge value, with ties broken by getCity value; itemViewType treats the
        // first activeCount entries as active, the next pendingCount as pending and the rest as
        // inactive, so this order must put the status codes in that sequence.
        Collections.sort(userShares, (a, b) -> {
            UserProfile first = (UserProfile) a;
            UserProfile second = (UserProfile) b;

            int compareResult = first.getAge() - second.getAge();
            if (compareResult == 0) {
                compareResult = first.getCity().compareTo(second.getCity());
            }
            return compareResult;
        });
    }

    /**
     * مدیریت نمایش صحیح صفحه
     */
    private void refreshView() {
        // isOwner comes from the premium-membership check and canEdit from the tertiary flag, both
        // for the current user and project.
        isOwner = ProjectRepository.isPremiumMembership(UserSession.getUserId(), UserSession.getProjectId());

        canEdit = PremiumFlagRepository.hasTertiaryFlag(UserSession.getUserId(), UserSession.getProjectId());

        // تصمیم‌گیری درباره نمایش بخش‌های مختلف
        if (isOwner) {
            // Owner branch: an empty list shows the empty state with the invite section, members
            // plus canEdit show the invite section, and members without canEdit show the
            // ertegha-emkanat section instead.
            if (activeCount + inactiveCount + pendingCount == 0) {
                // حالت خالی
                view.showViewEmptyState();
                view.hideButtonEreteghEmpty();

                view.showLayoutInvite();
                view.hideLayoutErteghaEmkanat();
                view.hideLayoutTamdidTarh();
            } else if (canEdit) {
                view.hideViewEmptyState();
                view.hideButtonEreteghEmpty();

                view.showLayoutInvite();
                view.hideLayoutErteghaEmkanat();
                view.hideLayoutTamdidTarh();
            } else {
                view.hideViewEmptyState();
                view.hideButtonEreteghEmpty();

                view.hideLayoutInvite();
                view.showLayoutErteghaEmkanat();
                view.hideLayoutTamdidTarh();
            }
        } else {
            // Non-owner branch: an empty list shows the empty state with its upgrade button;
            // otherwise the tamdid-tarh section is the only one shown.
            if (activeCount + inactiveCount + pendingCount == 0) {
                // حالت خالی
                view.showViewEmptyState();
                view.showButtonEreteghEmpty();

                view.hideLayoutInvite();
                view.hideLayoutErteghaEmkanat();
                view.hideLayoutTamdidTarh();
            } else {
                view.hideViewEmptyState();
                view.hideButtonEreteghEmpty();

                view.hideLayoutInvite();
                view.hideLayoutErteghaEmkanat();
                view.showLayoutTamdidTarh();
            }
        }

        // The counter and the list refresh run after every branch; notifyData makes the adapter
        // re-read the counts and rebind all rows.
        view.setTedadActiveKarbar(PersianNumbers.toPersianDigits(activeCount));
        view.notifyData();
    }

    /**
     * ارسال تغییرات کاربر به سرور
     */
    private void sendUserAction(UserProfile userShare, ProjectAction action) {
        view.showDialogSendToServer();
        // The change is sent as an UPDATE carrying the selected member and the requested action.
        SendDataHandeler sendData = new ChangeStateUserShareService(userShare, action, TypeActionServerEnum.UPDATE);
        sendData.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum stateSendDataToServer) {
                view.dismissDialogSendToServer();

                // Only the two final states reach the user, and any other state just closes the
                // dialog; a success reloads the list so the counts and rows reflect the member's
                // new state.
                if (stateSendDataToServer == StateSendDataToServerEnum.FINAL_ERROR) {
                    view.showErrorMessage(message);
                } else if (stateSendDataToServer == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    view.showSuccessMessage(message);
                    loadData();
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                view.dismissDialogSendToServer();
                view.showErrorCode(onErrorCodeEnum);
            }

            @Override
            public void onChangeStateSendData(List listItems) {
            }

            @Override
            public void onInvalidUser() {
                view.onInvalidUser();
            }
        });
        sendData.startSending();
    }

    /**
     * بررسی اینکه آیا نام پروژه تغییر کرده یا همچنان مقدار پیش‌فرض است
     */
    private boolean isProjectNameDefault() {
        boolean accepted = false;
        // Any exception, such as a null record from the lookup, leaves the result false, so the
        // add-user flow then skips the project-name request.
        try {
            UserProfile currentUser = ProjectRepository.findActiveByUserAndProject(UserSession.getUserId(), UserSession.getProjectId());
            // Iranian users also count as having the default name when their record has no account
            // id.
            if (UserSession.isIranianUser()) {
                accepted = currentUser.getCity().equals(MyApplication.getAppContext().getString(ResourceIds2.default_project_name)) || currentUser.getAccountId() == null;
            } else {
                accepted = currentUser.getCity().equals(MyApplication.getAppContext().getString(ResourceIds2.default_project_name));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return accepted;
    }

    /**
     * بررسی اینکه مشخصات تکمیلی کاربر تکمیل شده است یا خیر
     */
    private boolean isUserInfoIncomplete() {
        Building user = UserSession.getCurrentUser();
        // A null or empty title or description counts as incomplete; a null current user throws
        // here, and onAddUserClicked catches that by opening the invite screen.
        return user.getTitle() == null || user.getTitle().equals("") || user.getDescription() == null || user.getDescription().equals("");
    }

    /**
     * دریافت آبجکت کاربر با در نظر گرفتن جایه‌جایی ایندکس وقتی کاربر در انتظار داریم
     */
    private UserProfile getUserShareAt(int position) {
        // Maps an inactive row to its list index by skipping the headers above it. With 2 active,
        // 1 pending and 2 inactive members, rows 0-1 are active, 2 is the pending header, 3
        // pending, 4 the inactive header and 5-6 inactive, so row 5 maps to index 3. Without
        // pending members only one header is skipped, so with 2 active members row 3 maps to index
        // 2.
        if (pendingCount > 0) {
            return (UserProfile) userShares.get(position - 2);
        } else {
            return (UserProfile) userShares.get(position - 1);
        }
    }

    /**
     * دریافت کاربر در انتظار
     */
    private UserProfile getPendingUserShareAt(int position) {
        // Pending rows follow the active rows and one header, so subtracting 1 gives the index; in
        // the example above row 3 maps to index 2.
        return (UserProfile) userShares.get(position - 1);
    }

    /**
     * ══════════════════════════════════════════════════════════════════════════════
     * توابع فراخوانی شده از Activity و Adapter
     * ══════════════════════════════════════════════════════════════════════════════
     */

    /**
     * ذخیره View ایتم فعال
     */
    void setActiveView(TanzimatKarbaranInterface.ItemActiveView view) {
        activeView = view;
    }

    /**
     * ذخیره View ایتم غیرفعال
     */
    void setInactiveView(TanzimatKarbaranInterface.ItemInactiveView view) {
        inactiveView = view;
    }

    /**
     * ذخیره View ایتم در انتظار
     */
    void setPendingView(TanzimatKarbaranInterface.ItemPendingView view) {
        pendingView = view;
    }

    /**
     * پس از بازگشت موفقیت‌آمیز از صفحه دعوت کاربران
     */
    void onInviteResult() {
        // Members may have been invited, so the list is reloaded.
        loadData();
    }

    /**
     * پس از بازگشت موفقیت‌آمیز از صفحه ویرایش کاربر و اجرای ویرایش
     */
    void onUserEditResult() {
        // Re-runs the add-user checks, so once the user info is filled in the flow moves on to the
        // project-name check or the invite screen.
        onAddUserClicked();
    }

    /**
     * پس از بازگشت موفقیت‌آمیز از صفحه ویرایش پروژه و اجرای ویرایش
     */
    void onProjectEditResult() {
        // Same re-check after a project edit, which normally leads on to the invite screen.
        onAddUserClicked();
    }

    /**
     * شروع فرآیند نمایش صفحه
     */
    public void start() {
        // The title is set first, then the initial load and refresh run.
        view.setTitle();
        loadData();
    }

    /**
     * بارگذاری داده‌های صفحه
     */
    public void loadData() {
        MyApplication.getApiClient().resetPrototypes();
        // The fresh repository result replaces the list before counting, so the counts and order
        // match the new data.
        userShares = ProjectRepository.getNonOwnerMembers(UserSession.getProjectId());
        sortAndCountItems();
        refreshView();
    }

    /**
     * رویداد کلیک روی دکمه حذف کاربر فعال
     */
    void onRemoveActiveUser(int position) {
        view.startCancelDialogToRemoveKarbar(position, false);
    }

    /**
     * رویداد کلیک روی دکمه حذف کاربر در انتظار
     */
    void onRemovePendingUser(int position) {
        view.startCancelDialogToRemoveKarbar(position, true);
    }

    /**
     * دریافت تعداد کل آیتم‌های لیست
     * - اگر کاربر در انتظار داریم، یک هدر در انتظار اضافه می‌شود
     * - اگر غیرفعال داریم، یک هدر غیرفعال اضافه می‌شود
     * - تعداد کل کاربران لیست
     */
    public int countItems() {
        int result = 0;

        // Example: 2 active, 1 pending and 2 inactive members give 5 entries plus two headers, so
        // 7 rows.
        if (inactiveCount > 0) {
            result += 1;
        }
        if (pendingCount > 0) {
            result += 1;
        }
        result += userShares.size();

        return result;
    }

    /**
     * مشخص کردن نوع ViewType هر آیتم
     */
    public int itemViewType(int position) {
        int result;

        // With pending members, rows below activeCount are active, row activeCount is the pending
        // header, the next pendingCount rows are pending, then come the inactive header and
        // inactive rows; with 2 active and 1 pending, row 2 is the pending header, row 3 pending
        // and row 4 the inactive header.
        if (pendingCount > 0) {
            if (position < activeCount) {
                result = ItemViewType.ITEM_ACTIVE.getCode();
            } else if (position == activeCount) {
                result = ItemViewType.ITEM_HEADER_PENDONG.getCode();
            } else if (position < activeCount + pendingCount + 1) {
                result = ItemViewType.ITEM_PENDING.getCode();
            } else if (position == activeCount + pendingCount + 1) {
                result = ItemViewType.ITEM_HEADER_INACTIVE.getCode();
            } else {
                result = ItemViewType.ITEM_INACTIVE.getCode();
            }
        } else {
            // Without pending members the inactive header sits directly after the active rows;
            // when there are no inactive members, countItems ends before that position.
            if (position < activeCount) {
                result = ItemViewType.ITEM_ACTIVE.getCode();
            } else if (position == activeCount) {
                result = ItemViewType.ITEM_HEADER_INACTIVE.getCode();
            } else {
                result = ItemViewType.ITEM_INACTIVE.getCode();
            }
        }

        return result;
    }

    /**
     * رویداد کلیک روی دکمه افزودن کاربر جدید
     */
    void onAddUserClicked() {
        try {
            boolean isUserIncomplete = isUserInfoIncomplete();
            boolean isProjectDefault = isProjectNameDefault();

            // Only one step is taken per click: incomplete user info first, then a default project
            // name, then the invite screen; any exception falls back to the invite screen.
            if (isUserIncomplete) {
                view.startDialogEditUserName();
            } else if (isProjectDefault) {
                view.startDialogEditProjectName();
            } else {
                view.startInviteActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
            view.startInviteActivity();
        }
    }

    /**
     * بایند کردن داده‌های آیتم کاربر فعال
     */
    void bindActiveItem(int position) {
        // Active rows come first with no header above them, so the row position is the list index
        // itself.
        UserProfile currentItem = (UserProfile) userShares.get(position);
        activeView.setNaamKarbar(ProjectRepository.getFullName(currentItem));
        // groupId % 6 picks one of six backgrounds, e.g. group id 9 gives index 3.
        activeView.setBackground((int) (currentItem.getGroupId() % 6));
        activeView.setSummeryNaam(ProjectRepository.getInitials(currentItem));
    }

    /**
     * بایند کردن داده‌های آیتم کاربر غیرفعال
     */
    void bindInactiveItem(int position) {
        UserProfile currentItem = getUserShareAt(position);

        // The return control appears only when the current user has canEdit.
        if (canEdit) {
            inactiveView.showIcReturn();
        } else {
            inactiveView.hideIcReturn();
        }

        inactiveView.setNaamKarbar(ProjectRepository.getFullName(currentItem));
        inactiveView.setSummeryNaam(ProjectRepository.getInitials(currentItem));
    }

    /**
     * بایند کردن داده‌های آیتم کاربر در انتظار
     */
    void bindPendingItem(int position) {
        // Uses the one-header offset of pending rows.
        UserProfile currentItem = getPendingUserShareAt(position);
        pendingView.setNaamKarbar(ProjectRepository.getFullName(currentItem));
        pendingView.setBackground((int) (currentItem.getGroupId() % 6));
        pendingView.setSummeryNaam(ProjectRepository.getInitials(currentItem));
    }

    /**
     * رویداد کلیک روی دکمه ارتقا
     */
    void onErteghaBeHerfeiClicked() {
        view.startPerches(PerchesType.ERTEGHA_BE_HERFEI);
    }

    /**
     * رویداد کلیک روی دکمه ارتقا امکانات
     */
    void onEmkanatClicked() {
        view.startPerches(PerchesType.ERTEGHA_EMKANAT);
    }

    /**
     * رویداد کلیک روی دکمه بازگشت کاربر به پروژه
     */
    void onComeBackToProject(int position) {
        // The row position is converted with the inactive-row offset before sending.
        sendUserAction(getUserShareAt(position), ProjectAction.COME_BACK_TO_PROJECT);
    }

    /**
     * رویداد کلیک روی دکمه ویرایش نام پروژه
     */
    void onProjectNameEdit() {
        UserProfile project = ProjectRepository.findActiveByUserAndProject(UserSession.getUserId(), UserSession.getProjectId());
        // requireNonNull throws NullPointerException when no active record exists; the getParentId
        // value is passed on as the project id to edit.
        view.startEditProjectName(Objects.requireNonNull(project).getParentId());
    }

    /**
     * رویداد کلیک روی گزینه ویرایش نام کاربر
     */
    void onEditUserName() {
        view.startEditUser();
    }

    /**
     * تأیید حذف کاربر از پروژه
     */
    void onDeleteFromProject(int position, boolean isPendingUser) {
        // Active deletions use the position directly, since active rows start at 0; pending ones
        // subtract the header, e.g. row 3 with 2 active members is index 2.
        UserProfile selectedUser = isPendingUser ? getPendingUserShareAt(position) : (UserProfile) userShares.get(position);
        sendUserAction(selectedUser, ProjectAction.DELETE_FROM_PROJECT);
    }
}
