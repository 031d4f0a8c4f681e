/*
 * Binds an editable settlement name field, together with a translated label, hint and the given
 * subtitle. Each edit is written straight into the bound Settlement object. The holder keeps its
 * current TextWatcher in a field so that the next bind can detach it before reusing the field.
 */
package ui.expense;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SettlementItemBinding;
import app.util.LanguageManager;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Settlement;

import strings.StringDecoder;

public class SettlementViewHolder extends RecyclerView.ViewHolder {

    private final SettlementItemBinding binding;
    private TextWatcher nameWatcher;

    public SettlementViewHolder(SettlementItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(Settlement item, String subtitle) {
        binding.label.setText(LanguageManager.translate(StringDecoder.decode(-9119796297523147408L)));
        binding.nameInput.setHint(LanguageManager.translate(StringDecoder.decode(-9119796318997983888L)));
        // An empty name keeps the hint.
        if (nameWatcher != null)
            binding.nameInput.removeTextChangedListener(nameWatcher);
        // The text is set while no watcher is attached, so binding itself never writes the name
        // back into the settlement.
        if (!TextUtils.isEmpty(item.getName()))
            binding.nameInput.setText(item.getName());
        else
            binding.nameInput.setText("");
        // The watcher from the previous bind is removed first, so only the current settlement is
        // written.
        nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke overwrites the settlement's name in place, so nothing else needs
                // to copy the text back from the field.
                item.setName(s.toString());
            }
        };
        binding.nameInput.addTextChangedListener(nameWatcher);
        // Tinting is applied again on each bind, using the main color.
        com.valtevel.woworker.utils.AppUtils.tintEditTextWithColor(binding.nameInput, binding.getRoot().getContext().getResources().getColor(R.color.main_color));
        binding.subtitle.setText(subtitle);
    }
}
