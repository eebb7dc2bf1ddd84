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
 * Holds no state; each call to onCreateView styles and wires a fresh copy of the layout.
 */
public class Two_overview extends Fragment {

    public Two_overview() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.two_overview, container, false);
        ViewGroup viewGroup = (ViewGroup) v.findViewById(R.id.content_container);
        // One Typeface per view creation, shared by the labels and by the content children below.
        Typeface segoe = Typeface.createFromAsset(getContext().getAssets(), "fonts/segoeuilight.ttf");
        TextView back = (TextView) v.findViewById(R.id.back);
        TextView next = (TextView) v.findViewById(R.id.next);
        back.setTypeface(segoe);
        next.setTypeface(segoe);
        // Paging needs ScrollingActivity as host, since the cast happens when the label is tapped.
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
        // Children are checked against three independent type tests; a plain View or other
        // container type matches none and is skipped.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childview = viewGroup.getChildAt(i);
            if (childview instanceof TextView) {
                TextView tf = (TextView) childview;
                tf.setTypeface(segoe);
            }
            if (childview instanceof LinearLayout) {
                LinearLayout ll = (LinearLayout) childview;
                // The label is assumed at position 1 of the row; a shorter row makes getChildAt
                // return null, which fails instanceof.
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
                // An image at index 0 means the preceding TextView test failed, since ImageView is
                // not a TextView.
                if (ll.getChildAt(0) instanceof ImageView) {
                    ImageView im = (ImageView) ll.getChildAt(0);
                    ImageLoader imageLoader = ImageLoader.getInstance();
                    imageLoader.init(ImageLoaderConfiguration.createDefault(im.getContext()));
                    // A null tag throws NullPointerException here; an unknown name gives id 0
                    // rather than an exception.
                    int imgid = getResources().getIdentifier(im.getTag().toString(), "drawable", getActivity().getPackageName());
                    String imageUri = "drawable://" + imgid;
                    // The bitmap arrives later on the UI thread, not before this method returns.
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
