/*
 * Holds the contact details entered in the generic form and renders them as one summary, with the
 * full name in bold followed by mail and phone.
 */
package app.genericform;

import android.text.TextUtils;

import com.valtevel.woworker.utils.AppUtils;

import summary.SummaryData;
import items.FormattedItem;

import java.util.ArrayList;
import java.util.List;

public class GenericFormData extends SummaryData {
    private String name;
    private String lastName;
    private String mail;
    private String phone;
    private String iconResource;

    public GenericFormData(String name, String lastName, String mail, String phone, String iconResource) {
        // Name and last name become empty strings when null, but mail and phone keep null, which
        // getSummary treats as absent.
        this.name = name == null ? "" : name;
        this.lastName = lastName == null ? "" : lastName;
        this.mail = mail;
        this.phone = phone;
        this.iconResource = iconResource;
    }

    @Override
    public String getIconResource() {
        return iconResource;
    }

    @Override
    public CharSequence getSummary() {
        List textItems = new ArrayList<FormattedItem>();
        if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(lastName))
            textItems.add(new FormattedItem((name + " " + lastName).trim(), true));
        // Only null skips mail or phone; an empty string is still added as an item.
        if (mail != null) textItems.add(new FormattedItem(mail, false));
        if (phone != null) textItems.add(new FormattedItem(phone, false));
        return AppUtils.joinBoldItems(textItems);
    }

    public String getLastName() {
        return lastName;
    }

    public String getMail() {
        return mail;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }
}
