/*
 * Base fragment that owns a loading dialog, forwards errors to a BaseActivity host, tracks whether
 * it is resumed, and can replace its root view's plain background with a decoration image.
 * onCreate builds the dialog and reads the decoration from the stored login, so showLoading,
 * setDialogMessage and showProgressDialog rely on onCreate having run with an activity attached.
 * When retry is enabled in FeatureSettings, the dialog carries a retry action that opens a request
 * dialog. A success in that flow registers defaults, resets the dialog and asks the host to
 * refresh its banner. Subclasses also get launchForResult, the empty-view helpers and
 * setApplyBackground.
 */
package app.base;

import com.valtevel.woworker.R;
import app.di.ServiceLocator;
import app.dialogs.DialogUtils;
import app.dialog.LoadingDialog;
import app.errors.ErrorMapper;
import app.loading.LoadingHelper;
import app.network.ErrorType;
import app.network.RecordsSendCallback;
import app.settings.FeatureSettings;
import app.media.ImageLoader;
import app.util.LanguageManager;
import app.util.ServiceModule;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.valtevel.woworker.beans.Decoration;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

public class BaseFragment extends Fragment {
   /**
    * Class simple name, passed as the first argument to each ServiceModule.initSession call in the
    * dialog methods.
    */
   private final String tag = BaseFragment.class.getSimpleName();
   private Decoration decoration;
   public LoadingHelper loadingHelper;
   /**
    * True between onResume and onPause; onDestroy also clears it.
    */
   protected boolean resumed;
   /**
    * Registered in a field initialiser, so this runs while the fragment is constructed, before any
    * lifecycle callback.
    */
   protected final ActivityLauncher launcher = ActivityLauncher.register(this);
   private LoadingDialog progressDialog;
   /**
    * When false, onResume leaves the view background untouched.
    */
   private boolean applyBackground = true;

   private void setupProgressDialog() {
      FeatureSettings settingsData = ServiceLocator.get(FeatureSettings.class);
      // A retry-enabled dialog gets a translated message and an action that opens the retry
      // request dialog with the callback below.
      if (settingsData.isRetryEnabled()) {
         RecordsSendCallback callback = new RecordsSendCallback() {
            @Override
            public void onError(ErrorType errorType) {
               BaseFragment.this.showError(ErrorMapper.toException(errorType));
            }

            @Override
            public void onSuccess() {
               // A successful send registers defaults, resets the dialog and then lets a
               // BaseActivity host refresh its banner.
               ServiceModule.registerDefaults();
               BaseFragment.this.progressDialog.reset();
               BaseFragment.this.notifyHostActivity();
            }
         };
         this.progressDialog = new LoadingDialog(
            this.requireContext(),
            AppUtils.primaryColor,
            LanguageManager.translate(StringDecoder.decode(-9120644351700644496L)),
            () -> BaseFragment.this.showRetryDialog(callback)
         );
      } else {
         // Without retry, the dialog is built from getActivity() and the primary colour only.
         this.progressDialog = new LoadingDialog(this.getActivity(), AppUtils.primaryColor);
      }
   }

   private void notifyHostActivity() {
      FragmentActivity activity = this.requireActivity();
      // Hosts that are not a BaseActivity get no refresh; requireActivity throws
      // IllegalStateException if the fragment is detached.
      if (activity instanceof BaseActivity) {
         ((BaseActivity)activity).refreshBanner();
      }
   }

   private void showRetryDialog(RecordsSendCallback callback) {
      FragmentActivity activity = this.requireActivity();
      // The request dialog needs a BaseActivity host, otherwise nothing is shown; its handler
      // ignores the value it receives and registers the callback with ServiceModule.
      if (activity instanceof BaseActivity) {
         DialogUtils.showRequestDialog(
            (BaseActivity)activity, false, StringDecoder.decode(-9120644738247701136L), retained -> ServiceModule.registerListener(callback)
         );
      }
   }

   public void showLoading(String message) {
      // The message is set before showing, so the dialog opens with the new text.
      setDialogMessage(message);
      showProgressDialog();
   }

   public void setDialogMessage(String message) {
      // There is no null check here: progressDialog is only set by onCreate when an activity was
      // attached.
      this.progressDialog.setMessage(message);
   }

   public void showProgressDialog() {
      ServiceModule.initSession(this.tag, StringDecoder.decode(-9120644433305023120L));
      // Shows only when the dialog is not already showing, the activity exists and is not
      // finishing, and the fragment is added, so repeated calls open a single dialog.
      if (!this.progressDialog.isShowing() && this.getActivity() != null && !this.getActivity().isFinishing() && this.isAdded()) {
         ServiceModule.initSession(this.tag, StringDecoder.decode(-9120644506319467152L));
         this.progressDialog.show();
         // Cancelable is cleared after show, so back or an outside tap cannot close it; it is
         // closed through dismissProgressDialog or onDestroy.
         this.progressDialog.setCancelable(false);
      }
   }

