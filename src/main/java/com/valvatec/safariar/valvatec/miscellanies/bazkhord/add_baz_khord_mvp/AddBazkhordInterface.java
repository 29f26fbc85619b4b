package com.valvatec.safariar.valvatec.miscellanies.bazkhord.add_baz_khord_mvp;

import topic.TopicDetail;
import context.BazkhordEntity;
import ui.validation.ValidationError;

import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import java.util.List;

/**
 * این کلاس اینترفیس هایی را برای صفحه ایجاد بازخورد مشخص میکند.
 */
public interface AddBazkhordInterface {
    /**
     * رابط‌های اصلی برای صفحه ایجاد بازخورد.
     * شامل: نمایش پیغامها، باز کردن دیالوگ‌ها و بروزرسانی وضعیت ارسال.
     */
    interface MainView
    {
        /**
         * نمایش خطای کاربر ناشناس.
         */
        void onInvalidUser();

        /**
         * نمایش دیالوگ انتخاب نوع عکس (دوریبن/گالری).
         * @param count تعداد عکس‌های قابل انتخاب.
         */
        void choseTypeSelectImage(int count);

        /**
         * بستن پنجره وضعیت ارسال.
         */
        void dismissActionBarDialog();

        /**
         * پایان ثبت بازخورد و بستن صفحه.
         */
        void finishBazkhord();

        /**
         * مخفی کردن راهنمای موضوع.
         */
        void hideHint();

        /**
         * درخواست دسترسی دوربین.
         */
        void requestCameraPermission();

        /**
         * نمایش آیکون افزودن تصویر.
         * @param address آدرس ویو تصویر.
         */
        void setCapture(int address);

        /**
         * نمایش نام پیشفرض موضوع.
         */
        void setDefultNaamTopic();

        /**
         * تنظیم متن راهنما بر اساس موضوع.
         * @param topic اطلاعات موضوع.
         */
        void setHint(TopicDetail topic);

        /**
         * نمایش تصویر در ویو.
         * @param index شماره ویو.
         * @param linkEntry آدرس تصویر.
         */
        void setImage(int index, String linkEntry);

        /**
         * نمایش تصویر خالی یا پیشفرض.
         * @param address آدرس ویو تصویر.
         */
        void setImageDefult(int address);

        /**
         * نمایش نام موضوع انتخاب شده.
         * @param topicDetail اطلاعات موضوع.
         */
        void setNaamTopic(TopicDetail topicDetail);

        /**
         * نمایش عنوان موضوع انتخاب شده.
         * @param topicDetail عنوان موضوع بازخورد
         */
        void setNaamTopic(String topicDetail);

        /**
         * تغییر در اطلاعات بازخورد.
         * @param bazkhord داده‌های بازخورد.
         */
        void setOnChangeBazkhord(BazkhordEntity bazkhord);

        /**
         * نمایش عنوان فرم.
         */
        void setTitle();

        /**
         * نمایش دیالوگ ارسال اطلاعات.
         * @param i تعداد عکس‌ها.
         */
        void showActionBarDialog(int i);

        /**
         * نمایش خطای دریافتی از سرور.
         * @param message کد خطا.
         */
        void showErrorCode(OnErrorCodeEnum message);

        /**
         * نمایش پیغام خطا.
         * @param message متن خطا.
         */
        void showErrorMessage(String message);

        /**
         * نمایش خطای اعتبارسنجی.
         * @param error نوع خطا.
         */
        void showErrorValidation(ValidationError error);

        /**
         * نمایش راهنما.
         */
        void showHint();

        /**
         * نمایش پیغام موفقیت.
         * @param message متن پیغام.
         */
        void showSuccessMessage(String message);

        /**
         * ارسال درخواست باز کردن گالری.
         * @param max حداکثر تعداد.
         * @param index شماره شروع.
         */
        void startSelectFromGallery(int max, int index);

        /**
         * رفتن به صفحه انتخاب موضوع بازخورد.
         */
        void startSelectTopic();

        /**
         * بروزرسانی وضعیت دیالوگ ارسال.
         * @param state وضعیت فعلی آپلود.
         */
        void updateStateActionBarDialog(List<StateSendDataToServerEnum> state);
    }
}
