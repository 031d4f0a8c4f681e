/*
 * Runs the coworker list screen in a passive-view layout. onCreateView inflates the layout,
 * creates a CoworkersScreenPresenter from the fragment arguments, and wires the search field,
 * compare button and FAB to presenter calls. The presenter answers through
 * CoworkersFragmentContract to show menus, dialogs and progress, open other screens, or report
 * errors. Results from the invite and create-group screens come back through onInviteResult, which
 * either shows the returned users or refreshes the list. The presenter exists only after
 * onCreateView, so each callback here assumes the view was created.
 */
package app.coworker;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.databinding.FragmentCoworkersBinding;

import app.view.Direction;

import app.util.LanguageManager;

import app.tabs.IconEntry;

import androidx.activity.result.ActivityResult;

import strings.StringDecoder;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.DialogUtils;

import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.ui.invite_user.InviteUserActivity;
import com.valtevel.woworker.ui.personal_groups.create_group.add_member.CreateGroupAddMembersActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.action_compare.CompareVacationsActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.List;

public class CoworkersFragment extends BaseFragment implements CoworkersFragmentContract {

  private CoworkersPresenterContract presenter;
  private FragmentCoworkersBinding binding;

  /**
   * Only the keyboard's search action starts a search, with beginSearch set to true. Returning
   * false leaves the editor's default handling in place.
   */
  private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      String input = v.getText().toString();
      presenter.search(input, true);
    }
    return false;
  }

  private void onSearchCleared() {
    // Clearing the field runs an immediate search with a fixed query instead of waiting for
    // text-change events.
    presenter.search(StringDecoder.decode(-9119923205216809616L), true);
  }

  private void onCompareClick(View view) {
    openCompareVacations();
  }

  private void onFabClick(IconEntry entry, View view) {
    // The presenter gets the entry's own position, not its index in any list.
    presenter.onMenuItemSelected(entry.getPosition());
  }

  private void onFabItemSelected(ArrayList list, View view, int position) {
    // The tapped index selects the entry, but the presenter is given entry.getPosition(), so the
    // menu order can differ from the presenter's numbering.
    IconEntry entry = (IconEntry) list.get(position);
    presenter.onMenuItemSelected(entry.getPosition());
  }

  private void onDialogOptionSelected(Coworker item, Object optionTag, androidx.appcompat.app.AlertDialog dialog) {
    // Only String tags reach the presenter. Other option types are ignored.
    if (optionTag instanceof String) {
      presenter.onOptionSelected(optionTag, item);
    }
  }

  public static CoworkersFragment newInstance(CompanyArea group) {
    CoworkersFragment fragment = new CoworkersFragment();

    Bundle args = new Bundle();

    // The CompanyArea goes into the arguments, which onCreateView passes to the presenter.
    args.putSerializable(StringDecoder.decode(-9119922749950276240L), group);

    fragment.setArguments(args);
    return fragment;
  }

  private void onInviteResult(ActivityResult result) {
    ArrayList preregisteredUsers = null;

    // When the result carries the users list, it is shown directly. Otherwise a plain RESULT_OK
    // triggers a full refresh. A cancel with no data changes nothing.
    if (result.getData() != null && result.getData().hasExtra(StringDecoder.decode(-9119923063482888848L))) {
      Intent intent = result.getData();

      preregisteredUsers = (ArrayList) intent.getSerializableExtra(StringDecoder.decode(-9119923097842627216L));

      presenter.showCoworkers(preregisteredUsers);

    } else if (result.getResultCode() == Activity.RESULT_OK) {
      presenter.refreshList();
    }
  }

  @Override
  public void openInviteUser() {
    Intent intent = new Intent(getContext(), InviteUserActivity.class);
    intent.putExtra(StringDecoder.decode(-9119923170857071248L), presenter.getCompanyArea().getId());
    // Both invite and create-group results are handled by the same onInviteResult.
    launcher.launchForResult(intent, result -> onInviteResult(result));
  }

  @Override
  public View getAnchorView() {
    return binding.anchorView;
  }

  protected void openCompareVacations() {
    Intent intent = new Intent(getActivity(), CompareVacationsActivity.class);
    intent.putExtra(StringDecoder.decode(-9119922827259687568L), AppUtils.primaryColor);

    intent.putExtra(StringDecoder.decode(-9119922853029491344L), presenter.getCompanyArea().getId());
    intent.putExtra(StringDecoder.decode(-9119922887389229712L), presenter.getCompanyArea().getName());
    // Passes the current search text so the compare screen opens with the same filter.
    intent.putExtra(StringDecoder.decode(-9119922930338902672L), binding.searchField.getText().toString());
    startActivity(intent);
    // Must run after startActivity so the slide-up transition applies to the screen just opened.
    getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
  }

  @Override
  public void hideFabMenuButton() {
    binding.fabButton.hide();
  }

  @Override
  public void openCreateGroup() {
    Intent intent = new Intent(getContext(), CreateGroupAddMembersActivity.class);

    Bundle bundle = new Bundle();
    bundle.putString(StringDecoder.decode(-9119922981878510224L), presenter.getCompanyArea().getId());
    bundle.putBoolean(StringDecoder.decode(-9119923016238248592L), presenter.getCompanyArea().isPrivate());

    intent.putExtras(bundle);

    launcher.launchForResult(intent, result -> onInviteResult(result));
  }

  @Override
  public void onSearchTextChanged(String message) {
    // The message is set before the dialog is shown, so it appears with the right text.
    setDialogMessage(message);
    showProgressDialog();
  }

  @Override
  public void showCoworkerOptions(Coworker item, List list) {
    // The coworker's full name is the dialog title. The chosen option's tag is routed back to the
    // presenter with the coworker.
    DialogUtils.showStringListDialog((BaseActivity) getActivity(), item.getCompleteName(), list, (optionTag, dialog) -> onDialogOptionSelected(item, optionTag, dialog));
  }

  @Override
  public RecyclerView getRecyclerView() {
    return binding.recyclerView;
  }

  @Override
  public void errorService(HappyException happyException) {
    if (getActivity() != null) {
      ((BaseActivity) getActivity()).handleError(happyException);
    }
  }

  @Override
  public void finishLoading() {
    dismissProgressDialog();
  }

  @Override
  public void bindFabAction(IconEntry entry) {
    binding.fabButton.show();
    binding.fabButton.setOnClickListener(view -> onFabClick(entry, view));
  }

  @Override
  public void openProfile(Coworker coworker) {
    // Does nothing when the presenter reports that profiles are disabled.
    if (presenter.isProfileEnabled()) {
      Intent intent = new Intent(getActivity(), ProfileActivity.class);
      intent.putExtra(StringDecoder.decode(-9119923132202365584L), coworker);
      startActivity(intent);
    }
  }

  @Override
  public void launchIntent(Intent intent) {
    launcher.launch(intent);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    binding = FragmentCoworkersBinding.inflate(inflater, parent, false);

    AppUtils.tintEditText(binding.searchField);

    binding.actionButton.setText(LanguageManager.translate(StringDecoder.decode(-9119922771425112720L)));
    binding.actionButton.setColorButton(AppUtils.primaryColor);

    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

    // Created here, so every presenter call in this fragment depends on onCreateView having run.
    presenter = new CoworkersScreenPresenter(this, getArguments());

    binding.searchField.setOnEditorActionListener((textView, id, event) -> onSearchEditorAction(textView, id, event));
    binding.searchField.setListener(this::onSearchCleared);

    binding.searchField.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int i, int i1, int i2) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      // Empty text runs a non-starting search with a fixed query. One or two characters do
      // nothing, and three or more search on each change. For example, typing "ab" triggers
      // nothing, and typing "c" next searches "abc".
      @Override
      public void afterTextChanged(Editable s) {
        if (s.toString().length() == 0) {
          presenter.search(StringDecoder.decode(-9119920812920025744L), false);
        } else if (s.toString().length() >= 3) {
          presenter.search(s.toString(), false);
        }
      }
    });

    binding.compareButton.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

    binding.compareButton.setOnClickListener(view -> onCompareClick(view));

    binding.fabButton.setBackgroundTintList(ColorStateList.valueOf(AppUtils.primaryColor));

    return binding.getRoot();
  }

  @Override
  public void showFabMenu(ArrayList list) {
    binding.fabButton.show();

    FABRevealMenu menu = binding.fabMenu;
    menu.setMenuItems(list);
    menu.bindAnchorView(binding.fabButton);
    menu.setOnFABMenuSelectedListener((view, position) -> onFabItemSelected(list, view, position));
    menu.setMenuDirection(Direction.UP);
    menu.setTitleVisible(true);
    menu.setShowOverlay(true);
    menu.setOverlayBackground(R.color.fab_background_overlay);
    menu.setMenuBackground(R.color.white);
  }

  @Override
  public void setSearchVisible(boolean visible) {
    if (visible) {
      binding.compareButton.setVisibility(View.VISIBLE);
    } else {
      binding.compareButton.setVisibility(View.GONE);
    }
  }
}
