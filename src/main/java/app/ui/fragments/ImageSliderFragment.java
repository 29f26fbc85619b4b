/*
 * Shows one of seven bundled slide drawables in an ImageView, loaded with Glide and
 * center-cropped. The index constructor stores the slide index and also puts it in the fragment
 * arguments. onCreate reads it back from those arguments, and onCreateView inflates the layout,
 * finds the image view and loads the image, in that order.
 */
package app.ui.fragments;

import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.ResourceIds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageSliderFragment extends Fragment {
    private ImageView imageView;
    private int[] imageIds = {
            DrawableRes.slide1,
            DrawableRes.slide2,
            DrawableRes.slide3,
            DrawableRes.slide4,
            DrawableRes.slide5,
            DrawableRes.slide6,
            DrawableRes.slide7
    };
    private int imageIndex;

    private View rootView;

    /**
     * Android recreates fragments through this no-argument constructor, and the index then comes
     * from the arguments.
     */
    public ImageSliderFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the index stays 0, which shows the first slide.
        if (getArguments() != null)
            imageIndex = getArguments().getInt("imageIndex");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ResourceIds.imageSliderLayout, container, false);
        // Must run before loadImage, which draws into imageView.
        findViews();
        loadImage();

        return rootView;
    }

    /**
     * The index is kept in the arguments too, so a fragment recreated through the no-argument
     * constructor shows its own image.
     */
    public ImageSliderFragment(int imageIndex) {
        this.imageIndex = imageIndex;
        Bundle arguments = new Bundle();
        arguments.putInt("imageIndex", imageIndex);
        setArguments(arguments);
    }

    private void findViews() {
        imageView = rootView.findViewById(IdRes.sliderImage);
    }

    private void loadImage() {
        // An index outside 0 to 6 throws inside this try when the array is read; the exception is
        // printed and the view is left without an image.
        try {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.centerCrop();

            Glide.with(getContext())
                    .load(imageIds[imageIndex])
                    .apply(requestOptions)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
