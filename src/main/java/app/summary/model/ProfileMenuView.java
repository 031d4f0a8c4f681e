/*
 * Shows a row of up to four counters on a profile: skills count, competences count, follows-me
 * count and follow count. computeVisibility decides which ones show from the login config and
 * guest flags, and counts them. rebuildMenu clears the row, re-adds the shown cells with widths
 * split by that count, hides the last cell's separator and resets the count. updateData swaps the
 * profile and login and rebuilds; clicks call the StoryViewBinder listener.
 */
package app.summary.model;

import com.valtevel.woworker.R;
import app.databinding.ProfileMenuBinding;
import app.display.ScreenUtils;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.wall.StoryViewBinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;

import strings.StringDecoder;

public class ProfileMenuView extends RelativeLayout {
   private ProfileMenuBinding binding;
   private ResponseProfile profile;
   private Context context;
   /**
    * Screen width minus 24 dp, shared among the visible cells.
    */
   private int itemWidth;
   /**
    * Incremented by computeVisibility and reset to 0 after each rebuild; it must start at 0, or
    * counts from an earlier build would add up.
    */
   private int visibleCount;
   private StoryViewBinder listener;
   private boolean showSkills = false;
   private boolean showGroups = false;
   private boolean showPersonalWall = false;
   private boolean showPersonalWallItems = false;
   private ResponseLogin login;

   public ProfileMenuView(Context context, ResponseProfile profile, ResponseLogin login, StoryViewBinder listener) {
      super(context);
      this.context = context;
      this.profile = profile;
      this.login = login;
      this.listener = listener;
      this.initView();
   }

   private void computeVisibility() {
      // Skills need the feature enabled and neither side a guest, and then an own profile,
      // assignable skills, or at least one skill.
      if (this.login.getConfig().isSkillsEnabled() && !this.profile.isGuest() && !this.login.isGuest()) {
         if (this.isOwnProfile() || this.login.getConfig().isAssignSkillsEnabled() || this.profile.getSkills().size() > 0) {
            this.showSkills = true;
            this.visibleCount++;
         } else {
            this.showSkills = false;
         }
      } else {
         this.showSkills = false;
      }

      if (this.profile.getCompetences().size() > 0 && !this.profile.isGuest() && !this.login.isGuest()) {
         this.showGroups = true;
         this.visibleCount++;
      } else {
         this.showGroups = false;
      }

      // Both wall counters share one condition and add 2 to the count together.
      if (!this.profile.isGuest() && !this.login.isGuest() && this.login.getConfig().isPersonalWallEnabled()) {
         this.showPersonalWall = true;
         this.showPersonalWallItems = true;
         this.visibleCount += 2;
      } else {
         this.showPersonalWall = false;
         this.showPersonalWallItems = false;
      }

      // Menu types 2 and 3 show no counters at all
      if (this.login.getConfig().getMenuType() == 3 || this.login.getConfig().getMenuType() == 2) {
         this.showSkills = false;
         this.showGroups = false;
         this.showPersonalWall = false;
         this.showPersonalWallItems = false;
         this.visibleCount = 0;
      }

      // With nothing visible, the whole menu layout is hidden.
      if (this.visibleCount == 0) {
         this.binding.menuLayout.setVisibility(View.GONE);
      } else {
         this.binding.menuLayout.setVisibility(View.VISIBLE);
      }
   }

   private void addItemView(LinearLayout itemView) {
      // The width uses integer division: an itemWidth of 1000 with 3 cells gives 333 each. This
      // runs only for shown items, so visibleCount is at least 1 here.
      itemView.setLayoutParams(new ViewGroup.LayoutParams(this.itemWidth / this.visibleCount, ViewGroup.LayoutParams.WRAP_CONTENT));
      this.binding.itemsLayout.addView(itemView);
   }

   private LinearLayout findItemView(int id) {
      return (LinearLayout)this.binding.itemsLayout.findViewById(id);
   }

   private CounterItem createItem(int id, int number, String description) {
      // The arguments are arranged so the cell's id is the given id, its number text is the count,
      // and its label is the description.
      return new CounterItem(id, String.valueOf(number), description);
   }

