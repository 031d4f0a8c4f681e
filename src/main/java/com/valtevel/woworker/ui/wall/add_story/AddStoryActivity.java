package com.valtevel.woworker.ui.wall.add_story;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MenuItem;
import android.widget.Toast;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.Status;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.databinding.ActivityAddStoryBinding;
import app.dialogs.DialogUtils;
import app.dialogs.PickerHelper;
import app.post.PostContract;
import app.post.PostPresenter;
import app.post.PostView;
import app.util.AppUtils;
import app.util.ClickableTextHelper;
import strings.StringDecoder;

/**
 * Writes a post in a category of an area (or edits one): the text with its mentions, published
 * through PostPresenter. The post published goes back to the wall in the result (code 129).
 */
public class AddStoryActivity extends BaseActivity implements PostView {

    private ActivityAddStoryBinding binding;
    private PostContract presenter;
    private ClickableTextHelper mentions;
    private PickerHelper pickerHelper;
    private Story story;
    private Poll poll;
    private Status status;
    private ArrayList documents = new ArrayList();
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddStoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The wall opens this screen with the category's name, the category and the area; a post
        // being edited comes from its detail screen.
        Intent intent = getIntent();
        setActionBarTitle(intent.getStringExtra(StringDecoder.decode(-9119830257829556880L)));
        Category category = (Category) intent.getSerializableExtra(StringDecoder.decode(-9119830283599360656L));
        CompanyArea area = (CompanyArea) intent.getSerializableExtra(StringDecoder.decode(-9119830322254066320L));
        // The area kept here is the one getGroupId reads, so a null area makes publish send no
        // group id.
        pickerHelper = new PickerHelper(area, category);
        // A non-null post means editing. isEditing, isPublic and the post id given to publishStory
        // all depend on it.
        story = (Story) intent.getSerializableExtra(StringDecoder.decode(-9119894351626515088L));

        // The same helper takes the mentions of a restored draft and is handed to the presenter
        // through getLoader.
        mentions = AppUtils.attachLinks(this, binding.messageInput, null);
        if (area != null) {
            showGroupName(area.getName());
        }
        if (story != null) {
            binding.messageInput.setText(story.getText());
        }
        binding.sendButton.setOnClickListener(view -> publish());

        // The presenter is made last, once binding, pickerHelper and story are set, so any call it
        // makes back through the getters finds them ready.
        presenter = new PostPresenter(this);
        presenter.setView(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void publish() {
        hideKeyboard();
        // For a new post the post id goes as null. Visibility goes as 1 or 0, and the documents
        // list is passed in two places.
        presenter.publishStory(getGroupId(), binding.messageInput.getText().toString(), null, 0, null,
                story != null ? story.getId() : null, documents, null, null, null,
                isPublic() ? 1 : 0, documents, poll, null);
    }

    // region PostView

    @Override
    public void startLoading(String message, boolean hasCloseButton) {
        loading = true;
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public void finishLoading() {
        loading = false;
        dismissProgress();
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void hideProgress() {
        finishLoading();
    }

    @Override
    public void setLoadingVisible(boolean b) {
        if (b) {
            showProgress();
        } else {
            dismissProgress();
        }
    }

    @Override
    public void showStory(Story story) {
        finishLoading();
        Intent data = new Intent();
        data.putExtra(StringDecoder.decode(-9119830343728902800L), story);
        // The wall reads the published post from this extra when the result code is 129.
        setResult(129, data);
        finish();
    }

    /**
     * The server took the post but sent none back: the form stays as it is.
     */
    @Override
    public void showStoryError() {
        finishLoading();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUserDialog(String title, String msg) {
        DialogUtils.showMessageAlert(this, title, msg);
    }

    @Override
    public void showGroupName(String groupName) {
        binding.groupName.setText(groupName);
    }

    @Override
    public void clearForm() {
        binding.messageInput.setText(null);
        // A new list rather than clear(), so a list handed out by getDocuments or taken in by
        // showDocuments is not emptied under its holder.
        documents = new ArrayList();
        poll = null;
        status = null;
    }

    @Override
    public void resetForm() {
        clearForm();
        clearErrors();
    }

    @Override
    public void showEmptyState() {
        clearForm();
    }

    @Override
    public void clearErrors() {
        binding.messageInput.setError(null);
    }

    @Override
    public void showDraft(Draft draft) {
        binding.messageInput.setText(draft.getComment());
        if (draft.getMentions() != null) {
            mentions.setMentions(draft.getMentions());
        }
    }

    @Override
    public void refreshList() {
        binding.getRoot().requestLayout();
    }

    @Override
    public boolean isEditing() {
        return story != null;
    }

    @Override
    public Story getStory() {
        return story;
    }

    @Override
    public String getGroupId() {
        // With no area picked there is no group id, and null is sent.
        return pickerHelper.getArea() != null ? pickerHelper.getArea().getId() : null;
    }

    /**
     * A post edited keeps its visibility; a new one is not public.
     */
    @Override
    public boolean isPublic() {
        return story != null && story.isPublic();
    }

    @Override
    public void setSendEnabled(boolean enabled) {
        binding.sendButton.setEnabled(enabled);
    }

    /**
     * The longest text the input takes, or 0 when it sets no limit.
     */
    @Override
    public int getMaxLength() {
        // The first LengthFilter decides. For example, a filter with a maximum of 500 gives 500.
        for (InputFilter filter : binding.messageInput.getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return 0;
    }

    @Override
    public void setStatus(Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public void showPoll(Poll poll) {
        this.poll = poll;
    }

    @Override
    public Poll getPoll() {
        return poll;
    }

    @Override
    public boolean isPollEnabled() {
        return poll != null;
    }

    @Override
    public void showDocuments(ArrayList mDocuments) {
        // The list passed in is kept as it is. It must not be null, since hasAttachments calls
        // isEmpty on it.
        documents = mDocuments;
    }

    @Override
    public ArrayList getDocuments() {
        return documents;
    }

    @Override
    public boolean hasAttachments() {
        return !documents.isEmpty();
    }

    @Override
    public PickerHelper getPickerHelper() {
        return pickerHelper;
    }

    @Override
    public void setPickerHelper(PickerHelper helper) {
        pickerHelper = helper;
    }

    @Override
    public ClickableTextHelper getLoader() {
        return mentions;
    }

    @Override
    public void launchIntent(Intent resultsIntent) {
        startActivity(resultsIntent);
    }

    @Override
    public void hideKeyboardView() {
        hideKeyboard();
    }

    // endregion
}
