/*
 * Builds one page of the paged reader. It inflates a fixed layout, applies a font loaded from the
 * app's assets to its text, points the back and next labels at the hosting ScrollingActivity's
 * paging methods, and fills images named by view tags. Styling looks only at the direct children
 * of content_container, and each container type has its own rule for which child gets the font.
 * Text nested deeper than that keeps the layout's own font. All of this runs in onCreateView, so
 * it repeats each time the fragment's view is recreated.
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
 * Keeps no fields, so everything the page needs is rebuilt from the layout inside onCreateView.
 */
public class Twentythree_challenges extends Fragment {

    public Twentythree_challenges() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing container still lets the root's layout params resolve.
        View v = inflater.inflate(R.layout.twentythree_challenges, container, false);
        ViewGroup viewGroup = (ViewGroup) v.findViewById(R.id.content_container);
        // The typeface is created from the asset file on every call, and that one instance is
        // shared by every view styled below.
        Typeface segoe = Typeface.createFromAsset(getContext().getAssets(), "fonts/segoeuilight.ttf");
        TextView back = (TextView) v.findViewById(R.id.back);
        TextView next = (TextView) v.findViewById(R.id.next);
        back.setTypeface(segoe);
        next.setTypeface(segoe);
        // The cast requires the host to be ScrollingActivity; under any other activity a tap
        // throws ClassCastException, because getActivity() is read at click time.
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
        // Only direct children of content_container are visited, and each matching rule below is
        // checked independently; a Button or EditText also passes the TextView check because both
        // extend TextView.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childview = viewGroup.getChildAt(i);
            if (childview instanceof TextView) {
                TextView tf = (TextView) childview;
                tf.setTypeface(segoe);
            }
            // Only the child at index 1 is styled. With fewer than two children, getChildAt
            // returns null, instanceof null is false, and the row is skipped.
            if (childview instanceof LinearLayout) {
                LinearLayout ll = (LinearLayout) childview;
                if (ll.getChildAt(1) instanceof TextView) {
                    TextView tf = (TextView) ll.getChildAt(1);
                    tf.setTypeface(segoe);
                }
            }
            if (childview instanceof RelativeLayout) {
                RelativeLayout ll = (RelativeLayout) childview;
                if (ll.getChildAt(0) instanceof TextView) {
                    TextView tf = (TextView) ll.getChildAt(0);
                    tf.setTypeface(segoe);
                }
                if (ll.getChildAt(0) instanceof ImageView) {
                    ImageView im = (ImageView) ll.getChildAt(0);
                    ImageLoader imageLoader = ImageLoader.getInstance();
                    imageLoader.init(ImageLoaderConfiguration.createDefault(im.getContext()));
                    int imgid = getResources().getIdentifier(im.getTag().toString(), "drawable", getActivity().getPackageName());
                    String imageUri = "drawable://" + imgid;
                    // displayImage decodes the resource off the main thread and sets the bitmap on
                    // im when it is ready.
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
