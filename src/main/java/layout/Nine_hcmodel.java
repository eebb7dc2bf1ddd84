/*
 * Builds one lesson page from the nine_hcmodel layout, restyles its text and fills its images. It
 * inflates the layout, gives the back and next labels and the text in content_container a light
 * font from assets, and wires both labels to page changes on the host activity. Each image slot
 * gets its picture from a drawable named by the slot's tag, shown through the shared image loader.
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

public class Nine_hcmodel extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){
        // Passing false leaves the tree detached; container only supplies layout parameters, and
        // the framework attaches the returned view itself.
        View v=inflater.inflate(R.layout.nine_hcmodel, container, false);
        ViewGroup viewGroup = (ViewGroup) v.findViewById(R.id.content_container);
        Typeface segoe  = Typeface.createFromAsset(getContext().getAssets(), "fonts/segoeuilight.ttf");
        TextView back=(TextView)v.findViewById(R.id.back);
        TextView next=(TextView)v.findViewById(R.id.next);
        back.setTypeface(segoe);
        next.setTypeface(segoe);
        // Both handlers cast the host to ScrollingActivity, so this fragment must live in that
        // activity or a click throws ClassCastException.
        back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ((ScrollingActivity)getActivity()).backviewpager();
            }
        });
        next.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ((ScrollingActivity)getActivity()).nextviewpager();
            }
        });
        // Only direct children of content_container are visited; deeper descendants keep their
        // default font.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View views = viewGroup.getChildAt(i);
            if(views instanceof TextView){
                ((TextView) views).setTypeface(segoe);
            }
            if(views instanceof LinearLayout){
                LinearLayout vi = (LinearLayout) views;
                // getChildAt returns null when a row has fewer than two children, and null fails
                // instanceof, so such rows are skipped.
                if(vi.getChildAt(1) instanceof TextView) {
                    ((TextView)vi.getChildAt(1)).setTypeface(segoe);
                }
            }
            if(views instanceof RelativeLayout){
                RelativeLayout vi = (RelativeLayout)views;
                if(vi.getChildAt(0) instanceof TextView) {
                    ((TextView)vi.getChildAt(0)).setTypeface(segoe);
                }
                // Tests the same first child as the text check above, so a RelativeLayout gets
                // either the font or an image, never both.
                if(vi.getChildAt(0) instanceof ImageView) {
                    ImageView image = (ImageView)vi.getChildAt(0);
                    ImageLoader imageLoader = ImageLoader.getInstance();
                    imageLoader.init(ImageLoaderConfiguration.createDefault(image.getContext()));
                    // The image's tag holds the name of its drawable resource
                    int imageResource = getResources().getIdentifier(image.getTag().toString(), "drawable", getActivity().getPackageName());
                    String imageUrl = "drawable://"+imageResource;
                    imageLoader.displayImage(imageUrl,image);
                    imageLoader.loadImage(imageUrl,new SimpleImageLoadingListener(){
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
