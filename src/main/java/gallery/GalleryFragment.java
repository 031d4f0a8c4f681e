/*
 * Lists the device's media albums in a two-column grid, either images or videos as a fragment
 * argument chooses, and opens a selector screen for an album when it is tapped. The static query
 * methods scan MediaStore and keep one Bucket per distinct name. onCreateView reads the arguments
 * into the count and mode fields, builds the adapter and wires taps to openSelector, which passes
 * those fields and the album name to the selector. When the selector returns code 126 or 133, its
 * Uri list is copied into a new result on the host activity, which is then finished.
 */
package gallery;

import app.base.BaseFragment;

import app.databinding.FragmentGalleryBinding;

import androidx.activity.result.ActivityResult;

import strings.StringDecoder;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.beans.Bucket;
import com.valtevel.woworker.customviews.attach.gallery.GalleryPickerActivity;
import com.valtevel.woworker.customviews.attach.gallery.selector.GallerySelectorActivity;

import java.util.ArrayList;
import java.util.List;

public class GalleryFragment extends BaseFragment {


    private FragmentGalleryBinding binding;

    /**
     * Without arguments these four fields stay at 0 and false, and they reach the selector
     * unchanged.
     */
    private int maxCount;
    private int minCount;
    private boolean imagesMode;
    private boolean multiSelect;

    /**
     * Returns one Bucket per distinct name in the images table, holding a path built from that
     * name's first row in the query order. A null cursor or an empty result gives an empty list.
     */
    public static List getImageBuckets(Context context) {

        List buckets = new ArrayList();

        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                StringDecoder.decode(-9120124244046000784L),
                StringDecoder.decode(-9120124329945346704L)
        };

        String order = StringDecoder.decode(-9120124347125215888L);

        ArrayList identifiers = new ArrayList();
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, order);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(
                        cursor.getColumnIndex(projection[0])
                );
                // Column 1 is read by index, so it must remain the second projection entry. The
                // path is the images content URI, a separator and then that value.
                String path = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        + StringDecoder.decode(-9120124415844692624L) + cursor.getString(1);

                // Only the first row of each name creates a Bucket, so later rows never change an
                // album's path. contains scans the list, so cost grows with rows times albums.
                if (!identifiers.contains(name)) {

                    identifiers.add(name);

                    buckets.add(new Bucket(name, path));
                }
            }
            cursor.close();
        }

        return buckets;
    }


    /**
     * Works like getImageBuckets, but over the video table with its own projection, order and
     * separator.
     */
    public static List getVideoBuckets(Context context) {

        List buckets = new ArrayList();

        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                StringDecoder.decode(-9120124424434627216L),
                StringDecoder.decode(-9120124510333973136L)
        };

        String order = StringDecoder.decode(-9120124527513842320L);

        ArrayList identifiers = new ArrayList();
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, order);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(
                        cursor.getColumnIndex(projection[0])
                );
                String path = uri
                        + StringDecoder.decode(-9120124596233319056L) + cursor.getString(1);

                if (!identifiers.contains(name)) {

                    identifiers.add(name);

                    buckets.add(new Bucket(name, path));
                }
            }
            cursor.close();
        }
        return buckets;
    }


    private void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        openSelector(position);
    }

    private void openSelector(int position){
        Bucket bucket = (Bucket)(binding.bucketGrid.getItemAtPosition(position));

        Intent intent =  new Intent(getActivity(), GallerySelectorActivity.class);

        intent.putExtra(StringDecoder.decode(-9120123939103322768L), maxCount);
        intent.putExtra(StringDecoder.decode(-9120123986347963024L), minCount);
        intent.putExtra(StringDecoder.decode(-9120124033592603280L), imagesMode);
        intent.putExtra(StringDecoder.decode(-9120124085132210832L), multiSelect);

        intent.putExtra(StringDecoder.decode(-9120124136671818384L), bucket.getName());


        launcher.launch(intent, result -> handleSelectorResult(result));
    }

    private void handleSelectorResult(ActivityResult activityResult){
        // Casts the host to GalleryPickerActivity, so this fragment must be hosted only by that
        // activity.
        if(getActivity() != null) {
            ((GalleryPickerActivity) getActivity()).updateBackIcon();
        }

        Intent data = activityResult.getData();
        // If data is null, or the code is neither 126 nor 133, nothing is forwarded and the host
        // stays open.
        if(data != null){
            Intent resultData = new Intent();
            // Each branch copies the Uri list from one key into a fresh Intent under another key
            // and returns it with the same code, so 126 in gives 126 out.
            if(activityResult.getResultCode() == 126){
                ArrayList<Uri> imagePaths = data.getParcelableArrayListExtra(StringDecoder.decode(-9120124158146654864L));

                resultData.putExtra(StringDecoder.decode(-9120124179621491344L), imagePaths);
                getActivity().setResult(126, resultData);
                getActivity().finish();
            }else if(activityResult.getResultCode() == 133){
                ArrayList<Uri> imagePaths = data.getParcelableArrayListExtra(StringDecoder.decode(-9120124201096327824L));

                resultData.putExtra(StringDecoder.decode(-9120124222571164304L), imagePaths);
                getActivity().setResult(133, resultData);
                getActivity().finish();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentGalleryBinding.inflate(inflater, container, false);
        ConstraintLayout viewRoot = binding.getRoot();
        Bundle args = getArguments();

        if(args != null){
            maxCount = args.getInt(StringDecoder.decode(-9120123741534827152L), 0);
            minCount = args.getInt(StringDecoder.decode(-9120123788779467408L), 0);
            imagesMode = args.getBoolean(StringDecoder.decode(-9120123836024107664L));
            multiSelect = args.getBoolean(StringDecoder.decode(-9120123887563715216L));
        }

        binding.bucketGrid.setNumColumns(2);

        // This view is hidden here even when the bucket list is empty, and no code in this class
        // shows it.
        binding.emptyView.setVisibility(View.GONE);

        if(getContext() != null){
            // If imagesMode is false, including when there were no arguments, video albums are
            // listed.
            if(imagesMode){
                binding.bucketGrid.setAdapter(new BucketAdapter(getContext(), getImageBuckets(getContext())));
            }else{
                binding.bucketGrid.setAdapter(new BucketAdapter(getContext(), getVideoBuckets(getContext())));
            }
        }

        // The listener only forwards to the private onItemClick, which uses nothing but the
        // position.
        binding.bucketGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                GalleryFragment.this.onItemClick(adapterView, view, position, l);
            }
        });

        return viewRoot;
    }
}
