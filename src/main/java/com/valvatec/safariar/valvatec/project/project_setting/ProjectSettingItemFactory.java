/*
 * Builds the usage rows for a project settings screen from one AnimationRecord looked up for a
 * user profile. buildItems fetches that record and three usage icons once, then picks which
 * per-period builders to call based on the profile's score. Each builder treats one record getter
 * as the remaining amount and another as the overall amount, derives used and total from them,
 * formats labels with Persian digits and a unit string, and picks an icon from the used
 * percentage. Any exception thrown while building is caught in buildItems, which then returns an
 * empty list.
 */
package com.valvatec.safariar.valvatec.project.project_setting;

import app.resources.DrawableRes;
import app.resources.ResourceIds2;

import app.util.PersianNumbers;

import app.settings.ProjectSettingItem;

import app.database.gen.AnimationRecord;
import app.database.gen.UserProfile;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.valvatec.safariar.valvatec.base.MyApplication;

import app.data2.PremiumFlagRepository;

import app.accounting.SubscriptionStatus;

import compat.ColorResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static members, so callers use it without creating an instance.
 */
public abstract class ProjectSettingItemFactory {

    /**
     * Builds the time row: remaining comes from getCreatedAt and the overall amount from
     * getUpdatedAt, and both labels go through formatWithUnit, so they carry the time_unit string
     * rather than a per-period unit.
     */
    private static ProjectSettingItem buildTimeItem(
            Context context,
            AnimationRecord payment,
            Drawable high,
            Drawable medium,
            Drawable low) {

        ProjectSettingItem item = new ProjectSettingItem();

        item.setTitle(context.getString(ResourceIds2.time_item_title));

        // Negative remaining values are clamped to zero, so the usage percentage cannot pass 100.
        item.setRemaining(Math.max(payment.getCreatedAt(), 0));
        // Used is the overall value minus remaining, so the total below always equals
        // getUpdatedAt, whatever the clamp did; for example getUpdatedAt 50 with getCreatedAt 20
        // gives remaining 20, used 30 and total 50.
        item.setUsed(payment.getUpdatedAt() -  item.getRemaining());
        item.setTotal(item.getUsed() + item.getRemaining());

        item.setUsedLabel(
                context.getString(ResourceIds2.used_label_time_week) + " " +
                        formatWithUnit(item.getUsed())
        );

        item.setRemainingLabel(
                context.getString(ResourceIds2.remaining_label) + " " +
                        formatWithUnit(item.getRemaining())
        );

        // Icon reflects the used share of the total
        long percent = (item.getUsed() * 100L) / item.getTotal();

        // Integer division truncates, so 30 used of 50 gives 60 and the medium icon, while 405 of
        // 500 gives 81 and the high icon; the bands are above 80, 51 to 80, and 50 or below, which
        // includes a negative used value. A zero total makes the division throw
        // ArithmeticException, which buildItems catches.
        if (percent > 80)
            item.setIcon(high);
        else if (percent > 50)
            item.setIcon(medium);
        else
            item.setIcon(low);

        return item;
    }

    /**
     * Builds the day row from getDepth as remaining and getX as the overall amount, appending
     * day_item_unit after the Persian digits; the used and total derivation and the icon bands are
     * the same as in buildTimeItem.
     */
    private static ProjectSettingItem buildDayItem(
            Context context,
            AnimationRecord payment,
            Drawable high,
            Drawable medium,
            Drawable low) {

        ProjectSettingItem item = new ProjectSettingItem();

        item.setTitle(context.getString(ResourceIds2.day_item_title));

        item.setRemaining(Math.max(payment.getDepth(), 0));
        item.setUsed(payment.getX() -  item.getRemaining());
        item.setTotal(item.getUsed() + item.getRemaining());

        item.setUsedLabel(
                context.getString(ResourceIds2.used_label_day_month) + " " +
                        PersianNumbers.toPersianDigits(item.getUsed()) +
                        " " + context.getString(ResourceIds2.day_item_unit)
        );

        item.setRemainingLabel(
                context.getString(ResourceIds2.remaining_label) + " " +
                        PersianNumbers.toPersianDigits(item.getRemaining()) +
                        " " + context.getString(ResourceIds2.day_item_unit)
        );

        long percent = (item.getUsed() * 100L) / item.getTotal();

        if (percent > 80)
            item.setIcon(high);
        else if (percent > 50)
            item.setIcon(medium);
        else
            item.setIcon(low);

        return item;
    }

    /**
     * Builds the week row from getWidth as remaining and getHeight as the overall amount, labelled
     * with week_item_unit and sharing the used_label_time_week prefix with the time row.
     */
    private static ProjectSettingItem buildWeekItem(
            Context context,
            AnimationRecord payment,
            Drawable high,
            Drawable medium,
            Drawable low) {

        ProjectSettingItem item = new ProjectSettingItem();

        item.setTitle(context.getString(ResourceIds2.week_item_title));

        item.setRemaining(Math.max(payment.getWidth(), 0));
        item.setUsed(payment.getHeight() -  item.getRemaining());
        item.setTotal(item.getUsed() + item.getRemaining());

        item.setUsedLabel(
                context.getString(ResourceIds2.used_label_time_week) + " " +
                        PersianNumbers.toPersianDigits(item.getUsed()) +
                        " " + context.getString(ResourceIds2.week_item_unit)
        );

        item.setRemainingLabel(
                context.getString(ResourceIds2.remaining_label) + " " +
                        PersianNumbers.toPersianDigits(item.getRemaining()) +
                        " " + context.getString(ResourceIds2.week_item_unit)
        );

        long percent = (item.getUsed() * 100L) / item.getTotal();

        if (percent > 80)
            item.setIcon(high);
        else if (percent > 50)
            item.setIcon(medium);
        else
            item.setIcon(low);

        return item;
    }

