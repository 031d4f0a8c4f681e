package com.valtevel.woworker.ui.reports.detail_ticket.qr_code_ticket;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Ticket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import strings.StringDecoder;

/**
 * Tickets, QR code: the ticket detail hands its ticket over (openTicketCode) and the code screen
 * names the ticket by its guid and draws the QR code the manager reads.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketCodeActivityTest {

    @Test
    public void ticketDetailOpensTheCodeOfItsTicket() throws Exception {
        // Only guid and id_user are filled in; the title is expected to end with the guid.
        Ticket ticket = new Gson().fromJson("{\"guid\":\"T-4711\",\"id_user\":\"7\"}", Ticket.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketCodeActivity.class);
        intent.putExtra(StringDecoder.decode(-9120045706274026128L), ticket);

        // Shown as the app shows it: the first layout pass loads the stored background through
        // AppUtils.loadBitmapFile, which finds none stored.
        TicketCodeActivity screen = Robolectric.buildActivity(TicketCodeActivity.class, intent).setup().get();
        // Runs what setup posted to the main looper before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = screen.findViewById(R.id.title_text);
        assertTrue(title.getText().toString().endsWith("T-4711"));
        // Glide sizes its target on the view's first pre-draw, then puts the code into it from
        // its own thread; the screen is measured and laid out by hand here.
        ImageView qr = screen.findViewById(R.id.qr_image);
        View content = screen.findViewById(android.R.id.content);
        // Exact specs of 1080 x 1920 give the QR image view a non-zero size, so Glide has a size
        // for its request.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        // Fires the pre-draw that Glide waits on before it starts the load.
        qr.getViewTreeObserver().dispatchOnPreDraw();
        // Waits up to 5 s in 20 ms rounds, idling the main looper where the drawable is finally
        // set.
        long end = System.currentTimeMillis() + 5000;
        while (qr.getDrawable() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(qr.getDrawable());
    }
}
