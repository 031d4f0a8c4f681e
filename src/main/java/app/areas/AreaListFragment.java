/*
 * Shows the sub-areas of one company area as a vertical list and opens the wall screen for the
 * area the user taps. The parent area travels in the fragment arguments. onCreateView reads it
 * back, builds an AreaAdapter over its getAreas() list, and routes clicks through onAreaSelected
 * to openWall.
 */
package app.areas;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseFragment;
import app.databinding.ExternalContentFragmentBinding;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.ui.wall.wall.WallActivity;

import strings.StringDecoder;

public class AreaListFragment extends BaseFragment {

    private static final String TAG = StringDecoder.decode(-9119903392532673168L);

    /**
     * The tapped view is ignored, and only the area decides which wall opens.
     */
    private void onAreaSelected(View v, CompanyArea companyArea) {

        openWall(companyArea);
    }

    /**
     * The area goes into the arguments Bundle through putSerializable, so it must be serializable,
     * and it is restored with the arguments when the system re-creates the fragment.
     */
    public static AreaListFragment newInstance(CompanyArea area) {

        AreaListFragment fragment = new AreaListFragment();

        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(-9119903323813196432L), area);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ExternalContentFragmentBinding binding;

        binding = ExternalContentFragmentBinding.inflate(inflater, container, false);

        // Arguments are set only in newInstance, so a fragment created any other way gets null
        // from getArguments() and fails here.
        CompanyArea parentArea = (CompanyArea) getArguments().getSerializable(StringDecoder.decode(-9119903345288032912L));

        // The list comes from data already held in the arguments, so the loading state ends at
        // once and nothing is fetched.
        binding.emptyView.finishLoading();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);

        AreaAdapter adapter = new AreaAdapter(getContext(), parentArea.getAreas(), this::onAreaSelected);
        binding.recyclerView.setAdapter(adapter);

        return binding.getRoot();
    }

    protected void openWall(CompanyArea area) {

        Intent intent = new Intent(getActivity(), WallActivity.class);
        // The chosen area goes to the new activity as an extra.
        intent.putExtra(StringDecoder.decode(-9119903366762869392L), area);

        startActivity(intent);
    }

}
