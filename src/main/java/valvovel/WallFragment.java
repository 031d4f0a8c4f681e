/*
 * Hosts the process wall screen as the view half of a presenter pair. It inflates the binding,
 * hands itself to a WallPresenterImpl, and then mostly carries out the display calls the presenter
 * makes. onCreateView restores the query from the arguments and initializes the presenter, which
 * binds the tab labels and the list, and onResume lets the presenter load data. Tab clicks go to
 * the presenter and restyle the tab strip. The filter screen is launched for a result that flows
 * back through applyFilter, and confirming a delete calls presenter.deleteProcess.
 */
package valvovel;

import app.base.BaseActivity;
import app.base.BaseFragment;

import expense.ExpenseFilter;
import app.filter.FilterConfig;

import app.databinding.ValvoVelFragmentBinding;

import app.util.LanguageManager;

import app.dialogs.DialogUtils;

import androidx.activity.result.ActivityResult;

import strings.StringDecoder;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.ui.filter.FilterActivity;
import com.valtevel.woworker.ui.wall.process.detail.ProcessDetailActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.ResultHolder;

public class WallFragment extends BaseFragment implements WallView
{

    // region Properties
    private ValvoVelFragmentBinding binding;
    /**
     * Created in onCreateView, so lifecycle calls such as onResume that come after it can rely on
     * it.
     */
    private WallPresenter presenter;

    // endregion

    // region Public methods

