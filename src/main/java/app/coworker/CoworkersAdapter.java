/*
 * Renders a list of coworkers in a RecyclerView, with one footer row after the last coworker. The
 * footer's text shows whether items are loading, a search is running, or neither. Each coworker
 * row shows an avatar, a name styled with spans, user info, delegations and admin and availability
 * icons. A single action icon shows follow state, a selection check or a block state, depending on
 * listType, the logged-in user and the coworker. Taps on rows, the footer, the follow icon and
 * user-info views all go to one CoworkerActionListener. The setters change the shared state that
 * each rebind reads.
 */
package app.coworker;

import app.databinding.FooterTextItemBinding;
import app.databinding.ItemUserCardBinding;

import app.util.LanguageManager;
import app.util.AppUtils;
import app.util.ImageUrls;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.dto.response.ResponseLogin;
import app.media.ImageLoader;

import strings.StringDecoder;

import userinfo.UserInfoView;

import java.util.ArrayList;

public class CoworkersAdapter extends RecyclerView.Adapter implements UserInfoView.UserInfoListener {

  private final LayoutInflater inflater;

  /**
   * Receives every forwarded click. It is only null-checked for footer taps, so the other paths
   * expect it to be set.
   */
  CoworkerActionListener listener;

  /**
   * The caller's list object is kept and changed in place by setCoworkers, so the caller's
   * reference sees the same contents as the adapter.
   */
  private ArrayList coworkers;
  /**
   * Read only when the footer is bound, and it takes priority over searching there.
   */
  private boolean loading;
  /**
   * Besides choosing the footer text, this blocks footer taps and ends the footer's repeating text
   * animation once it turns false.
   */
  private boolean searching;
  /**
   * Picks the action icon: 0 (for non-preregistered coworkers), 3 and 5 show a follow toggle, and
   * 4 shows a selection check.
   */
  private final int listType;
  private Activity activity;
  private ImageLoader imageLoader;
  private ResponseLogin loginUser;
  private boolean showActions;
  private boolean showDelegations;
  /**
   * Checked only when listType is 4, to decide which rows get the check icon.
   */
  private ArrayList selectedIds;
  private final boolean allowBlocking;
  private final boolean showUserInfo;

  public CoworkersAdapter(Activity activity, ArrayList coworkers, int listType, boolean showActions, boolean showDelegations, ResponseLogin loginUser, boolean allowBlocking, CoworkerActionListener listener, boolean showUserInfo) {
    this.inflater = LayoutInflater.from(activity);
    this.coworkers = coworkers;
    this.listType = listType;
    this.activity = activity;
    this.imageLoader = new ImageLoader(activity);
    this.showActions = showActions;
    this.showDelegations = showDelegations;
    this.loginUser = loginUser;
    this.allowBlocking = allowBlocking;
    this.listener = listener;
    this.showUserInfo = showUserInfo;
  }

  /**
   * The footer sits at the index just past the last coworker. For example, with 3 coworkers, rows
   * 0–2 are items and row 3 is the footer.
   */
  private boolean isFooter(int position) {
    return position == coworkers.size();
  }

  private void onFollowClick(View view) {
    listener.onFollowClick(view);
  }

  /**
   * Attached during binding to every row except the logged-in user's. It forwards to the same
   * callback as onRowTap.
   */
  private void onRowClick(View view) {
    listener.onItemClick(view);
  }

  /**
   * Attached when the holder is created, so a row has a tap handler before any binding replaces
   * it.
   */
  private void onRowTap(View view) {
    listener.onItemClick(view);
  }

  /**
   * Footer taps are ignored while a search is in progress.
   */
  private void onLoadingClick(View view) {
    if (!searching && listener != null) {
      listener.onLoadingClick(view);
    }
  }

  /**
   * Also clears the searching flag and rebinds every row, so check icons and the footer text
   * update together.
   */
  public void setSelectedIds(ArrayList selectedIds) {
    this.selectedIds = selectedIds;
    this.searching = false;
    notifyDataSetChanged();
  }

  /**
   * Replaces the contents of the existing list instead of swapping the reference, then ends
   * searching and rebinds all rows.
   */
  public void setCoworkers(ArrayList list) {
    this.coworkers.clear();
    this.coworkers.addAll(list);
    this.searching = false;
    notifyDataSetChanged();
  }

