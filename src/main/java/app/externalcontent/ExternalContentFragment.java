/*
 * Shows the sections of one ExternalContent as a list and decides, for each tapped entry, where to
 * send the user. onCreateView reads the ExternalContent from the fragment arguments, hides the
 * empty view, turns off pull-to-refresh and hands the sections list to an ExternalContentAdapter.
 * The adapter's click callback leads through onItemClicked to openContent. openContent launches or
 * looks up another app, follows a universal link, or opens ExternalContentActivity with the entry.
 */
package app.externalcontent;

import app.base.BaseFragment;

import app.databinding.ExternalContentFragmentBinding;

import strings.StringDecoder;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.beans.ExternalApp;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.ui.external_content.ExternalContentActivity;

public class ExternalContentFragment extends BaseFragment {

    private static final String LOG_TAG = StringDecoder.decode(-9120310761590764176L);
    private ExternalContentFragmentBinding binding;
    private ExternalContentAdapter contentAdapter;

    /**
     * Picks one of four routes in order: an ExternalApp with a package identifier, then an
     * ExternalApp with only a store URL, then a URL that UniversalLink recognises, and otherwise
     * ExternalContentActivity with the entry serialised into the extras.
     */
    private void openContent(ExternalContent externalContent) {
        if (externalContent.getExternalApp() != null) {
            ExternalApp externalApp = externalContent.getExternalApp();

            if (!TextUtils.isEmpty(externalApp.getIdentifier())) {
                PackageManager manager = getActivity().getPackageManager();
                Intent intent = manager.getLaunchIntentForPackage(externalApp.getIdentifier());
                // When the package has no launch intent, a fallback intent is built; if the store
                // URL is empty nothing opens.
                if (intent == null) {
                    intent = new Intent(StringDecoder.decode(-9120310452353118864L));
                    if (!TextUtils.isEmpty(externalApp.getUrlStore())) {
                        intent.setData(Uri.parse(externalApp.getUrlStore()));
                    } else {
                        return;
                    }
                }

                // instanceCount is set to 1 only on the two routes that start an activity for an
                // ExternalApp, never on the universal-link or ExternalContentActivity routes.
                AndroidApplication.instanceCount = 1;
                startActivity(intent);

            } else {
                // With no identifier and an empty store URL nothing happens and the tap is
                // ignored.
                if (!TextUtils.isEmpty(externalApp.getUrlStore())) {
                    Intent webIntent = new Intent(StringDecoder.decode(-9120310568317235856L));
                    webIntent.setData(Uri.parse(externalApp.getUrlStore()));
                    AndroidApplication.instanceCount = 1;
                    startActivity(webIntent);
                }
            }
        } else if (UniversalLink.isUrlApp(Uri.parse(externalContent.getUrl()))) {
            UniversalLink link = new UniversalLink(StringDecoder.decode(-9120310684281352848L), externalContent.getUrl());
            link.redirection(getActivity());
        } else {
            Intent intent = new Intent(getContext(), ExternalContentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(StringDecoder.decode(-9120310688576320144L), externalContent);
            intent.putExtras(bundle);

            startActivity(intent);
        }
    }

    /**
     * The tapped view is unused; routing depends only on the item.
     */
    private void onItemClicked(View itemView, ExternalContent externalContent) {
        openContent(externalContent);
    }

    /**
     * Use this factory. onCreateView reads its content from the arguments Bundle and fails with
     * NullPointerException when getArguments() returns null.
     */
    public static ExternalContentFragment newInstance(ExternalContent section) {
        ExternalContentFragment fragment = new ExternalContentFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(-9120310306324230800L), section);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ExternalContentFragmentBinding.inflate(inflater, container, false);

        View root = binding.getRoot();

        Bundle bundle = getArguments();

        ExternalContent externalSection = (ExternalContent) bundle.getSerializable(StringDecoder.decode(-9120310379338674832L));

        // The list is fixed by the arguments, so the empty view is hidden and pull-to-refresh is
        // disabled.
        binding.emptyView.setVisibility(android.view.View.GONE);
        binding.swipeRefresh.setEnabled(false);

        RecyclerView recyclerView = binding.recyclerView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter holds whatever list getSections() returns, without copying it.
        contentAdapter = new ExternalContentAdapter(getContext(), externalSection.getSections(),
                (view, externalContent) -> ExternalContentFragment.this.onItemClicked(view, externalContent));

        recyclerView.setAdapter(contentAdapter);

        return root;
    }
}