    /**
     * Builds the month row from getFrames as remaining and getFps as the overall amount, labelled
     * with month_item_unit and sharing the used_label_day_month prefix with the day row.
     */
    private static ProjectSettingItem buildMonthItem(
            Context context,
            AnimationRecord payment,
            Drawable high,
            Drawable medium,
            Drawable low) {

        ProjectSettingItem item = new ProjectSettingItem();

        item.setTitle(context.getString(ResourceIds2.month_item_title));

        item.setRemaining(Math.max(payment.getFrames(), 0));
        item.setUsed(payment.getFps() -  item.getRemaining());
        item.setTotal(item.getUsed() + item.getRemaining());

        item.setUsedLabel(
                context.getString(ResourceIds2.used_label_day_month) + " " +
                        PersianNumbers.toPersianDigits(item.getUsed()) +
                        " " + context.getString(ResourceIds2.month_item_unit)
        );

        item.setRemainingLabel(
                context.getString(ResourceIds2.remaining_label) + " " +
                        PersianNumbers.toPersianDigits(item.getRemaining()) +
                        " " + context.getString(ResourceIds2.month_item_unit)
        );

        long percent = (item.getUsed() * 100L) / item.getTotal();

        if (percent > 80)
            item.setIcon(high);
        else if (percent > 50)
            item.setIcon(medium);
        else
            item.setIcon(low);

        return item;
    }

    /**
     * Builds the year row from getY as remaining and getZ as the overall amount, labelled with
     * year_item_unit and its own used_label_year prefix.
     */
    private static ProjectSettingItem buildYearItem(
            Context context,
            AnimationRecord payment,
            Drawable high,
            Drawable medium,
            Drawable low) {

        ProjectSettingItem item = new ProjectSettingItem();

        item.setTitle(context.getString(ResourceIds2.year_item_title));

        item.setRemaining(Math.max(payment.getY(), 0));
        item.setUsed(payment.getZ() -  item.getRemaining());
        item.setTotal(item.getUsed() + item.getRemaining());

        item.setUsedLabel(
                context.getString(ResourceIds2.used_label_year) + " " +
                        PersianNumbers.toPersianDigits(item.getUsed()) +
                        " " + context.getString(ResourceIds2.year_item_unit)
        );

        item.setRemainingLabel(
                context.getString(ResourceIds2.remaining_label) + " " +
                        PersianNumbers.toPersianDigits(item.getRemaining()) +
                        " " + context.getString(ResourceIds2.year_item_unit)
        );

        long percent = (item.getUsed() * 100L) / item.getTotal();

        if (percent > 80)
            item.setIcon(high);
        else if (percent > 50)
            item.setIcon(medium);
        else
            item.setIcon(low);

        return item;
    }

    /**
     * Returns a raw List of ProjectSettingItem rows for the profile; the three icons are resolved
     * once here and shared by every row built in this call.
     */
    static List buildItems(UserProfile profile) {
        try {
            Context context = MyApplication.getAppContext();
            Drawable high = ColorResolver.getDrawable(context, DrawableRes.usage_high);
            Drawable medium = ColorResolver.getDrawable(context, DrawableRes.usage_medium);
            Drawable low = ColorResolver.getDrawable(context, DrawableRes.usage_low);
            List list = new ArrayList<>();

            // The record is looked up by the profile's group id and parent id; every builder
            // dereferences it, so a null result ends up as a caught exception and an empty list.
            AnimationRecord payment = PremiumFlagRepository.findFlag(profile.getGroupId(), profile.getParentId());


            // A score equal to the PREMIUM or NEAR_ENDING_PREMIUM code gets only the time and year
            // rows; any other score gets the time, week, day and month rows, in that order.
            if (profile.getScore() == SubscriptionStatus.NEAR_ENDING_PREMIUM.getCode() ||
                    profile.getScore() == SubscriptionStatus.PREMIUM.getCode()) {

                list.add(buildTimeItem(context, payment, high, medium, low));
                list.add(buildYearItem(context, payment, high, medium, low));
            } else {
                list.add(buildTimeItem(context, payment, high, medium, low));
                list.add(buildWeekItem(context, payment, high, medium, low));
                list.add(buildDayItem(context, payment, high, medium, low));
                list.add(buildMonthItem(context, payment, high, medium, low));
            }

            return list;
        } catch (Exception ignored) {
            // Any Exception, such as one from the lookup or from a zero total, is printed and
            // answered with a new empty list, so a partly built list is never returned.
            ignored.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Renders a value as Persian digits, a space and the time_unit string; it reads the
     * application context on each call.
     */
    public static String formatWithUnit(long value) {

        String number = PersianNumbers.toPersianDigits(value);

        String hezar =
                MyApplication.getAppContext()
                        .getString(ResourceIds2.time_unit);

        return number + " " + hezar;
    }
}
