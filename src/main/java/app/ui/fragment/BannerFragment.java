/*
 * Shows a banner image and a tappable link. onCreateView inflates the layout, binds both views,
 * then loads the drawable through Glide. It also wires the link to open a URI taken from the
 * current user's email in a viewing activity.
 */
package app.ui.fragment;

import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.ResourceIds;

import compat.ColorResolver;

import app.data2.UserSession;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import ir.valvatec.dcfontview.DCTextView;

import java.util.Objects;

public class BannerFragment extends Fragment {

    private View rootView;
    private ImageView imageView;
    private DCTextView linkView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment host adds the returned view to container.
        rootView = inflater.inflate(ResourceIds.fragment_banner, container, false);

        // Must come before loadImage, which uses both bound views.
        bindViews();
        loadImage();

        return rootView;
    }

    private void bindViews() {
        imageView = rootView.findViewById(IdRes.banner_image);
        linkView = rootView.findViewById(IdRes.banner_link);
    }

    private void loadImage() {
        try {
            // requireNonNull throws when the fragment has no context; the catch swallows it, so
            // the click listener below is still set.
            Glide.with(Objects.requireNonNull(getContext()))
                    .load(ColorResolver.getDrawable(getContext(), DrawableRes.banner_image))
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        linkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(v);
            }
        });
    }

    private void openLink(View v) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // Any failure, such as no activity handling the parsed URI, is printed and ignored.
            i.setData(Uri.parse(UserSession.getCurrentUser().getEmail()));
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
