package com.valtevel.woworker.ui.wall.documentary_area.pdf_view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import strings.StringDecoder;

/**
 * Shows a PDF that may not be downloaded: the file is fetched into the app's cache only to draw
 * its pages, one under the other, and is deleted when the screen closes. The title is the
 * document's name.
 */
public class PdfViewActivity extends BaseActivity {

    private RecyclerView pages;
    private View progress;
    private File file;
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        pages = findViewById(R.id.pdf_pages);
        progress = findViewById(R.id.pdf_progress);
        pages.setLayoutManager(new LinearLayoutManager(this));

        String url = getIntent().getStringExtra(StringDecoder.decode(-9119845217200648848L));
        String name = getIntent().getStringExtra(StringDecoder.decode(-9119845251560387216L));
        if (name != null) {
            setTitle(name);
        }
        // The timestamp gives each screen its own file, which onDestroy deletes.
        file = new File(getCacheDir(), "pdf_view_" + System.currentTimeMillis() + ".pdf");
        // OkHttp's execute() blocks, so the download runs off the main thread. Its outcome is
        // handed back to the UI thread.
        new Thread(() -> fetch(url)).start();
    }

    private void fetch(String url) {
        boolean fetched = false;
        if (url != null) {
            // Request.Builder.url throws IllegalArgumentException for a malformed URL. A null URL
            // skips the download and ends in the error below.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    try (InputStream in = response.body().byteStream();
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                    // This is reached only after the whole body has been written. A read or write
                    // failure part-way through throws and leaves fetched false.
                    fetched = true;
                }
            } catch (IOException | IllegalArgumentException e) {
                fetched = false;
            }
        }
        // The lambda needs an effectively final copy of the flag.
        final boolean ok = fetched;
        runOnUiThread(() -> showFile(ok));
    }

    private void showFile(boolean fetched) {
        // The download can finish after the screen has closed. Nothing is opened then, so no
        // renderer outlives onDestroy.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        progress.setVisibility(View.GONE);
        if (fetched) {
            try {
                // The renderer reads from this descriptor for as long as it is open. closeRenderer
                // closes both.
                descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                renderer = new PdfRenderer(descriptor);
                pages.setAdapter(new PageAdapter());
                return;
            } catch (IOException | SecurityException e) {
                // A file that PdfRenderer cannot read throws here. Anything half-opened is closed
                // before the error is shown.
                closeRenderer();
            }
        }
        // This is reached both for a failed download and for a file that could not be opened.
        handleError(new ConnectionServiceException());
    }

    /**
     * The renderer is closed before its descriptor. Nulling the fields makes a second call a
     * no-op.
     */
    private void closeRenderer() {
        try {
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (IOException | IllegalStateException ignored) {
            // already closed
        }
        renderer = null;
        descriptor = null;
    }

    @Override
    protected void onDestroy() {
        // Detaching the adapter first means no bind can open a page on the closed renderer.
        pages.setAdapter(null);
        closeRenderer();
        if (file != null) {
            // The file may not exist if the download never began writing. The result of delete()
            // is ignored.
            file.delete();
        }
        super.onDestroy();
    }

    /**
     * Draws each page at the list's width, keeping the page's proportions.
     */
    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setAdjustViewBounds(true);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // This value is in pixels, not dp.
            params.bottomMargin = 8;
            image.setLayoutParams(params);
            return new RecyclerView.ViewHolder(image) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView image = (ImageView) holder.itemView;
            if (renderer == null) {
                return;
            }
            // PdfRenderer allows only one open page at a time, so the page is closed before the
            // next bind.
            try (PdfRenderer.Page page = renderer.openPage(position)) {
                // The width is never below the page's own width, which also covers a list not yet
                // laid out (width 0). For example, a 1080 px list and a 612×792 page give 1080 ×
                // 792 / 612 = 1397 px of height (integer division).
                int width = Math.max(pages.getWidth(), page.getWidth());
                int height = width * page.getHeight() / page.getWidth();
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // Rendering does not paint a background, so the bitmap is filled white first.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                image.setImageBitmap(bitmap);
            }
        }

        @Override
        public int getItemCount() {
            // With no renderer the list has no items until showFile succeeds.
            return renderer == null ? 0 : renderer.getPageCount();
        }
    }
}
