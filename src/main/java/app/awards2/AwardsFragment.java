/*
 * Hosts the awards list screen, acting as the view for the presenter and as the listener for card
 * and vote taps. onCreate builds the presenter from the arguments, and onViewCreated asks it to
 * load the list. Without arguments no presenter exists and nothing loads. A vote tap goes to
 * presenter.addVote. After the server answers, the already-voted dialog appears, and its button
 * calls confirmVotes, which comes back through showVotedAwards to mark the rows. showAwardsList
 * must run before showVotedAwards, because the latter uses the adapter it stores.
 */
package app.awards2;

import com.valtevel.woworker.R;
import app.award.AwardListener;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.databinding.FragmentAwardsBinding;
import app.dialogs.DialogUtils;
import app.util.LanguageManager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class AwardsFragment extends BaseFragment implements AwardsView, AwardListener {

    AwardsPresenter presenter;
    FragmentAwardsBinding binding;

    /**
     * Kept so that showVotedAwards can reach markVoted. The RecyclerView itself holds the
     * concatenated adapter.
     */
    private AwardsAdapter adapter;


    /**
     * Called from the already-voted dialog's button. It saves the session's votes and refreshes
     * the rows.
     */
    private void onVoteConfirmed(View view) {
        presenter.confirmVotes();
    }

    public static AwardsFragment newInstance(Bundle args) {
        AwardsFragment fragment = new AwardsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAward(Award award) {
        // Only the award id is passed on. The presenter records it and sends the vote.
        presenter.addVote(award.getId());
    }

    @Override
    public void showAwardsList(ConcatAdapter adapter) {
        // The awards adapter is the first one in the concatenation
        this.adapter = (AwardsAdapter) adapter.getAdapters().get(0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(binding.getRoot().getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAwardCoin(Award award, Coin coin, boolean fromWall) {
        // The dialog needs a BaseActivity. While the fragment is detached, getActivity is null and
        // nothing is shown.
        BaseActivity homeActivity = (BaseActivity) getActivity();
        if (homeActivity != null) {
            DialogUtils.showAwardDialog(
                    homeActivity, award, coin,
                    getResources().getColor(R.color.vivid_blue), fromWall
            );
        }
    }

    @Override
    public void showLoading(String message) {
        setDialogMessage(message);
        showProgressDialog();
    }

    @Override
    public void showAlreadyVotedDialog() {
        BaseActivity homeActivity = (BaseActivity) getActivity();
        if (homeActivity != null) {
            // The dialog's button confirms the votes through onVoteConfirmed, so the rows update
            // only after the user accepts.
            DialogUtils.showConfirmWithIcon(
                    homeActivity,
                    LanguageManager.translate("AWARD_VOTED_TITLE"),
                    LanguageManager.translate("AWARD_VOTED_MSG"),
                    LanguageManager.translate("ACCEPT"),
                    requireContext().getResources().getColor(R.color.charcoal_two),
                    this::onVoteConfirmed
            );
        }
    }

    @Override
    public void errorService(HappyException error) {
        // Error handling is left to the host activity when one is attached.
        BaseActivity homeActivity = (BaseActivity) getActivity();
        if (homeActivity != null) {
            homeActivity.handleError(error);
        }
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is created only when arguments exist, which is why onViewCreated checks it
        // for null.
        if (getArguments() != null) {
            presenter = new AwardsPresenterImpl(this, getArguments());
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAwardsBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (presenter != null) {
            presenter.loadAwards(this);
        }

    }

    @Override
    public void showVotedAwards(ArrayList votedIds) {
        // Requires showAwardsList to have run, since adapter is set only there.
        adapter.markVoted(votedIds);
    }
}
