/*
 * Shows a list of Signature rows in a RecyclerView and turns taps into SignatureListener calls.
 * The document control reports the Signature together with the DocumentTicket held in the tapped
 * view's tag. The sign control and the whole row both report only the Signature. The list is a raw
 * ArrayList, so each element is cast to Signature when bound.
 */
package app.ticket.ui;

import app.databinding.SignatureItemBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.Signature;

import java.util.ArrayList;

public class SignatureAdapter extends RecyclerView.Adapter {

    interface SignatureListener {
        void onDocumentSelected(Signature data, DocumentTicket ticket);

        void onSignatureSelected(Signature data);
    }

    private ArrayList items;

    private final SignatureListener listener;

    public SignatureAdapter(ArrayList items, SignatureListener listener) {
        this.items = items;
        this.listener = listener;
    }

    private void onDocumentClick(Signature data, View v) {
        // The tag is cast to DocumentTicket, so the view passed here must carry one as its tag.
        listener.onDocumentSelected(data, (DocumentTicket) v.getTag());
    }

    private void onSignClick(Signature data, View v) {
        listener.onSignatureSelected(data);
    }

    private void onRowClick(Signature data, View v) {
        listener.onSignatureSelected(data);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SignatureViewHolder vh = (SignatureViewHolder) holder;
        Signature data = (Signature) items.get(position);
        vh.bind(data, v -> onDocumentClick(data, v), v -> onSignClick(data, v));
        // The row listener is set on every bind because holders are recycled and must point at the
        // current position's Signature.
        vh.getItemView().setOnClickListener(v -> onRowClick(data, v));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SignatureItemBinding binding = SignatureItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SignatureViewHolder(binding);
    }

    public void setData(ArrayList items) {
        // Swaps in the caller's list reference without copying it and redraws every row.
        this.items = items;
        notifyDataSetChanged();
    }
}
