/*
 * Creates the page for this chapter. It inflates its layout, sets the Segoe asset font on the back
 * and next labels and on selected children of content_container, and sends taps on those labels to
 * ScrollingActivity's backviewpager and nextviewpager. RelativeLayout children that start with an
 * ImageView get their picture from a drawable whose name is stored in the view's tag, loaded
 * through Universal Image Loader's shared instance.
 */
package layout;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import learn.cloud.computing.R;
import learn.cloud.computing.ScrollingActivity;

/**
 * Stateless; the view tree returned by onCreateView is the only thing it builds.
 */
public class Twentytwo_providers extends Fragment {

    public Twentytwo_providers() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.twentytwo_providers, container, false);
        ViewGroup viewGroup = (ViewGroup) v.findViewById(R.id.content_container);
        // Loaded fresh for each inflation; every styled view below reuses this single Typeface
        // object.
        Typeface segoe = Typeface.createFromAsset(getContext().getAssets(), "fonts/segoeuilight.ttf");
        TextView back = (TextView) v.findViewById(R.id.back);
        TextView next = (TextView) v.findViewById(R.id.next);
        back.setTypeface(segoe);
        next.setTypeface(segoe);
        // Casting at tap time means the fragment may only sit inside ScrollingActivity; any other
        // host throws ClassCastException on the first click.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ScrollingActivity) getActivity()).backviewpager();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ScrollingActivity) getActivity()).nextviewpager();
            }
        });
        // The walk is one level deep, so a TextView inside a LinearLayout inside a LinearLayout is
        // never reached.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childview = viewGroup.getChildAt(i);
            if (childview instanceof TextView) {
                TextView tf = (TextView) childview;
                tf.setTypeface(segoe);
            }
            if (childview instanceof LinearLayout) {
                LinearLayout ll = (LinearLayout) childview;
                // Rows are expected to hold their label at index 1; a row with zero or one child
                // yields null here and is left alone.
                if (ll.getChildAt(1) instanceof TextView) {
                    TextView tf = (TextView) ll.getChildAt(1);
                    tf.setTypeface(segoe);
                }
            }
            if (childview instanceof RelativeLayout) {
                RelativeLayout ll = (RelativeLayout) childview;
                // Index 0 is either a label or an image, so at most one of this block and the next
                // one applies.
                if (ll.getChildAt(0) instanceof TextView) {
                    TextView tf = (TextView) ll.getChildAt(0);
                    tf.setTypeface(segoe);
                }
                if (ll.getChildAt(0) instanceof ImageView) {
                    ImageView im = (ImageView) ll.getChildAt(0);
                    ImageLoader imageLoader = ImageLoader.getInstance();
                    imageLoader.init(ImageLoaderConfiguration.createDefault(im.getContext()));
                    // The tag is read as a resource name and resolved against the activity's
                    // package. For example, a tag naming an existing drawable gives its id, and an
                    // unknown name gives 0.
                    int imgid = getResources().getIdentifier(im.getTag().toString(), "drawable", getActivity().getPackageName());
                    String imageUri = "drawable://" + imgid;
                    // Runs asynchronously, so im may still be empty when onCreateView returns.
                    imageLoader.displayImage(imageUri, im);
                    imageLoader.loadImage(imageUri, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        }
                    });
                }
            }
        }
        return v;
    }
}
