/*
 * Renders one tile of the attach sheet in one of two modes. In built-in mode, a type code from 101
 * to 107 is looked up in the options map. On tap, the tile runs an action that calls an Actions
 * method and then hides the shared dialog; for 101, 102 and 103 the call happens only after a
 * permission dialog grants access. In custom mode, the tile binds a caller-supplied AttachOption,
 * tags itself with its id, and on tap passes that id to onDataReceived before hiding the dialog.
 * Both modes inflate the same item layout into this LinearLayout and paint it white, switching to
 * a white icon on blue when an option is tinted.
 */
package com.valtevel.woworker.customviews.attach;

import app.callbacks.Actions;

import app.databinding.ItemAttachOptionBinding;

import strings.StringDecoder;

import app.util.LanguageManager;
import app.media.ImageLoader;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.valtevel.woworker.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import app.permission.DialogBuilder;
import app.permission.PermissionCallback;

public class AttachOptionView extends LinearLayout {
    private AlertDialog dialog;
    private int optionType;
    /**
     * maxSize, minSize, allowMultiple and allowEmpty are read only when a granted file permission
     * calls openGallery. The custom-item constructor leaves them at 0 and false.
     */
    private int maxSize;
    private int minSize;
    private boolean allowMultiple;
    private boolean allowEmpty;
    private Actions callback;

    // Built-in options keyed by their type code
    HashMap<Integer, AttachOption> options = new HashMap<Integer, AttachOption>() {{
        // The double-brace initializer builds a new anonymous HashMap subclass for every view. As
        // a field initializer it runs before the constructor body, so options is already filled
        // when bindOptions reads it. Titles are translated again for each tile, and only 107 is
        // tinted.
        put(101, new AttachOption(R.drawable.ic_camera, LanguageManager.translate(StringDecoder.decode(-9120126855386116752L)), false, AttachOptionView.this::onTakePhoto));
        put(102, new AttachOption(R.drawable.ic_gallery, LanguageManager.translate(StringDecoder.decode(-9120126881155920528L)), false, AttachOptionView.this::onPickFromGallery));
        put(103, new AttachOption(R.drawable.ic_file, LanguageManager.translate(StringDecoder.decode(-9120126906925724304L)), false, AttachOptionView.this::onPickFile));
        put(104, new AttachOption(R.drawable.ic_drive, LanguageManager.translate(StringDecoder.decode(-9120126941285462672L)), false, AttachOptionView.this::onPickDrive));
        put(105, new AttachOption(R.drawable.ic_video, LanguageManager.translate(StringDecoder.decode(-9120127048659645072L)), false, AttachOptionView.this::onPickVideo));
        put(106, new AttachOption(R.drawable.ic_audio, LanguageManager.translate(StringDecoder.decode(-9120127083019383440L)), false, AttachOptionView.this::onPickAudio));
        put(107, new AttachOption(R.drawable.ic_link, LanguageManager.translate(StringDecoder.decode(-9120127104494219920L)), true, AttachOptionView.this::onPickLink));
    }};

    /**
     * The first constructor is for built-in entries with a drawable and leaves id at 0 and
     * imageUrl null. The second is for caller-supplied entries and leaves iconRes at 0. listener
     * is used only for built-in entries; custom tiles install onItemClicked instead.
     */
    public static class AttachOption implements Serializable {
        public int id;
        public int iconRes;
        public String imageUrl;
        public String title;
        public boolean tinted;
        public View.OnClickListener listener;

        public AttachOption(int iconRes, String title, boolean tinted, View.OnClickListener listener) {
            this.iconRes = iconRes;
            this.title = title;
            this.tinted = tinted;
            this.listener = listener;
        }

        public AttachOption(int id, String imageUrl, String title, boolean tinted, View.OnClickListener listener) {
            this.id = id;
            this.imageUrl = imageUrl;
            this.title = title;
            this.tinted = tinted;
            this.listener = listener;
        }
    }

    /**
     * These on-prefixed methods adapt the map's View.OnClickListener references to the no-argument
     * actions below. The clicked view is ignored.
     */
    private void onTakePhoto(View view) {
        takePhoto();
    }

    private void onPickFromGallery(View view) {
        pickFromGallery();
    }

    private void onPickFile(View view) {
        pickFile();
    }

    private void onPickDrive(View view) {
        pickDrive();
    }

    private void onPickVideo(View view) {
        pickVideo();
    }

    private void onPickAudio(View view) {
        pickAudio();
    }

    private void onPickLink(View view) {
        pickLink();
    }

    /**
     * Custom-item mode. optionType stays 0, which is not a key in options, though the map is still
     * built.
     */
    public AttachOptionView(Context context, AlertDialog dialog, AttachOption attachOption, Actions callback) {
        super(context);
        this.dialog = dialog;
        this.callback = callback;
        bindOption(attachOption);
    }

    /**
     * Built-in mode. An optionType missing from options leaves a plain white tile with no icon,
     * title or click listener.
     */
    public AttachOptionView(Context context, AlertDialog dialog, int optionType, int maxSize, int minSize, boolean allowMultiple, boolean allowEmpty, Actions callback) {
        super(context);
        this.dialog = dialog;
        this.optionType = optionType;
        this.maxSize = maxSize;
        this.minSize = minSize;
        this.allowMultiple = allowMultiple;
        this.allowEmpty = allowEmpty;
        this.callback = callback;

        bindOptions();
    }

