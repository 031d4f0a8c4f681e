/*
 * Shows one catalog tab and serves as the screen that a catalog presenter drives. onCreateView
 * inflates the layout, gives the RecyclerView a linear layout manager and only then creates the
 * presenter from the fragment arguments, so the presenter is null until the view exists. The
 * presenter sets the list adapter, toggles loading and asks to open product details. A non-empty
 * list passed to showCatalogList becomes a ProgressController in the container, and that
 * controller reports selections back through onCategorySelected. Coin updates are forwarded to the
 * host activity, which setHost must supply first.
 */
package app.catalog;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.events.CategorySelectionListener;
import app.components.ProgressController;

import app.databinding.CatalogBinding;

import androidx.activity.result.ActivityResult;

import strings.StringDecoder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.beans.ProductCatalogCategory;
import com.valtevel.woworker.ui.profile.awards.catalog_tabs.TabsCatalogActivity;
import com.valtevel.woworker.ui.profile.awards.detail_product.DetailProductActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class CatalogFragment extends BaseFragment implements CatalogScreen, CategorySelectionListener {

    private CatalogBinding binding;
    private CatalogPresenterContract presenter;
    private TabsCatalogActivity host;
    /**
     * Holds the ProgressController view rather than a RecyclerView adapter. It is kept so that the
     * next list can remove it from the container.
     */
    private ProgressController adapter;

    /**
     * The tab position is stored in the arguments, and onCreateView hands those arguments to the
     * presenter.
     */
    public static CatalogFragment newInstance(int pos) {

        CatalogFragment fragment = new CatalogFragment();
        Bundle args = new Bundle();
        args.putInt(StringDecoder.decode(-9120329388863926928L), pos);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Only result code 148, and only while hosted by TabsCatalogActivity, switches the host to its
     * second tab. Any other result does nothing.
     */
    private void onCatalogResult(ActivityResult result) {
        if (result.getResultCode() == 148 && getActivity() instanceof TabsCatalogActivity) {
            ((TabsCatalogActivity) getActivity()).selectSecondTab();
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // The progress bar and the list are never visible at the same time.
        if (loading) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.progressBar.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCatalogList(ArrayList results) {
        // An empty list leaves the current controller in place. A non-empty list replaces it, so
        // the container holds at most one.
        if (results.size() > 0) {
            if (adapter != null) {
                binding.container.removeView(adapter);
            }

            // Passing this as the listener routes every selection to onCategorySelected.
            adapter = new ProgressController(getContext(), results, this, getResources().getColor(R.color.black_default));
            binding.container.addView(adapter);
        }
    }

    /**
     * Must be called before updateCoin, which dereferences host.
     */
    public void setHost(TabsCatalogActivity host) {
        this.host = host;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = CatalogBinding.inflate(inflater, container, false);

        View v = binding.getRoot();
        setHasOptionsMenu(true);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);

        // Created after the binding exists, because presenter callbacks such as setAdapter and
        // setLoading act on the binding.
        presenter = new CatalogScreenPresenter(this, getArguments());

        return v;
    }

    @Override
    public void setRefreshing(boolean show) {

    }

    @Override
    public void setAdapter(Object adapter) {
        // Only a RecyclerView.Adapter is accepted. Any other object throws ClassCastException.
        binding.recyclerView.setAdapter((RecyclerView.Adapter) adapter);
    }

    @Override
    public void updateCoin(Coin coin, int endWitdhZeroDecimal) {
        host.updateCoin(coin, endWitdhZeroDecimal);
    }

    @Override
    public void openProductDetail(Coin coin, int userScore, ProductCatalog product) {
        Intent detailIntent = new Intent(getActivity(), DetailProductActivity.class);
        detailIntent.putExtra(StringDecoder.decode(-9120329431813599888L), coin);
        detailIntent.putExtra(StringDecoder.decode(-9120329453288436368L), userScore);
        detailIntent.putExtra(StringDecoder.decode(-9120329513417978512L), product);

        // The detail screen's result comes back through onCatalogResult.
        launcher.launch(detailIntent, result -> onCatalogResult(result));
    }

    @Override
    public void onCategorySelected(Object item) {
        // Selections are expected to be ProductCatalogCategory instances.
        final ProductCatalogCategory category = (ProductCatalogCategory) item;
        presenter.showCategory(category);
    }

    @Override
    public void showProgress(String message) {
        setDialogMessage(message);
        showProgressDialog();
    }

    @Override
    public void errorService(HappyException e) {
        // Errors are handled only while the fragment is attached, and the host must be a
        // BaseActivity.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(e);
        }
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }
}