   public void dismissProgressDialog() {
      ServiceModule.initSession(this.tag, StringDecoder.decode(-9120644562154042000L));
      // Unlike showProgressDialog, this tolerates a null dialog, and it does nothing once the
      // fragment is no longer added.
      if (this.progressDialog != null && this.progressDialog.isShowing() && this.isAdded()) {
         ServiceModule.initSession(this.tag, StringDecoder.decode(-9120644635168486032L));
         this.progressDialog.dismiss();
      }
   }

   public void showError(HappyException error) {
      // Errors go to the BaseActivity host's handleError; other hosts drop them.
      FragmentActivity activity = this.requireActivity();
      if (activity instanceof BaseActivity) {
         ((BaseActivity)activity).handleError(error);
      }
   }

   public void errorService(HappyException error) {
      showError(error);
   }

   /**
    * Empty hook for subclasses; nothing in this class calls it.
    */
   public void onViewReady() {
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // With no activity, the dialog, loadingHelper and decoration all stay null.
      if (this.getActivity() != null) {
         this.setupProgressDialog();
         this.loadingHelper = new LoadingHelper(this.getActivity());
         ResponseLogin login = ResponseLogin.getInstance(this.requireContext());
         // Without a stored login, decoration stays null, which later skips the background image
         // in onResume.
         if (login != null) {
            this.decoration = login.getConfig().getDecoration();
         }
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      this.resumed = false;
      this.dismissProgressDialog();
      if (this.progressDialog != null && this.progressDialog.isShowing()) {
         this.progressDialog.dismiss();
      }
   }

   public boolean onBackPressed() {
      return true;
   }

   @Override
   public void onPause() {
      super.onPause();
      this.resumed = false;
   }

   @Override
   public void onResume() {
      super.onResume();
      this.resumed = true;
      // The background swap applies only when the class has a package, the package name lacks a
      // fixed decoded substring, and applyBackground is true.
      if (this.getClass().getPackage() != null
         && !this.getClass().getPackage().getName().contains(StringDecoder.decode(-9120644691003060880L))
         && this.applyBackground) {
         View view = this.getView();
         if (view != null) {
            Drawable background = view.getBackground();
            // Views still on the default background colour get the decoration image instead
            if (background instanceof ColorDrawable
               && ((ColorDrawable)background).getColor() == this.getResources().getColor(R.color.poll_option_background)
               && this.decoration != null
               && this.getActivity() != null) {
               // The image loads through the application context, centre-cropped, and arrives
               // asynchronously, so the fragment may be gone by then.
               ImageLoader.with(this.getActivity().getApplicationContext())
                  .load(this.decoration.getBackgroundApp())
                  .centerCrop()
                  .into(
                     new CustomTarget() {
                        @Override
                        public void onResourceReady(Object resource, Transition transition) {
                           this.applyResource((Drawable)resource, transition);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }

                        public void applyResource(Drawable resource, Transition transition) {
                           // The fragment can be detached before the load completes, and
                           // getResources would then fail, so in that case the image is dropped.
                           if (BaseFragment.this.isAdded()) {
                              // DST_OVER keeps the image's own pixels on top and fills its
                              // transparent areas with the default colour, so that colour still
                              // shows behind the picture.
                              resource.setColorFilter(
                                 BaseFragment.this.getResources().getColor(R.color.poll_option_background), PorterDuff.Mode.DST_OVER
                              );
                              // view is the local captured during onResume, not a fresh getView()
                              // call.
                              view.setBackground(resource);
                           }
                        }
                     }
                  );
            }
         }
      }
   }

   public void launchForResult(Intent intent, ActivityLauncher.ResultListener listener) {
      this.launcher.launch(intent, listener);
   }

   public EmptyView findEmptyView(ViewGroup parentView) {
      // Checks only direct children and returns the first EmptyView found, or null when there is
      // none.
      EmptyView emptyView = null;

      for (int i = 0; i < parentView.getChildCount(); i++) {
         View view = parentView.getChildAt(i);
         if (view instanceof EmptyView) {
            emptyView = (EmptyView)view;
            break;
         }
      }

      return emptyView;
   }

   public void removeEmptyView(ViewGroup parentView) {
      EmptyView emptyView = this.findEmptyView(parentView);
      if (emptyView != null) {
         // Removes only that first match; later or nested EmptyViews stay.
         parentView.removeView(emptyView);
      }
   }

   public void setApplyBackground(boolean applyBackground) {
      this.applyBackground = applyBackground;
   }
}
