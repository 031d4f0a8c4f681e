/*
 * Shows each award as a card in a RecyclerView and tracks which awards were voted on from this
 * screen. The adapter holds the award list, one shared coin result, the listener and a list of
 * locally voted ids, and onBindViewHolder passes all four to AwardViewHolder.bind. markVoted
 * replaces the voted id list, counts one extra vote on each newly voted award and redraws those
 * rows. Vote and card taps are passed to AwardListener rather than handled here.
 */
package app.awards2;

import com.valtevel.woworker.R;
import app.award.AwardCoinResult;
import app.award.AwardListener;
import app.databinding.ItemAwardBinding;
import androidx.appcompat.content.res.AppCompatResources;
import app.util.DateUtils;
import app.media.ImageLoader;
import app.util.LanguageManager;
import strings.StringDecoder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.utils.AppUtils;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AwardsAdapter extends RecyclerView.Adapter {

    /**
     * Raw list whose elements are cast to Award on every use, so it must hold only Award objects.
     */
    List awards;

    /**
     * The same result is used for every row: its success flag chooses between showing the coin
     * value and the vote button, and decides whether cards that are not completed are dimmed.
     */
    AwardCoinResult coinInfo;

    AwardListener listener;

    /**
     * Starts empty and is replaced by markVoted. Holders capture the list they got at bind time,
     * so a replacement reaches a row only when that row is bound again.
     */
    ArrayList votedIds;

    public AwardsAdapter(List awards, AwardCoinResult coinInfo, AwardListener listener) {
        this.awards = awards;
        this.coinInfo = coinInfo;
        this.listener = listener;
        this.votedIds = new ArrayList<>();
    }

    /**
     * The position indexes awards directly, which holds because getItemCount is awards.size() and
     * ConcatAdapter passes positions local to this adapter.
     */
    public void bindAward(AwardsAdapter.AwardViewHolder holder, int position) {
        holder.bind((Award) this.awards.get(position), coinInfo, listener, votedIds);
    }

    @NonNull
    @Override
    public AwardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached to the parent here because RecyclerView adds the row itself.
        ItemAwardBinding binding = ItemAwardBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );

        return new AwardViewHolder(binding.getRoot(), binding);
    }

    /**
     * The wasVotedLocally flag stops repeat calls from counting a vote twice. For example, with
     * ids ["a"] and award a at 3 votes, the first call sets it to 4 and flags it, and a second
     * call leaves it at 4.
     */
    public void markVoted(ArrayList votedIdsLocally) {
        this.votedIds = votedIdsLocally;
        for (Award award : (List<Award>) awards) {
            if(votedIdsLocally.contains(award.getId())) {
                // notifyItemChanged needs the row position, which is looked up here from the
                // award.
                int index = awards.indexOf(award);
                if(!((Award) awards.get(index)).wasVotedLocally()) {
                    ((Award) awards.get(index)).setWasVotedLocally(true);
                    ((Award) awards.get(index)).addVote();
                    notifyItemChanged(index);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.awards.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindAward((AwardsAdapter.AwardViewHolder) holder, position);
    }


    public static class AwardViewHolder extends RecyclerView.ViewHolder {
        private final ItemAwardBinding binding;

        private final Drawable defaultBackground;

        /**
         * The layout's own background is kept so that bind can restore it after a completed card
         * has swapped in the award background.
         */
        public AwardViewHolder(@NonNull View itemView, ItemAwardBinding binding) {
            super(itemView);
            this.binding = binding;
            this.defaultBackground = binding.getRoot().getBackground();
        }

        /**
         * The bar's maximum is the total and its progress is the vote count, so 3 of 10 fills 30
         * percent. The text shows both numbers.
         */
        private void showVotes(Award award) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.progressBar.setMax(award.getTotalVotes());
            binding.progressBar.setProgress(award.getVotes());

            binding.votesText.setVisibility(View.VISIBLE);
            binding.votesText.setText(formatVotes(award));
        }

        /**
         * Does nothing when there is no expiration date. An expired date gets its own translated
         * label and salmon text. Otherwise the label uses the current color of dateText, not of
         * expirationText.
         */
        private void showExpiration(Award award) {
            if(!TextUtils.isEmpty(award.getExpirationDate())) {
                String expirationText;
                int textColor = binding.dateText.getCurrentTextColor();
                if(isExpired(award.getExpirationDate())) {
                    expirationText = AppUtils.fillPlaceholder(
                            LanguageManager.translate(StringDecoder.decode(-9120327851265634960L)),
                            DateUtils.formatDate(award.getExpirationDate(), StringDecoder.decode(-9120327907100209808L))
                    );
                    textColor = binding.getRoot().getContext().getResources().getColor(R.color.salmon);
                } else {
                    expirationText = AppUtils.fillPlaceholder(
                            LanguageManager.translate(StringDecoder.decode(-9120327954344850064L)),
                            DateUtils.formatDate(award.getExpirationDate(), StringDecoder.decode(-9120328010179424912L))
                    );
                    // Only this branch restores full card opacity. Later steps in bind may lower
                    // it again for awards that are unassigned or not completed.
                    binding.getRoot().setAlpha(1.0f);
                }

                binding.expirationText.setText(expirationText);
                binding.expirationText.setTextColor(textColor);
                binding.expirationText.setVisibility(View.VISIBLE);
            }
        }

        /**
         * A zero value hides the row with INVISIBLE, not GONE, so the row still takes up its
         * space.
         */
        private void showValue(Award award, AwardCoinResult coinInfo) {
            if(award.getValue() != 0) {
                binding.valueLayout.setVisibility(View.VISIBLE);
                ImageLoader.with(binding.getRoot().getContext())
                        .load(coinInfo.getCoin().getCoinIcon())
                        .into(binding.coinIcon);
                binding.valueText.setText(formatValue(award, coinInfo.getCoin()));
            } else {
                binding.valueLayout.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * The button is disabled for voted awards and enabled again for the others, so recycled
         * holders do not keep a disabled state.
         */
        private void showVoteButton(Award award, AwardListener listener, ArrayList votedIdsLocally) {
            binding.actionLayout.setVisibility(View.VISIBLE);
            binding.actionButton.setText(LanguageManager.translate(StringDecoder.decode(-9120327829790798480L)));
            // An award counts as voted if the server flagged it or if its id is in the local list.
            if(award.isVoted() || votedIdsLocally.contains(award.getId())){
                binding.actionButton.setAlpha(0.5f);
                binding.actionButton.setEnabled(false);
            } else {
                binding.actionButton.setAlpha(1.0f);
                binding.actionButton.setEnabled(true);
            }
            // The listener is set again on each bind so it captures this row's award and the
            // current list.
            binding.actionButton.setOnClickListener(v -> onVoteClicked(award, votedIdsLocally, listener, v));
        }

        /**
         * A value of exactly 1 uses the plain number and the singular coin name. Any other value,
         * including 0 or a negative, uses locale grouping and the plural name. For example, 1500
         * in an English locale starts with "1,500".
         */
        @NonNull
        private String formatValue(Award award, Coin coin) {
            StringBuilder value = new StringBuilder();
            if (award.getValue() == 1) {
                value.append(award.getValue());
                value.append(StringDecoder.decode(-9120328250697593488L));
                value.append(coin.getCoinName());
            } else {
                value.append(NumberFormat.getNumberInstance(Locale.getDefault()).format(award.getValue()));
                value.append(StringDecoder.decode(-9120328259287528080L));
                value.append(coin.getCoinNamePlural());
            }

            return value.toString();
        }
        /**
         * Reformats the award date from one decoded pattern to another through DateUtils.
         */
        private String formatDate(String date) {
            return DateUtils.formatDate(
                    date, StringDecoder.decode(-9120328113258640016L),
                    StringDecoder.decode(-9120328199157985936L)
            );
        }

        /**
         * Joins the vote count and the total with a decoded separator, in the same order as the
         * progress bar.
         */
        @NonNull
        private String formatVotes(Award award) {
            return award.getVotes() + StringDecoder.decode(-9120328104668705424L) + award.getTotalVotes();
        }

        /**
         * Compares against the current date through DateUtils, using a decoded pattern.
         */
        private boolean isExpired(String date) {
            return DateUtils.isDatePassed(date, StringDecoder.decode(-9120328057424065168L));
        }

        /**
         * Opens the coin dialog only for completed awards when coins are enabled. The fromWall
         * flag is always false from here.
         */
        private static void onCardClicked(Award award, AwardCoinResult result, AwardListener callback, View v) {
            if (award.isCompleted() && result.isSuccess()) {
                callback.onAwardCoin(award, result.getCoin(), false);
            }

        }

        /**
         * Checks expiry and the local voted list again at tap time before passing the award to the
         * listener.
         */
        private void onVoteClicked(Award award, ArrayList votedIdsLocally, AwardListener listener, View v) {
            if(!isExpired(award.getExpirationDate()) && !votedIdsLocally.contains(award.getId())) {
                listener.onAward(award);
            }
        }

        /**
         * Sets every part of the card in order: image, title, date, expiration, background and
         * badge, dimming, and then the bottom area.
         */
        public void bind(Award award, AwardCoinResult coinInfo, AwardListener listener, ArrayList votedIdsLocally) {
            ImageLoader.with(binding.getRoot().getContext())
                    .load(award.getImage())
                    .into(binding.awardImage);

            binding.titleText.setText(award.getTitle());

            if (!TextUtils.isEmpty(award.getDate())) {
                binding.dateText.setText(formatDate(award.getDate()));
            }

            // Awards with an expiration date get a half-transparent overlay. Other awards get a
            // fully opaque overlay and the expiration text removed from the layout.
            if(!TextUtils.isEmpty(award.getExpirationDate())) {
                showExpiration(award);
                binding.overlay.setAlpha(0.5f);
            } else {
                binding.overlay.setAlpha(1.0f);
                binding.expirationText.setVisibility(View.GONE);
            }

            // These are reset on every bind because holders are reused. The completed branch below
            // may replace both again.
            binding.getRoot().setBackground(defaultBackground);
            binding.completedBadge.setVisibility(View.GONE);

            // For assigned, completed awards with coins enabled, the award background is set to
            // alpha 127 of 255 (about half) if expired, or 255 otherwise, and the badge is shown.
            if(award.isAssigned()) {
                if (award.isCompleted()) {
                    if(coinInfo.isSuccess()) {
                        Drawable background = AppCompatResources.getDrawable(binding.getRoot().getContext(), R.drawable.ic_award_bg);
                        if (background != null) {
                            if (!TextUtils.isEmpty(award.getExpirationDate()) && isExpired(award.getExpirationDate())) {
                                background.setAlpha(127);
                            } else {
                                background.setAlpha(255);
                            }
                            binding.getRoot().setBackground(background);
                            binding.completedBadge.setVisibility(View.VISIBLE);
                        }
                    }

                    if (award.isVotingRequired()) {
                        showVotes(award);
                    }

                } else {
                    binding.getRoot().setAlpha(coinInfo.isSuccess() ? 0.5f : 1f);
                    // A zero total would mean a bar with maximum 0, so votes are shown only when
                    // there is a total.
                    if(award.getTotalVotes() != 0) {
                        showVotes(award);
                    }
                }

            } else {
                binding.getRoot().setAlpha(coinInfo.isSuccess() ? 0.5f : 1f);

            }

            // With coins enabled, the value is shown and the action row hidden. Otherwise, awards
            // that are not completed get the vote button and completed ones show neither.
            if(coinInfo.isSuccess()) {
                showValue(award, coinInfo);
                binding.actionLayout.setVisibility(View.GONE);
            } else if(!award.isCompleted()) {
                showVoteButton(award, listener, votedIdsLocally);
            } else {
                binding.actionLayout.setVisibility(View.GONE);
            }

            // The card listener is set on every bind so taps use this row's award.
            binding.getRoot().setOnClickListener(v -> onCardClicked(award, coinInfo, listener, v));
        }
    }
}
