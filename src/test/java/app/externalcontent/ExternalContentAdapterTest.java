package app.externalcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.ExternalContent;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * External content, the sections list. The screen can't be had: the menu, the profile and the
 * sections list itself put the content under other decode ids than ExternalContentActivity reads
 * (so it shows nothing), and external_content_fragment holds an EmptyView, which
 * inflates through getSystemService(StringDecoder.decode(..)) and throws. So the list is checked
 * through its adapter, as ExternalContentFragment sets it up: one row per section with its name,
 * and a tap on a row hands that section to the fragment.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalContentAdapterTest {

    @Test
    public void sectionsAreListedAndATapHandsOverTheSection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Two sections. The second is the one bound and tapped below.
        ExternalContent content = new Gson().fromJson("{\"id\":\"1\",\"name\":\"Intranet\",\"sections\":["
                + "{\"id\":\"2\",\"name\":\"News\",\"url\":\"https://intranet.example/news\"},"
                + "{\"id\":\"3\",\"name\":\"Canteen\",\"url\":\"https://intranet.example/menu\"}]}", ExternalContent.class);
        // An array so the lambda can record the tapped section.
        ExternalContent[] tapped = new ExternalContent[1];
        ExternalContentAdapter adapter = new ExternalContentAdapter(activity, content.getSections(),
                (view, section) -> tapped[0] = section);

        assertEquals(2, adapter.getItemCount());
        // A FrameLayout parent for inflation, with view type 0.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        // Binding position 1 shows the row takes the section at that position.
        adapter.onBindViewHolder(row, 1);
        assertEquals("Canteen", ((TextView) ((ExternalContentAdapter.ContentViewHolder) row).title).getText().toString());

        row.itemView.performClick();
        // The very same section object must reach the listener.
        assertSame(content.getSections().get(1), tapped[0]);
    }
}
