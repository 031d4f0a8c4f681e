/*
 * Drives the share screen. It reads the incoming intent to choose a filter mode and let the view
 * unpack the shared content, then loads destinations for that mode. Picks are handled across two
 * list levels: a regular area picked on the area level swaps the list to that area's categories,
 * while any other pick opens the wall and finishes or hands the destination back to the view,
 * depending on an intent flag. canGoBack restores the area list. Without a cached login only the
 * view's cancel dialog is shown.
 */
package com.valtevel.woworker.ui.share;

import adapters.DestinationAdapter;
import app.base.BaseActivity;
import app.util.LanguageManager;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.beans.Destination;

import java.util.ArrayList;

public class SharePresenter implements ShareRules {

  private final ShareView view;
  private final DestinationProviderContract provider;
  /**
   * State 1 is the area level and state 2 is the category level of one area. canGoBack and the
   * click handler switch between them.
   */
  private int state = 1;
  private DestinationAdapter adapter;
  /**
   * Area-level list kept so canGoBack can restore it after the category level replaced the adapter
   * items.
   */
  ArrayList destinations = new ArrayList();
  /**
   * Passed to the provider as its state argument; handleIntent sets it to 0 or 2 and it stays 0
   * otherwise.
   */
  private int mode = 0;
  boolean finishOnPick;
  /**
   * When true, the personal wall entry is left out and every pick opens notification settings for
   * the picked area instead.
   */
  boolean fromExternal = false;

  public SharePresenter(ShareView shareView, Intent intent) {
    this.view = shareView;
    this.provider = new DestinationProvider(shareView.getActivity());

    if (provider.getUserData() != null) {

      // Must run before getDestinations because it sets mode and fromExternal, which decide what
      // is loaded.
      this.handleIntent(intent);

      if (fromExternal) {
        destinations = provider.getDestinations(mode, false);
      } else {
        destinations = provider.getDestinations(mode, true);
      }

      if (destinations.size() > 0) {
        this.createAdapter(destinations);
      } else {
        // No adapter is created in this case, so adapter stays null until createAdapter runs.
        shareView.showList(true);
      }
    } else {
      shareView.showCancelDialog();
    }
  }

  /**
   * The first call builds the adapter with its click listener and attaches it to the view; later
   * calls only replace its items with the current state, which canGoBack relies on.
   */
  private void createAdapter(ArrayList destinations) {
    if (this.adapter == null) {
      this.adapter = new DestinationAdapter(view.getContext(), destinations,
              provider.getUserData(), new View.OnClickListener() {

        public void onClick(View v) {
          Destination dest = (Destination) v.getTag();

          if (fromExternal) {
            view.openSettingsNotifications(dest.getCompanyArea().getId());
          } else {

            // On the first level, picking a regular area opens its categories.
            if ((state == 1
                ) && !dest.getCompanyArea().isIndividual()
                && !dest.getCompanyArea().getId().equals(String.valueOf(-2))) {
              // State and title change even when the area has no categories, so a back press still
              // returns to the area list.
              state = 2;

              view.setTitle(dest.getCompanyArea().getName());

              if (provider.getCategoryDestinations(mode, dest).size() > 0) {
                adapter.setItems(provider.getCategoryDestinations(mode, dest), state);
              } else {
                view.showList(true);
              }
            } else {

              // Reached for individual areas, the wall entry (id -2) and any pick made on the
              // category level.
              if (finishOnPick) {
                view.openWallAndFinish(dest);
              } else {
                view.returnDestination(dest);
              }
            }
          }
        }
      }, state);
      view.setAdapter(adapter);
    } else {
      adapter.setItems(destinations, state);
    }
  }

  /**
   * Each recognised type sets mode and hands the intent to a matching view handler. One
   * single-item type and the extra-based chat branch use mode 2, so only interactive areas with
   * chat are listed. Unmatched actions or a null type leave mode at 0. One type of the second
   * action shows a one-button dialog that finishes the activity instead of setting a mode.
   */
  private void handleIntent(Intent intent) {

    String action = intent.getAction();

    finishOnPick = intent.getBooleanExtra(
            strings.StringDecoder.decode(-9120013429594796688L), false);
    String type = intent.getStringExtra(strings.StringDecoder.decode(-9120013528379044496L));
    fromExternal = intent.getBooleanExtra(
            strings.StringDecoder.decode(-9120013575623684752L), false);

    if (strings.StringDecoder.decode(-9120013700177736336L).equals(action) && type != null) {

      if (strings.StringDecoder.decode(-9120013816141853328L).equals(type)) {

        this.mode = 0;
        view.handleTextExtras(intent);

      } else if (type.startsWith(strings.StringDecoder.decode(-9120013863386493584L))) {

        this.mode = 0;
        view.handleUriShare(intent);

      } else if (type.startsWith(strings.StringDecoder.decode(-9120013893451264656L))) {

        this.mode = 0;
        view.handleVideoShare(intent);

      } else if (type.startsWith(strings.StringDecoder.decode(-9120013923516035728L))) {

        this.mode = 2;
        view.handleTextShare(intent);

      } else if (type.startsWith(strings.StringDecoder.decode(-9120013979350610576L))) {
        this.mode = 0;
        view.handleEmailShare(intent);
      }
    } else if (strings.StringDecoder.decode(-9120014039480152720L).equals(action)
        && type != null) {

      if (type.startsWith(strings.StringDecoder.decode(-9120014194098975376L))) {
        this.mode = 0;
        view.handleFileShare(intent);
      } else if (type.startsWith(strings.StringDecoder.decode(-9120014224163746448L))) {
        DialogUtils.showOneButtonDialog((BaseActivity) this.view.getActivity(),
                LanguageManager.translate(strings.StringDecoder.decode(-9120014237048648336L)),
                LanguageManager.translate(strings.StringDecoder.decode(-9120014271408386704L)),
                LanguageManager.translate(strings.StringDecoder.decode(-9120014391667470992L)),
                new DialogInterface.OnClickListener() {
                  @Override public void onClick(DialogInterface dialogInterface, int i) {
                    view.getActivity().finish();
                  }
                });
      }
    } else if (intent.hasExtra(
            strings.StringDecoder.decode(-9120014421732242064L))) {
      this.mode = 2;
      view.handleChatShare(intent);
    }
  }

  @Override public boolean canEdit() {
    return fromExternal;
  }

  /**
   * Returns true only on the area level, letting the caller go on with back. On the category level
   * it resets state to 1, refills the adapter with the stored area list and restores the title,
   * returning false so the back press is consumed.
   */
  @Override
  public boolean canGoBack() {
    if (state == 1) {
      return true;
    } else {
      state = 1;
      this.createAdapter(destinations);
      this.view.setTitle(LanguageManager.translate(
              strings.StringDecoder.decode(-9120014456091980432L)));
      return false;
    }
  }
}
