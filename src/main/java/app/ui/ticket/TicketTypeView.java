/*
 * Builds a clickable row for one ticket category: its name, an optional line of pending and
 * planned counts, an icon loaded through ImageLoader and a gradient behind the icon. The
 * constructor stores the ticket, listener and activity before initView, which inflates the layout
 * into this view and then binds the ticket. setTypeOption can be called later to rebind the row.
 */
package app.ui.ticket;

import com.valtevel.woworker.R;
import app.databinding.TicketItemBinding;

import strings.StringDecoder;
import app.media.ImageLoader;
import app.util.LanguageManager;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.valtevel.woworker.beans.TypeTicket;

public class TicketTypeView extends LinearLayout {

    private TypeTicket typeTicket;
    private TicketItemBinding binding;
    private View.OnClickListener clickListener;
    private Activity activity;

    /**
     * The context must be an Activity, because binding checks isFinishing before loading the icon.
     */
    public TicketTypeView(Activity context, TypeTicket ticket, View.OnClickListener onClickListener) {
        super(context);

        this.activity = context;
        this.typeTicket = ticket;
        this.clickListener = onClickListener;

        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-9120035887978787472L));
        binding = TicketItemBinding.inflate(inflater, this, true);

        // The view id is the ticket category id, so callers can tell rows apart through getId().
        setId(typeTicket.getIdTicketCategory());
        setOnClickListener(clickListener);
        setTypeOption(typeTicket);
    }

    public TypeTicket getTypeTicket() {
        return typeTicket;
    }

    /**
     * Both gradient stops use the same colour, so the icon background is a flat fill. The passed
     * ticket is bound, but the typeTicket field is not updated, so getTypeTicket still returns the
     * constructor's ticket.
     */
    public void setTypeOption(TypeTicket typeTicket) {
        int[] colors = new int[]{getResources().getColor(R.color.category_counter_selected), getResources().getColor(R.color.category_counter_selected)};

        bindTicket(typeTicket, colors);
    }

    private void bindTicket(TypeTicket ticket, int[] colors) {
        binding.nameText.setText(ticket.getName());
        binding.nameText.setTextColor(ContextCompat.getColor(getContext(), R.color.comment_entry_stroke));

        StringBuffer detail = new StringBuffer();

        // Each count is added only when it is above zero. A piece is the number, a decoded joiner,
        // the lower-cased translated label and, for the first two, a trailing decoded string.
        // Counts of 2, 0 and 3 give only the first and third pieces.
        if (ticket.getCategoryCreatedPending() > 0) {
            detail.append(ticket.getCategoryCreatedPending());
            detail.append(StringDecoder.decode(-9120035956698264208L));
            detail.append(LanguageManager.translate(StringDecoder.decode(-9120035965288198800L)).toLowerCase());
            detail.append(StringDecoder.decode(-9120036003942904464L));
        }

        if (ticket.getCategoryManagedPending() > 0) {
            detail.append(ticket.getCategoryManagedPending());
            detail.append(StringDecoder.decode(-9120036012532839056L));
            detail.append(LanguageManager.translate(StringDecoder.decode(-9120036021122773648L)).toLowerCase());
            detail.append(StringDecoder.decode(-9120036072662381200L));
        }

        if (ticket.getCategoryManagedPlanned() > 0) {
            detail.append(ticket.getCategoryManagedPlanned());
            detail.append(StringDecoder.decode(-9120036081252315792L));
            detail.append(LanguageManager.translate(StringDecoder.decode(-9120036089842250384L)).toLowerCase());
        }

        // When all three counts are zero, the detail view is not touched and keeps whatever
        // visibility and text it already has.
        if (!TextUtils.isEmpty(detail)) {
            binding.detailText.setVisibility(View.VISIBLE);
            binding.detailText.setText(detail.toString());

            binding.detailText.setTextColor(getResources().getColor(R.color.tickets_default_color));
        }

        // No image load starts once the activity is finishing, and the icon then keeps whatever it
        // showed. The loader receives the application context.
        if (!activity.isFinishing()) {
            ImageLoader.with(activity.getApplicationContext()).load(ticket.getIcon()).into(binding.iconImage);
        }

        binding.iconImage.setColorFilter(getResources().getColor(R.color.tickets_default_color), PorterDuff.Mode.SRC_ATOP);

        // mutate() gives this view its own drawable state, so changing colours and radius does not
        // change other views built from the same resource. The radius of 8 is in pixels.
        GradientDrawable gradientDrawable = (GradientDrawable) binding.iconBackground.getBackground().mutate();
        gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
        gradientDrawable.setColors(colors);
        gradientDrawable.setCornerRadius(8f);
    }

}
