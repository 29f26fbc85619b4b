/*
 * Fills a pricing screen with styled texts: an underlined title, a description whose opening
 * characters are colored, and a price line built from four strings and a day count. The day count
 * comes from the stored profile for the current user and project, measured from that profile's
 * getIp() date to today. It is shown only for a locked profile with a positive count. The link
 * opens a fixed pricing page in a viewing activity.
 */
package app.ui.fragment;

import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import app.database.gen.UserProfile;

import app.data2.ProjectRepository;
import app.data2.UserSession;

import app.calendar2.PersianCalendarUtils;
import app.calendar2.PersianDateFormatter;

import app.util.PersianNumbers;

import compat.ColorResolver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ir.valvatec.dcfontview.DCTextView;

import java.util.Objects;

public class PricingFragment extends Fragment {

    private View rootView;
    private DCTextView titleView;
    private DCTextView descriptionView;
    private DCTextView priceView;
    private DCTextView linkView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(ResourceIds.fragment_pricing, container, false);

        // bindTexts reads the fields set here, so this order matters.
        bindViews();
        bindTexts();

        return rootView;
    }

    private void bindViews() {
        titleView = rootView.findViewById(IdRes.pricing_title);
        descriptionView = rootView.findViewById(IdRes.pricing_description);
        priceView = rootView.findViewById(IdRes.pricing_price);
        linkView = rootView.findViewById(IdRes.pricing_link);
    }

    private void bindTexts() {
        linkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPricingLink(v);
            }
        });

        // The title needs at least eight characters, or setSpan throws because the span end would
        // come before its start.
        String titleText = getString(ResourceIds2.resId_pricing_title);
        SpannableString spannable =new SpannableString(titleText);

        // Underlines from the ninth character to the end
        spannable.setSpan(new UnderlineSpan(), 8, spannable.length(), 0);

        titleView.setText(spannable);

        String descText = getString(ResourceIds2.resId_pricing_description);
        SpannableString spannable2 = new SpannableString(descText);

        Context context = getContext();
        int color = ColorResolver.getColor(Objects.requireNonNull(context), ColorRes.highlight);
        int start = 0;
        // The description needs at least sixteen characters. EXCLUSIVE_INCLUSIVE lets text
        // inserted right at index 16 take the highlight color.
        int end = 16;
        spannable2.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        descriptionView.setText(spannable2);

        String priceText1 = getString(ResourceIds2.resId_pricing_price_1);
        String priceText2 = getString(ResourceIds2.resId_pricing_price_2);
        String priceText3 = getString(ResourceIds2.resId_pricing_price_3);
        String priceText4 = getString(ResourceIds2.resId_pricing_price_4);

        UserProfile profile = ProjectRepository.
                findByUserAndProject(
                        UserSession.getUserId(),
                        UserSession.getProjectId()
                );

        int days;

        if (profile != null) {
            // Days from the profile's getIp() date to today's formatted date; with no profile the
            // count stays 0, which the check below treats as nothing to show.
            days = PersianDateFormatter.daysBetween(profile.getIp(), PersianDateFormatter.formatDate(PersianCalendarUtils.today()));
        }
        else {
            days = 0;
        }

        // Any other case shows priceText1 alone.
        if (profile != null && profile.getLocked() && days > 0) {
            String priceText = priceText1 + " " + priceText2 + " " + PersianNumbers.toPersianDigits(days) + " " + priceText3 + " " + priceText4;

            SpannableString priceSpannable = new SpannableString(priceText);
            // The offsets mirror the joined string with its single spaces. Example: priceText1 of
            // length 4 and priceText2 of length 6 give priceStart 4+1+6+1 = 12. Days 15 (two
            // digits) and priceText3 of length 5 then give priceEnd 12+2+1+5 = 20. The underline
            // covers the number, the space and priceText3, but not priceText4. The digit count
            // comes from String.valueOf(days), so it matches the shown text only while
            // toPersianDigits keeps the same length.
            int priceStart = priceText1.length() + 1 + priceText2.length() + 1;
            int priceEnd = priceStart + String.valueOf(days).length() + 1 + priceText3.length();

            priceSpannable.setSpan(new UnderlineSpan(), priceStart, priceEnd, 0);

            priceView.setText(priceSpannable);
        } else {
            priceView.setText(priceText1);
        }
    }

    private void openPricingLink(View v) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // Failures to start the activity are printed and ignored.
            i.setData(Uri.parse("https://vendor.example/pricing/"));
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
