package com.valvatec.safariar.valvatec.project.tanzimat_karbaran_mvp;

import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

import perches.PerchesType;

/**
 * Contract between TanzimatKarbaranPresenter and its views: MainView for the screen, and one item
 * view for each row kind the adapter binds.
 */
public interface TanzimatKarbaranInterface {

    /**
     * ══════════════════════════════════════════════════════════════════════════════
     * رابط‌های View برای آیتم‌ها
     * ══════════════════════════════════════════════════════════════════════════════
     */

    /**
     * رابط View برای آیتم کاربر فعال
     */
    interface ItemActiveView {
        /**
         * The presenter passes the member's full name here and the initials to setSummeryNaam.
         */
        void setNaamKarbar(String s);

        void setSummeryNaam(String summary);

        /**
         * index picks one of six backgrounds. The presenter passes getGroupId() % 6, so it stays
         * within 0..5.
         */
        void setBackground(int index);
    }

    /**
     * رابط View برای آیتم کاربر در انتظار
     */
    interface ItemPendingView {
        /**
         * Same calls as the active row, but backed by the pending backgrounds in the adapter.
         */
        void setNaamKarbar(String s);

        void setSummeryNaam(String summary);

        void setBackground(int index);
    }

    /**
     * رابط View برای آیتم کاربر غیرفعال
     */
    interface ItemInactiveView {
        void setNaamKarbar(String s);

        void setSummeryNaam(String summary);

        /**
         * The presenter shows the return control only when canEdit is true, and hides it
         * otherwise.
         */
        void showIcReturn();

        void hideIcReturn();
    }

    /**
     * ══════════════════════════════════════════════════════════════════════════════
     * رابط‌های View برای صفحه اصلی
     * ══════════════════════════════════════════════════════════════════════════════
     */
    interface MainView {
        /**
         * تنظیم تعداد کاربران فعال
         */
        void setTedadActiveKarbar(String s);

        /**
         * تنظیم عنوان صفحه
         */
        void setTitle();

        /**
         * مخفی کردن دکمه ارتقا در حالت خالی
         */
        void hideButtonEreteghEmpty();

        /**
         * نمایش دکمه ارتقا در حالت خالی
         */
        void showButtonEreteghEmpty();

        /**
         * نمایش درخواست ویرایش نام کاربر
         */
        void startDialogEditUserName();

        /**
         * نمایش درخواست ویرایش نام پروژه
         */
        void startDialogEditProjectName();

        /**
         * شروع صفحه ویرایش پروژه
         */
        void startEditProjectName(Long projectId);

        /**
         * شروع صفحه ویرایش کاربر
         */
        void startEditUser();

        /**
         * رویداد کاربر نامعتبر
         */
        void onInvalidUser();

        /**
         * نمایش خطا
         */
        void showErrorMessage(String message);

        /**
         * نمایش کد خطا
         */
        void showErrorCode(OnErrorCodeEnum onErrorCodeEnum);

        /**
         * نمایش پیام موفقیت
         */
        void showSuccessMessage(String message);

        /**
         * نمایش پنجره خرید
         */
        void startPerches(PerchesType perchesType);

        /**
         * تایید حذف کاربر
         */
        void startCancelDialogToRemoveKarbar(int index, boolean isPending);

        /**
         * نمایش دیالوگ ارسال به سرور
         */
        void showDialogSendToServer();

        /**
         * بستن دیالوگ ارسال به سرور
         */
        void dismissDialogSendToServer();

        /**
         * شروع صفحه دعوت کاربران
         */
        void startInviteActivity();

        /**
         * نمایش بخش دعوت کاربران
         */
        void showLayoutInvite();

        /**
         * مخفی کردن بخش دعوت کاربران
         */
        void hideLayoutInvite();

        /**
         * نمایش بخش خرید ارتقا
         */
        void showLayoutErteghaEmkanat();

        /**
         * مخفی کردن بخش خرید ارتقا
         */
        void hideLayoutErteghaEmkanat();

        /**
         * مخفی کردن بخش تمدید طرح
         */
        void hideLayoutTamdidTarh();

        /**
         * نمایش بخش تمدید طرح
         */
        void showLayoutTamdidTarh();

        /**
         * نمایش حالت خالی
         */
        void showViewEmptyState();

        /**
         * مخفی کردن حالت خالی
         */
        void hideViewEmptyState();

        /**
         * بروزرسانی لیست
         */
        void notifyData();
    }
}