   private void initView() {
      LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(StringDecoder.decode(-9120089527825347216L));
      // With no inflater, binding stays null and no menu is built.
      if (inflater != null) {
         this.binding = ProfileMenuBinding.inflate(inflater, this, true);
         this.itemWidth = ScreenUtils.getScreenWidth(this.context) - AppUtils.dpToPx(24);
         this.rebuildMenu();
      }
   }

   private boolean isOwnProfile() {
      // Compared with equals, so login.getId() must be non-null.
      return this.login.getId().equals(this.profile.getId());
   }

   private void onSkillsClicked(View v) {
      this.listener.clearBindings();
   }

   private void onGroupsClicked(View v) {
      this.listener.onRefresh();
   }

   private void onPersonalWallClicked(View v) {
      // The personal-wall and events clicks do nothing while their count is 0.
      if (this.profile.getNumFollowsMe() > 0) {
         this.listener.release();
      }
   }

   private void onEventsClicked(View v) {
      if (this.profile.getNumFollow() > 0) {
         this.listener.onRetry();
      }
   }

   private void addOrUpdateItem(
      CounterItemView itemView, boolean shouldShow, int id, int number, String description, View.OnClickListener onClickListener
   ) {
      if (shouldShow) {
         if (itemView == null) {
            // The first build creates a new cell; later rebuilds reuse the old cell with a fresh
            // number and label.
            itemView = new CounterItemView(this.context, this.createItem(id, number, description), onClickListener);
            this.addItemView(itemView);
         } else {
            itemView.setNumberBox(number);
            itemView.setTextBox(description);
            this.addItemView(itemView);
         }
      } else if (itemView != null) {
         // A cell that should not show is not re-added to the row.
         itemView.setVisibility(View.GONE);
      }
   }

   private void rebuildMenu() {
      this.computeVisibility();
      // Existing cells are looked up before removeAllViews, so they can be reused below.
      CounterItemView itemSkills = (CounterItemView)this.findItemView(100);
      CounterItemView itemGroups = (CounterItemView)this.findItemView(101);
      CounterItemView itemPersonalWall = (CounterItemView)this.findItemView(102);
      CounterItemView itemEvents = (CounterItemView)this.findItemView(103);
      this.binding.itemsLayout.removeAllViews();
      this.addOrUpdateItem(
         itemSkills, this.showSkills, 100, this.profile.getSkills().size(), LanguageManager.translate(StringDecoder.decode(-9120089596544823952L)), this::onSkillsClicked
      );
      this.addOrUpdateItem(
         itemGroups, this.showGroups, 101, this.profile.getCompetences().size(), LanguageManager.translate(StringDecoder.decode(-9120089626609595024L)), this::onGroupsClicked
      );
      this.addOrUpdateItem(
         itemPersonalWall,
         this.showPersonalWall,
         102,
         this.profile.getNumFollowsMe(),
         LanguageManager.translate(StringDecoder.decode(-9120089678149202576L)),
         this::onPersonalWallClicked
      );
      this.addOrUpdateItem(
         itemEvents,
         this.showPersonalWallItems,
         103,
         this.profile.getNumFollow(),
         LanguageManager.translate(StringDecoder.decode(-9120089721098875536L)),
         this::onEventsClicked
      );
      // Runs after every cell is added, so only the last cell in the row loses its separator.
      this.hideLastSeparator();
      // Resets the count so the next computeVisibility starts from zero.
      this.resetCount();
   }

   private void hideLastSeparator() {
      if (this.visibleCount > 0) {
         ViewGroup group = this.binding.itemsLayout;
         LinearLayout lastItem = (LinearLayout)group.getChildAt(group.getChildCount() - 1);
         FrameLayout separator = lastItem.findViewById(R.id.profile_menu_separator);
         separator.setVisibility(View.GONE);
      }
   }

   private void resetCount() {
      this.visibleCount = 0;
   }

   public void updateData(ResponseProfile profile, ResponseLogin login) {
      // Both must be non-null, since computeVisibility reads their config and guest flags right
      // away.
      this.profile = profile;
      this.login = login;
      this.rebuildMenu();
   }
}
