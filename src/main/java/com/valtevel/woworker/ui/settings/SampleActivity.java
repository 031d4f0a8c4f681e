/*
 * Shows a debug screen that draws edge to edge, puts a back arrow in the toolbar and displays a
 * URL read from the cache under the key DEBUG_CONSUM_URL. onCreate stores the inflated binding
 * through setBinding before anything calls getBinding, because getBinding throws while the field
 * is unset. The system bar insets become padding on the content view, so it is not drawn under the
 * status and navigation bars.
 */
package com.valtevel.woworker.ui.settings;

import kotlin.jvm.internal.Intrinsics;

import app.base.BaseActivity;

import app.cache.CacheDatabase;

import app.databinding.SampleBinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;

public final class SampleActivity extends BaseActivity {

    /**
     * Read it through getBinding, which fails fast while it is still null.
     */
    public SampleBinding binding;


    /**
     * Tints the back arrow with a BlendModeColorFilterCompat in SRC_ATOP mode and keeps the
     * default indicator if the drawable is missing.
     */
    private final void setupToolbar() {
        setSupportActionBar(getBinding().toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            Drawable icCloseBack;
            icCloseBack = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_arrow, (Resources.Theme) null);

            if(icCloseBack != null) {
                icCloseBack.setColorFilter(
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(AppUtils.primaryColor, BlendModeCompat.SRC_ATOP));

                actionBar.setHomeAsUpIndicator(icCloseBack);
            }

            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Pads all four sides by the system bar insets; for example, a 24-pixel status bar and a
     * 48-pixel navigation bar give top padding 24 and bottom padding 48. Returning the insets
     * unconsumed lets child views see them too.
     */
    private static final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
         Intrinsics.checkNotNullParameter(view, "v");
         Intrinsics.checkNotNullParameter(insets, "insets");

         Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
         Intrinsics.checkNotNullExpressionValue(systemInsets, "getInsets(...)");

         view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
         return insets;
    }

    /**
     * Returns the binding, or throws UninitializedPropertyAccessException naming binding when
     * onCreate has not set it; the return null after that call is never reached.
     */
    public final SampleBinding getBinding() {
         SampleBinding current = binding;
         if (current != null) {
              return current;
         } else {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              return null;
         }
    }

    /**
     * Rejects null through the Kotlin intrinsic check, so binding can only go from unset to a real
     * binding.
     */
    public final void setBinding(SampleBinding newBinding) {
         Intrinsics.checkNotNullParameter(newBinding, "<set-?>");
         binding = newBinding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enabled before setContentView, this lets the window draw behind the system bars, which
        // is why the content view needs the insets listener below.
        EdgeToEdge.enable(this);

        SampleBinding inflated = SampleBinding.inflate(getLayoutInflater());

        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        setBinding(inflated);
        setContentView(getBinding().getRoot());

        setupToolbar();

        View content = findViewById(R.id.sample_content);
        ViewCompat.setOnApplyWindowInsetsListener(content, (view, insets) -> onApplyWindowInsets(view, insets));

        CacheDatabase repository = CacheDatabase.getInstance(this);
        // The stored debug URL is shown as is in urlText.
        String urlDebug = repository.readValue("DEBUG_CONSUM_URL");

        getBinding().urlText.setText(urlDebug);
    }
}