    /**
     * The dialog is hidden right after the permission prompt is requested, not after the result.
     * The camera or gallery opens later, from onPermissionGranted.
     */
    private void takePhoto() {
        launchPicker(101);
        dialog.hide();
    }

    private void pickFromGallery() {
        launchPicker(102);
        dialog.hide();
    }

    /**
     * Actions that need no permission call the callback first and then hide the dialog. 105 calls
     * openVideoCamera, 106 calls openFilePicker and 104 calls openLocationPicker.
     */
    private void pickVideo() {
        callback.openVideoCamera();
        dialog.hide();
    }

    private void pickLink() {
        // 107 reports close directly, because hide() does not run the dismiss listener that would
        // otherwise send it.
        callback.close();
        dialog.hide();
    }

    private void pickAudio() {
        callback.openFilePicker();
        dialog.hide();
    }

    private void pickFile() {
        // 103 goes through the permission dialog and, if access is granted, opens the gallery with
        // this tile's limits.
        launchFileChooser();
        dialog.hide();
    }

    private void pickDrive() {
        callback.openLocationPicker();
        dialog.hide();
    }

    private void onItemClicked(View view) {
        // The tag is the Integer id that bindOption boxed into setTag. It is 0 for an option made
        // with the icon constructor.
        callback.onDataReceived(view.getTag());
        dialog.hide();
    }

    private void bindOptions() {
        // Passing this with attach set to true puts the inflated layout inside the tile, so no
        // separate addView is needed.
        ItemAttachOptionBinding binding = ItemAttachOptionBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(-9120122749397381776L)), this, true);

        GradientDrawable backgroundGradient = (GradientDrawable) binding.container.getBackground();
        // The white filter is set before the lookup, so untinted and unknown options both keep a
        // white background. Tinted options replace it with blue below.
        backgroundGradient.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_ATOP);

        AttachOption option = options.get(optionType);
        if (option != null) {
            binding.getRoot().setVisibility(View.VISIBLE);
            binding.icon.setImageResource(option.iconRes);
            binding.title.setText(option.title);
            if (option.tinted) {
                binding.icon.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_ATOP);
                backgroundGradient.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.blue_0084ff), PorterDuff.Mode.SRC_ATOP);
            }
            setOnClickListener(option.listener);
        }
    }

    private void bindOption(AttachOption attachOption) {
        ItemAttachOptionBinding binding = ItemAttachOptionBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(-9120122680677905040L)), this, true);

        GradientDrawable backgroundGradient = (GradientDrawable) binding.container.getBackground();
        backgroundGradient.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_ATOP);

        if (attachOption != null) {
            binding.getRoot().setVisibility(View.VISIBLE);
            // A remote image URL takes priority. When imageUrl is null, iconRes is used instead,
            // and that is 0 for options built with the URL constructor.
            if (attachOption.imageUrl != null) {
                ImageLoader.with(getContext())
                        .load(attachOption.imageUrl)
                        .into(binding.icon);
            } else {
                binding.icon.setImageResource(attachOption.iconRes);
            }
            binding.title.setText(attachOption.title);
            if (attachOption.tinted) {
                binding.icon.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_ATOP);
                backgroundGradient.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.blue_0084ff), PorterDuff.Mode.SRC_ATOP);
            }
            // The id is boxed to an Integer here, and onItemClicked later reads it back from the
            // tag.
            setTag(attachOption.id);
            setOnClickListener(this::onItemClicked);
        }
    }

    /**
     * Shows the permission dialog and returns at once. Only in onPermissionGranted does 101 call
     * openCamera and 102 call openContactPicker; any other id does nothing.
     */
    private void launchPicker(int optionId) {
        DialogBuilder.PermissionBuilder permissionBuilder = DialogBuilder.builder();
        permissionBuilder.setCallback(new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                if(optionId == 101){
                    callback.openCamera();
                }else if(optionId == 102){
                    callback.openContactPicker();
                }

            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        });
        permissionBuilder.setTitle(LanguageManager.translate(StringDecoder.decode(-9120122818116858512L)));
        permissionBuilder.setMessage(LanguageManager.translate(StringDecoder.decode(-9120122912606139024L)));
        permissionBuilder.setPositiveButton(LanguageManager.translate(StringDecoder.decode(-9120122938375942800L)));
        permissionBuilder.withPermissions(StringDecoder.decode(-9120122977030648464L));
        permissionBuilder.show();
    }

    private void launchFileChooser() {
        DialogBuilder.PermissionBuilder permissionBuilder = DialogBuilder.builder();
        permissionBuilder.setCallback(new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                callback.openGallery(maxSize, minSize, allowMultiple, allowEmpty);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        });
        permissionBuilder.setTitle(LanguageManager.translate(StringDecoder.decode(-9120123088699798160L)));
        permissionBuilder.setMessage(LanguageManager.translate(StringDecoder.decode(-9120123187484045968L)));
        permissionBuilder.setPositiveButton(LanguageManager.translate(StringDecoder.decode(-9120123213253849744L)));

        // From API 33 (TIRAMISU) two permissions are requested together; older versions request a
        // single one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionBuilder
                    .withPermissions(StringDecoder.decode(-9120123251908555408L), StringDecoder.decode(-9120123410822345360L));
        } else {
            permissionBuilder
                    .withPermissions(StringDecoder.decode(-9120123565441168016L));
        }
        permissionBuilder.show();
    }
}