  /**
   * Does not notify the adapter, so the footer text changes only at its next bind.
   */
  public void setLoading(boolean loading) {
    this.loading = loading;
  }

  /**
   * Rebinds everything, so the footer starts or stops its searching text at once.
   */
  public void setSearching(boolean searching) {
    this.searching = searching;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    // Always one more than the number of coworkers, so an empty list still shows the footer.
    return coworkers.size() + 1;//1 for the footer
  }

  @Override
  public int getItemViewType(int position) {
    // The view type values must match the ones handled in onCreateViewHolder: 2 is the footer and
    // 1 is a coworker row.
    if (isFooter(position)) {
      return 2;//view footer
    }
    return 1;//view item
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof LoadingViewHolder) {
      LoadingViewHolder loadingHolder = (LoadingViewHolder) holder;

      // Footer text priority is loading first, then searching, then the idle message.
      loadingHolder.messageView.setTextColor(com.valtevel.woworker.utils.AppUtils.primaryColor);

      if (loading) {
        loadingHolder.messageView.setText(LanguageManager.translate(StringDecoder.decode(-9119923209511776912L)));
      } else if (searching) {
        // While searching, the footer cycles through three messages. The first appears after 300
        // ms, and each next one after 600 ms more. The cycle stops rescheduling once searching is
        // false.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
          int count = 0;

          @Override
          public void run() {
            count++;

            if (searching) {
              if (count == 1) {
                loadingHolder.messageView.setText(LanguageManager.translate(StringDecoder.decode(-9119922608216355472L)) + StringDecoder.decode(-9119922642576093840L));
              } else if (count == 2) {
                loadingHolder.messageView.setText(LanguageManager.translate(StringDecoder.decode(-9119922651166028432L)) + StringDecoder.decode(-9119922685525766800L));
              } else if (count == 3) {
                loadingHolder.messageView.setText(LanguageManager.translate(StringDecoder.decode(-9119922698410668688L)) + StringDecoder.decode(-9119922732770407056L));
              }

              // Resetting after the third message makes the next run show the first one again, so
              // the order is 1, 2, 3, 1, …
              if (count == 3) {
                count = 0;
              }

              handler.postDelayed(this, 600);
            }
          }
        }, 300);
      } else {
        loadingHolder.messageView.setText(LanguageManager.translate(StringDecoder.decode(-9119923261051384464L)));
      }
    } else if (holder instanceof CoworkerViewHolder) {
      CoworkerViewHolder coworkerHolder = (CoworkerViewHolder) holder;

      // Safe because the footer position took the other branch, so position is always below
      // coworkers.size() here.
      Coworker coworkerItem = (Coworker) coworkers.get(position);

      // The Coworker is stored on the row's root view, so listeners given that view can get the
      // item from its tag.
      coworkerHolder.setTag(coworkerItem);

      imageLoader.forView(coworkerHolder.avatarView).load(ImageUrls.build(coworkerItem.getImage(), StringDecoder.decode(-9119923304001057424L)), true, true);

      String completeName = coworkerItem.getCompleteName();

      // Adds the publication count only when it is positive. With zero publications, the row shows
      // the plain name.
      if (coworkerItem.getNumberPublications() > 0) {
        completeName += StringDecoder.decode(-9119923329770861200L) + (coworkerItem.getNumberPublications()) + StringDecoder.decode(-9119923338360795792L) + LanguageManager.translate(StringDecoder.decode(-9119923346950730384L)).toLowerCase();
      }

      SpannableString spannableString = new SpannableString(completeName);

      // The bold span covers only the name itself, from 0 to the name's length.
      spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, coworkerItem.getCompleteName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

      if (coworkerItem.getNumberPublications() > 0) {
        // The colored, smaller span starts one character after the name and runs to the end. For
        // example, a 3-character name in a 15-character string is bold over 0–3 and colored over
        // 4–15.
        spannableString.setSpan(new ForegroundColorSpan(com.valtevel.woworker.utils.AppUtils.primaryColor), coworkerItem.getCompleteName().length() + 1, completeName.length(), 0);
        spannableString.setSpan(new RelativeSizeSpan(0.8F), coworkerItem.getCompleteName().length() + 1, completeName.length(), 0);
      }

      coworkerHolder.nameView.setText(spannableString);

      if (coworkerItem.hasUserInfo() && showUserInfo) {
        // Passing this adapter as the listener makes taps inside the user-info view come back
        // through onUserInfoChanged.
        coworkerHolder.getBinding().userInfoView.bind(coworkerItem.getUserInfo(), R.color.secondary_surface, this);
        coworkerHolder.getBinding().userInfoView.setVisibility(View.VISIBLE);
      } else {
        // Clearing before hiding keeps a recycled holder from holding the previous coworker's
        // info.
        coworkerHolder.getBinding().userInfoView.clear();
        coworkerHolder.getBinding().userInfoView.setVisibility(View.GONE);
      }

      // Both branches set visibility, so a recycled holder that was hidden is shown again when
      // delegations apply.
      if (showDelegations && !loginUser.isGuest() && !coworkerItem.isGuest()) {
        coworkerHolder.delegationsView.setText(coworkerItem.getDelegations());
        coworkerHolder.delegationsView.setVisibility(View.VISIBLE);
      } else {
        coworkerHolder.delegationsView.setVisibility(View.GONE);
      }

      // The follow and selection icons apply only when actions are on and the row is not the
      // logged-in user. Neither side may be a guest, and the personal wall must be enabled.
      if (showActions && !coworkerItem.getId().equals(loginUser.getId()) && !loginUser.isGuest() && !coworkerItem.isGuest() &&
          loginUser.getConfig().isPersonalWallEnabled()) {
        if (coworkerItem.isFollowsMe()) {
          coworkerHolder.followIcon.setVisibility(View.VISIBLE);
        } else {
          coworkerHolder.followIcon.setVisibility(View.GONE);
        }

        coworkerHolder.followIcon.getBackground().setColorFilter(com.valtevel.woworker.utils.AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        // blockType 0 means not blocked. Any other value shows the block icon instead of the
        // follow or selection icon.
        if (coworkerItem.getBlockType() == 0) {
          if ((!coworkerItem.isPreregistered() && listType == 0) || listType == 3 || listType == 5) {
            coworkerHolder.actionIcon.setVisibility(View.VISIBLE);

            if (coworkerItem.isFollow()) {
              coworkerHolder.actionIcon.setImageResource(R.drawable.ic_follow_following);
            } else {
              coworkerHolder.actionIcon.setImageResource(R.drawable.ic_follow_not_following);
            }

            coworkerHolder.actionIcon.setColorFilter(com.valtevel.woworker.utils.AppUtils.primaryColor);

            // The follow icon carries the Coworker as its tag, so onFollowClick's view identifies
            // which coworker was toggled.
            coworkerHolder.actionIcon.setTag(coworkerItem);

            coworkerHolder.actionIcon.setOnClickListener(view -> onFollowClick(view));

          } else if (listType == 4) {
            // In selection mode, only coworkers whose id is in selectedIds get the check icon.
            if (selectedIds.contains(coworkerItem.getId())) {
              coworkerHolder.actionIcon.setVisibility(View.VISIBLE);
              coworkerHolder.actionIcon.setImageResource(R.drawable.ic_candidate_check);
              coworkerHolder.actionIcon.setColorFilter(com.valtevel.woworker.utils.AppUtils.primaryColor);
            } else {
              coworkerHolder.actionIcon.setVisibility(View.GONE);
            }
          } else {
            coworkerHolder.actionIcon.setVisibility(View.GONE);
          }
        } else {
          showBlockIcon(coworkerHolder, coworkerItem);
        }
      } else {
        if (coworkerItem.getBlockType() == 0) {
          coworkerHolder.actionIcon.setVisibility(View.GONE);
        } else {
          showBlockIcon(coworkerHolder, coworkerItem);
        }

        coworkerHolder.followIcon.setVisibility(View.GONE);
      }

      // This runs after the action-icon logic, so in selection mode it overrides it for the
      // logged-in user's own row. That row always shows the check and loses its click handler.
      if (coworkerItem.getId().equals(loginUser.getId())) {
        if (listType == 4) {
          coworkerHolder.actionIcon.setVisibility(View.VISIBLE);
          coworkerHolder.actionIcon.setImageResource(R.drawable.ic_candidate_check);
          coworkerHolder.actionIcon.setColorFilter(com.valtevel.woworker.utils.AppUtils.primaryColor);

          coworkerHolder.getBinding().getRoot().setOnClickListener(null);
        }
      } else {
        // Every other row gets a click handler at each bind, replacing any handler left from a
        // recycled holder.
        coworkerHolder.getBinding().getRoot().setOnClickListener(view -> onRowClick(view));
      }

      if (coworkerItem.isAdmin()) {
        coworkerHolder.adminIcon.setVisibility(View.VISIBLE);
      } else {
        coworkerHolder.adminIcon.setVisibility(View.GONE);
      }

      // Availability 0 hides the icon. Any other value is turned into a drawable by
      // AppUtils.loadDrawable.
      if (coworkerItem.getUserAvailability() != 0) {
        Drawable drawable = AppUtils.loadDrawable(activity, coworkerItem.getUserAvailability());

        if (drawable != null) {
          coworkerHolder.availabilityIcon.setVisibility(View.VISIBLE);
          imageLoader.forView(coworkerHolder.availabilityIcon).setDrawable(drawable);
        }
      } else {
        coworkerHolder.availabilityIcon.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 2) {
      // The footer is clickable only through onLoadingClick, which respects the searching flag.
      FooterTextItemBinding binding = FooterTextItemBinding.inflate(inflater, parent, false);

      binding.getRoot().setOnClickListener(view -> onLoadingClick(view));

      return new LoadingViewHolder(binding);
    } else if (viewType == 1) {
      ItemUserCardBinding binding = ItemUserCardBinding.inflate(inflater, parent, false);

      binding.getRoot().setOnClickListener(view -> onRowTap(view));

      return new CoworkerViewHolder(binding);
    }

    // Reached only for view types other than 1 and 2, which getItemViewType never returns.
    return null;
  }

  /**
   * blockType 1 shows the disabled icon. Any other nonzero value shows the enabled one.
   */
  private void showBlockIcon(CoworkerViewHolder holder, Coworker coworker) {
    int resId;

    if (coworker.getBlockType() == 1) {
      resId = R.drawable.ic_candidate_disabled;
    } else {
      resId = R.drawable.ic_candidate_enabled;
    }

    holder.actionIcon.setVisibility(View.VISIBLE);
    holder.actionIcon.setImageResource(resId);
  }

  @Override
  public void onUserInfoChanged(UserInfo userInfo) {
    // User-info taps are reported as avatar clicks, carrying the UserInfo instead of a view.
    listener.onAvatarClick(userInfo);
  }

  /**
   * Coworker view holder class.
   */
  public static class CoworkerViewHolder extends RecyclerView.ViewHolder {

    private final View rootView;

    ImageView avatarView;
    TextViewCF nameView;
    TextViewCF delegationsView;
    TextViewCF followIcon;
    ImageView actionIcon;
    ImageView adminIcon;
    ImageView availabilityIcon;
    ItemUserCardBinding binding;

    /**
     * Constructor.
     *
     * @param binding ItemUserCardBinding instance.
     */
    public CoworkerViewHolder(ItemUserCardBinding binding) {
      super(binding.getRoot());

      this.rootView = binding.getRoot();

      avatarView = binding.avatarImage;
      nameView = binding.nameText;
      delegationsView = binding.delegationsText;
      followIcon = binding.followsMeText;
      actionIcon = binding.actionIcon;
      adminIcon = binding.adminIcon;
      availabilityIcon = binding.availabilityIcon;
      this.binding = binding;
    }

    /**
     * Tags the root view, which is the view that row click callbacks receive.
     */
    public void setTag(Object obj) {
      rootView.setTag(obj);
    }

    public ItemUserCardBinding getBinding() {
      return binding;
    }
  }

  /**
   * Loading view holder class.
   */
  public static class LoadingViewHolder extends RecyclerView.ViewHolder {

    private final View rootView;
    TextViewCF messageView;

    /**
     * Constructor.
     *
     * @param binding FooterTextItemBinding instance.
     */
    public LoadingViewHolder(FooterTextItemBinding binding) {
      super(binding.getRoot());
      this.rootView = binding.getRoot();
      this.messageView = binding.footerText;
    }
  }

  /**
   * Row and follow-icon callbacks get a view whose tag is the Coworker. The footer view gets no
   * tag.
   */
  public interface CoworkerActionListener {

    void onLoadingClick(View view);

    void onFollowClick(View view);

    void onItemClick(View view);

    void onAvatarClick(UserInfo userInfo);
  }
}
