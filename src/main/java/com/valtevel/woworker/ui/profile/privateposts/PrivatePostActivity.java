/*
 * Shows a screen whose toolbar title comes from the translated "PRIVATE_POSTS" key, with a
 * WallFragment filling its container. onCreate inflates the binding, sets up the toolbar and
 * status bar, then places the fragment. onStop checks a server experiment for the logged-in user
 * and, when it returns true, starts a background task that launches a coroutine calling the
 * located BooleanCallback with true.
 */
package com.valtevel.woworker.ui.profile.privateposts;

import app.base.BaseActivity;

import app.databinding.PrivatePostBinding;

import app.util.AsyncHelper;
import app.util.LanguageManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.callback.BooleanCallback;

import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.dto.response.ResponseLogin;

import kotlin.coroutines.Continuation;

import app.di.ServiceLocator;

import background.BackgroundTask;

import app.wall2.WallFragment;

public class PrivatePostActivity extends BaseActivity {

    private PrivatePostBinding binding;

    public static Intent createIntent(Context context) {
        return new Intent(context,PrivatePostActivity.class);
    }

    /**
     * Looks up the BooleanCallback from ServiceLocator on every call and returns whatever its
     * apply gives, passing the coroutine continuation through.
     */
    private static Object requestPrivatePosts(Continuation continuation) {
        BooleanCallback handler =
                ServiceLocator.get(BooleanCallback.class);
        return handler.apply(true, continuation);
    }

    private static void dispatchPrivatePosts() {
        AsyncHelper.launch(continuation -> requestPrivatePosts((Continuation) continuation));
    }


    /**
     * Uses replace so that calling this again leaves a single fragment in the container. The last
     * argument to newInstance is true.
     */
    private void showPostsFragment() {
        WallFragment fragment = WallFragment.newInstance(
                com.valtevel.woworker.utils.AppUtils.createCategoryMinus11(),
                com.valtevel.woworker.utils.AppUtils.createEmptyArea(),
                true
        );

        getSupportFragmentManager()
                .beginTransaction()
                .replace(binding.fragmentContainer.getId(), fragment)
                .commit();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PrivatePostBinding.inflate(this.getLayoutInflater());

        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setActionBarTitleColored(LanguageManager.translate("PRIVATE_POSTS"),0);
        setStatusBarDefault();
        showPostsFragment();
    }
    @Override
    public void onStop() {
        super.onStop();
        ServerExperiments experiments = ServerExperiments.getInstace(this);
        ResponseLogin login = ResponseLogin.getInstance(this);
        // The dispatch happens only for a logged-in user for whom getVisualizations returns true.
        // In every other case stopping the screen does nothing beyond super.onStop.
        if (login != null && experiments.getVisualizations(login.getId())) {
            new BackgroundTask().execute(() -> dispatchPrivatePosts());
        }
    }
}