    public static WallFragment newInstance(String query)
    {
        // The query is stored in the arguments, where presenter.restoreState reads it when the
        // view is created.
        WallFragment fragment = new WallFragment();
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(-9119835600768873104L), query);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, final Bundle savedInstanceState)
    {
        binding = ValvoVelFragmentBinding.inflate(inflater, container, false);

        // The binding must be inflated first, because initialize calls bindLabels and setupList,
        // which touch it. restoreState runs before initialize so the query is set before any
        // loading.
        presenter = new WallPresenterImpl(this);
        presenter.restoreState(getArguments());
        presenter.initialize();

        return binding.getRoot();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Every resume asks the presenter to load again. Only the first load renders cached data,
        // and later changes arrive through the repository callback.
        presenter.onResume();
    }

    @Override
    public void showLoading(String message)
    {
        super.setDialogMessage(message);
        super.showProgressDialog();
    }

    @Override
    public void finishLoading()
    {
        super.dismissProgressDialog();
    }

    @Override
    public void errorService(HappyException exception)
    {
        // With no host activity the error is dropped. The cast assumes the host extends
        // BaseActivity.
        if (getActivity() != null)
        {
            ((BaseActivity) getActivity()).handleError(exception);
        }
    }

    // endregion

    // region View methods

    @Override
    public void setupList()
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.processList.setLayoutManager(layoutManager);
    }

    @Override
    public void setAdapter(ProcessAdapter adapter)
    {
        binding.processList.setAdapter(adapter);
    }

    @Override
    public void showFilter(ExpenseFilter filter, ResultHolder filterData)
    {
        Intent intent = new Intent(getContext(), FilterActivity.class);
        Bundle bundle = new Bundle();
        // The current filter, the category and subcategory data, and the process config are passed
        // as serializable extras under decoded keys.
        bundle.putSerializable(StringDecoder.decode(-9119836103280046736L), filter);
        bundle.putSerializable(StringDecoder.decode(-9119836133344817808L), filterData);
        bundle.putSerializable(StringDecoder.decode(-9119836184884425360L), FilterConfig.PROCESS);
        intent.putExtras(bundle);
        // The result is routed to onFilterResult.
        launcher.launch(intent, result ->
        {
            onFilterResult(result);
        });
    }

    @Override
    public void showEmpty()
    {
        // Shows the empty view with translated text and an icon and hides the list; showList
        // reverses both.
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.emptyView.showText(
                LanguageManager.translate(StringDecoder.decode(-9119836013085733520L)),
                R.drawable.ic_empty_work
        );
        binding.processList.setVisibility(View.GONE);
    }

    @Override
    public void showList()
    {
        binding.emptyView.setVisibility(View.GONE);
        binding.processList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDeleteDialog(Process data)
    {
        BaseActivity activity = (BaseActivity) getActivity();
        final Process process = data;

        // Confirming deletes through the presenter. Cancelling runs a handler with an empty body.
        DialogInterface.OnClickListener positive = ( dialog, which) ->
        {
            onConfirmDelete(process, dialog, which);
        };

        DialogInterface.OnClickListener negative = ( dialog, which) ->
        {
            onCancelDelete(dialog, which);
        };

        // The process name and three translated texts are shown, and the two listeners are
        // attached.
        DialogUtils.showTwoListenersDialog(
                activity,
                process.getName(),
                LanguageManager.translate(StringDecoder.decode(-9119835841287041680L)),
                LanguageManager.translate(StringDecoder.decode(-9119835952956191376L)),
                LanguageManager.translate(StringDecoder.decode(-9119835983020962448L)),
                positive,
                negative
        );
    }

    @Override
    public void bindLabels()
    {
        binding.firstTab.setText(LanguageManager.translate(StringDecoder.decode(-9119835652308480656L)));
        binding.secondTab.setText(LanguageManager.translate(StringDecoder.decode(-9119835686668219024L)));
        binding.thirdTab.setText(LanguageManager.translate(StringDecoder.decode(-9119835729617891984L)));

        binding.firstTab.setOnClickListener(this::onFirstTabClick);
        binding.secondTab.setOnClickListener(this::onSecondTabClick);
        binding.thirdTab.setOnClickListener(this::onThirdTabClick);
    }

    @Override
    public void showSelectedTab(int index) {
        // Only restyles the tabs. Calling selectTab here would make the presenter, which already
        // rendered the list, render it a second time.
        highlightTab(index);
    }

    @Override
    public void openDetail(Process process)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(-9119835806927303312L), process);
        Intent i = new Intent(getContext(), ProcessDetailActivity.class);
        i.putExtras(bundle);
        startActivity(i);
    }

    // endregion

    // region Click handlers

    private void onFilterResult( ActivityResult result)
    {
        // Only an OK result that carries extras changes the filter; a cancelled screen keeps the
        // current one.
        if (result.getResultCode() == Activity.RESULT_OK)
        {
            Intent data = result.getData();
            if (data == null) return;

            Bundle extras = data.getExtras();
            if (extras == null) return;

            ExpenseFilter filter = (ExpenseFilter) extras.getSerializable(StringDecoder.decode(-9119836206359261840L));
            presenter.applyFilter(filter);
        }
    }

    private void onFirstTabClick(View view)
    {
        selectTab(0);
    }

    private void onSecondTabClick(View view)
    {
        selectTab(1);
    }

    private void onThirdTabClick( View view)
    {
        selectTab(2);
    }

    // endregion

    // region Helpers

    private void selectTab(int index)
    {
        // The presenter renders the chosen list first, then the tab strip is restyled to match.
        this.presenter.selectTab(index);
        this.highlightTab(index);
    }

    private void highlightTab(int index)
    {
        // Assumes each child of tabContainer is a TextView and that child order matches the tab
        // indexes 0, 1 and 2.
        for (int i = 0; i < binding.tabContainer.getChildCount(); i++)
        {
            if (i == index)
            {
                styleSelectedTab((TextView) binding.tabContainer.getChildAt(i));
            } else
            {
                styleUnselectedTab((TextView) binding.tabContainer.getChildAt(i));
            }
        }
    }

    private void styleSelectedTab( TextView textView)
    {
        // Returns when the fragment has no context, for example after it is detached. The
        // unselected style needs no context.
        if (getContext() == null) return;

        int currentColor = getContext().getResources().getColor(R.color.white);
        textView.setTextColor(currentColor);

        Drawable drawable = ResourcesCompat.getDrawable(
                getResources(),
                R.drawable.circle,
                null
        );

        if (drawable != null)
        {
            // Tints the circle background with the primary color so the selected tab shows white
            // text on a colored circle.
            drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            textView.setBackground(drawable);
        }
    }

    private void styleUnselectedTab(TextView textView)
    {
        textView.setTextColor(AppUtils.primaryColor);
        textView.setBackground(null);
    }

    // endregion

    // region Dialog listeners

    private void onConfirmDelete( Process process,  DialogInterface dialog, int which)
    {
        presenter.deleteProcess(process);
    }

    private static void onCancelDelete( DialogInterface dialog, int which)
    {

    }

    // endregion
}
