/*
 * Receives content shared into the app, wraps it in an ItemListener kept in shareData, and lets
 * the user pick a destination from a list whose adapter is supplied through setAdapter.
 * SharePresenter gets this activity as its ShareView, along with the launching intent. Each handle
 * method reads one kind of shared content and, when it finds some, replaces shareData with a new
 * item. Once a destination is picked, the item either goes to the wall screen or is returned to
 * the caller as result 1001. A stored boolean flag is then cleared and the activity finishes.
 * shareRules decides the toolbar title, what back does, and whether the editable extra goes to
 * notification settings.
 */
package com.valtevel.woworker.ui.share;

import app.base.BaseActivity;
import app.databinding.ActivityShareBinding;
import app.prefs.SecurePrefs;
import strings.StringDecoder;
import app.util.LanguageManager;

import adapters.DestinationAdapter;
import app.comment.ItemListener;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Destination;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.settings_notifications.SettingsNotificationsActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class ShareActivity extends BaseActivity implements ShareView {
    /**
     * Set in onCreate. Anything that touches the views needs onCreate to have run first.
     */
    private ActivityShareBinding binding;


    /**
     * Created in onCreate. setupActionBar, onBackPressed and openSettingsNotifications read it, so
     * they depend on that order.
     */
    private ShareRules shareRules;

    /**
     * Null until a handler finds content. Each handler builds a new item, so the last one that
     * finds content wins. The two destination methods show an alert while it is still null.
     */
    private ItemListener shareData;

    /**
     * Used by the anonymous listeners in handleFileShare to read shareData at click time, not at
     * the moment the dialog was built.
     */
    static ItemListener getShareData(ShareActivity shareActivity) {
        return shareActivity.shareData;
    }

    @Override
    public void handleTextShare(Intent intent) {
        // The intent must carry an extras bundle, since get is called on it directly. The value is
        // read untyped and cast to Uri.
        Uri uri = (Uri) intent.getExtras().get(StringDecoder.decode(-9120011818982060688L));
        if (uri != null) {
            this.shareData = new ItemListener();
            // A text share keeps the URI as a string and marks it editable, while the URI and file
            // shares mark theirs external.
            this.shareData.setUri(uri.toString());
            this.shareData.setEditable(true);
        }
    }

    @Override
    public void handleChatShare(Intent intent) {
        MsgChat msgChat = (MsgChat) intent.getSerializableExtra(StringDecoder.decode(-9120010599211348624L));
        if (msgChat != null) {
            this.shareData = new ItemListener();
            this.shareData.setChatMessage(msgChat);
        }
    }

    public void setupActionBar() {
        setToolbar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // canEdit picks between two toolbar titles.
            if (shareRules.canEdit()) {
                actionBar.setTitle(LanguageManager.translate(StringDecoder.decode(-9120010401642853008L)));
            } else{
                actionBar.setTitle(LanguageManager.translate(StringDecoder.decode(-9120010517606970000L)));
            }

            // SRC_ATOP keeps the arrow's shape but paints it in the app's primary colour.
            Drawable upArrow = getResources().getDrawable(R.drawable.ic_nana_back_green);
            upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public void openWallAndFinish(Destination destination) {
        if (shareData != null) {
            shareData.setDestination(destination);

            Intent intent = new Intent(this, WallActivity.class);
            // With FORWARD_RESULT, a result expected from this activity is delivered by the wall
            // activity instead, because this one finishes right after starting it.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            intent.putExtra(StringDecoder.decode(-9120012209824084624L), this.shareData);
            startActivity(intent);
            // Clears the stored flag before finishing, as returnDestination does too.
            SecurePrefs.putBoolean(this, StringDecoder.decode(-9120012269953626768L), false);
            finish();

        } else {
            // With no content to share, only an alert appears and the activity stays open.
            DialogUtils.showMessageAlert(this, LanguageManager.translate(StringDecoder.decode(-9120012338673103504L)), LanguageManager.translate(StringDecoder.decode(-9120012364442907280L)));
        }
    }

    @Override
    public void setStatusBarColor(int bgStatusBarColor) {
        super.setStatusBarColor(bgStatusBarColor);
    }

    @Override
    public void showCancelDialog() {
        // The dialog's only button closes the share screen.
        DialogUtils.showOneButtonDialog(this, LanguageManager.translate(StringDecoder.decode(-9120012420277482128L)),
                LanguageManager.translate(StringDecoder.decode(-9120012454637220496L)),
                LanguageManager.translate(StringDecoder.decode(-9120012544831533712L)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
    }

    @Override
    public void openSettingsNotifications(String typeKey) {
        Intent settingsIntent = new Intent(this, SettingsNotificationsActivity.class);
        // Added only when canEdit is true; otherwise the extra is missing and a reader gets its
        // own default.
        if (shareRules.canEdit()) {
            settingsIntent.putExtra(StringDecoder.decode(-9120012574896304784L), true);
        }
        settingsIntent.putExtra(StringDecoder.decode(-9120012699450356368L), typeKey);
        startActivity(settingsIntent);
        // Finishes after starting settings, so going back from settings does not return here.
        finish();
    }

    @Override
    public void handleTextExtras(Intent receivedIntent) {
        // Joins subject and body. For example, subject "Hi" and body "there" give "Hi", then the
        // separator, then "there". If only one is present it is used alone, with no separator. The
        // text starts from a decoded default, which a present subject replaces.
        String subject = receivedIntent.getStringExtra(StringDecoder.decode(-9120010792484876944L));
        String exText = receivedIntent.getStringExtra(StringDecoder.decode(-9120010917038928528L));
        String text = StringDecoder.decode(-9120011028708078224L);
        if (!TextUtils.isEmpty(subject)) {
            text = subject;
        }
        if (!TextUtils.isEmpty(exText)) {
            if (!TextUtils.isEmpty(text)) {
                text = text + StringDecoder.decode(-9120011033003045520L);
            }
            text = text + exText;
        }
        // An empty result leaves shareData as it was.
        if (!TextUtils.isEmpty(text)) {
            this.shareData = new ItemListener();
            this.shareData.setText(text);
        }
    }

    @Override
    public void handleUriShare(Intent intent) {
        // A single-URI share marks the item external.
        Uri uri = (Uri) intent.getParcelableExtra(StringDecoder.decode(-9120011041592980112L));
        if (uri != null) {
            this.shareData = new ItemListener();
            this.shareData.setUri(uri.toString());
            this.shareData.setExternal(true);
        }
    }

    @Override
    public void handleFileShare(Intent receivedIntent) {
        ArrayList<Uri> uris = receivedIntent.getParcelableArrayListExtra(StringDecoder.decode(-9120011282111148688L));
        if (uris != null) {
            // Names are compared with their extension removed. On any match a dialog is shown
            // whose button finishes the activity, and the method returns before shareData is set.
            ArrayList<String> restrictedFiles = new ArrayList<String>(Arrays.asList(StringDecoder.decode(-9120011402370232976L), StringDecoder.decode(-9120011419550102160L), StringDecoder.decode(-9120011436729971344L), StringDecoder.decode(-9120011453909840528L)));
            for (Uri uri : uris) {
                String name = AppUtils.getFileNameWithoutExtension(uri.getPath());
                if (restrictedFiles.contains(name)) {
                    DialogUtils.showOneButtonDialog(this, LanguageManager.translate(StringDecoder.decode(-9120011475384677008L)), LanguageManager.translate(StringDecoder.decode(-9120011509744415376L)), LanguageManager.translate(StringDecoder.decode(-9120011630003499664L)), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().finish();
                        }
                    });
                    return;
                }
            }

            // The dialog does not block, so the lines after this block run at once and store the
            // full list. Choosing OK later empties that item and stores the list cut to its first
            // six. For example, nine URIs lose indices 6 to 8 when subList(6, 9) is cleared.
            // Cancel closes the activity.
            if (uris.size() > 6) { // MAX FILE SELECTION LIMIT
                DialogUtils.showTwoListenersDialog(
                        this,
                        LanguageManager.translate(StringDecoder.decode(-9120011660068270736L)),
                        AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9120011694428009104L)), String.valueOf(6)),
                        LanguageManager.translate(StringDecoder.decode(-9120011758852518544L)),
                        LanguageManager.translate(StringDecoder.decode(-9120011788917289616L)),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) { // OK should remove last elements until the max is reached
                                getShareData(ShareActivity.this).clearItems();
                                // TRUNCATE LIST
                                uris.subList(6, uris.size()).clear();
                                getShareData(ShareActivity.this).setUris(uris);
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) { // CANCEL should finish activity
                                ShareActivity.this.finish();
                            }
                        }
                );
            }

            this.shareData = new ItemListener();
            this.shareData.setUris(uris);
            this.shareData.setExternal(true);
        }
    }

    @Override
    public void setTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void showLoading(String message) {
        // The message is set before the progress is shown, so it appears together with it.
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public void setAdapter(DestinationAdapter adapter) {
        binding.destinationsList.setAdapter(adapter);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public void handleEmailShare(Intent intent) {
        // An email share keeps both the text and the link extras.
        String text = intent.getStringExtra(StringDecoder.decode(-9120010633571086992L));
        String link = intent.getStringExtra(StringDecoder.decode(-9120010745240236688L));
        if(!TextUtils.isEmpty(link) && !TextUtils.isEmpty(link)){
            this.shareData = new ItemListener();
            this.shareData.setText(text);
            this.shareData.setLink(link);
        }
    }

    @Override
    public void showList(boolean isVisible) {
        // Passing true hides the list and shows the placeholder; false does the reverse.
        if (isVisible) {
            binding.destinationsList.setVisibility(View.GONE);
            binding.placeholderView.setVisibility(View.VISIBLE);
        } else {
            binding.destinationsList.setVisibility(View.VISIBLE);
            binding.placeholderView.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getContext() {
        // Returns the application context, not this activity; getActivity gives the activity
        // itself.
        return getApplicationContext();
    }

    @Override
    public void handleVideoShare(Intent intent) {
        Uri uri = (Uri) intent.getParcelableExtra(StringDecoder.decode(-9120011161852064400L));
        if (uri != null) {
            this.shareData = new ItemListener();
            this.shareData.setUri(uri.toString());
            // A video share keeps one URI and marks it direct instead of external.
            this.shareData.setDirect(true);
        }
    }


    @Override
    public void onBackPressed() {

        // When shareRules forbids going back, back shows the destination list instead of leaving.
        if (shareRules.canGoBack()) {
            super.onBackPressed();
            setResult(RESULT_CANCELED);
        } else {
            showList(false);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Built after the content view so binding exists, and before setupActionBar, which asks it
        // canEdit.
        shareRules = new SharePresenter(this, getIntent());

        setupActionBar();
        // A vertical list with divider lines between destination rows.
        binding.destinationsList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        binding.destinationsList.addItemDecoration(new DividerItemDecoration(binding.destinationsList.getContext(), DividerItemDecoration.VERTICAL));

    }

    // ON BACK ICON CLICK
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow goes through onBackPressed, so the same shareRules check
        // applies.
        if (item.getItemId() == android.R.id.home) {
            ShareActivity.this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void returnDestination(Destination destination) {
        if (shareData != null) {
            shareData.setDestination(destination);
            Intent intent;
            // A null category gives 2. A company area whose id equals the text "-2" gives 0.
            // Anything else gives 1, which needs getCompanyArea to be non-null. Type 0 returns the
            // item to ProfileActivity, while 1 and 2 both go to LoginActivity, each with result
            // code 1001.
            int type = 2;
            if (destination.getCategory() == null) {
                type = 2;
            } else if (destination.getCompanyArea().getId().equals(String.valueOf(-2))) {
                type = 0;
            } else {
                type = 1;
            }
            switch (type) {
                case 0:
                    intent = new Intent(this, ProfileActivity.class);
                    intent.putExtra(StringDecoder.decode(-9120011939241144976L), shareData);
                    setResult(1001, intent);
                    break;
                case 1:
                case 2:
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtra(StringDecoder.decode(-9120011999370687120L), shareData);
                    setResult(1001, intent);
                    break;
            }
            // Clears the same stored flag as openWallAndFinish before finishing.
            SecurePrefs.putBoolean(this, StringDecoder.decode(-9120012059500229264L), false);
            finish();
        } else {
            DialogUtils.showMessageAlert(this, LanguageManager.translate(StringDecoder.decode(-9120012128219706000L)), LanguageManager.translate(StringDecoder.decode(-9120012153989509776L)));
        }

    }

    @Override
    public Activity getActivity() {
        return this;
    }


}
