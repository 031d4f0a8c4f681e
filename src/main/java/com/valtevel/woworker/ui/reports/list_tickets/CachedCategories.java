package com.valtevel.woworker.ui.reports.list_tickets;

import android.content.Context;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import app.util.ResponseParser;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;

/**
 * Looks a ticket category up in the categories the categories screen last cached for the user
 * (the same key CategoriesDataSource stores them under).
 */
public class CachedCategories {

    /**
     * Returns null when there is no login or no category or subcategory has the id.
     */
    public static TypeTicket find(Context context, int idTicketCategory) {
        ResponseLogin user = ResponseLogin.getInstance(context);
        if (user == null) {
            return null;
        }

        String cached = CacheDatabase.getInstance(context).readValue(DiagnosticMessages.prefixIntString(-1, user.getId()));
        return find(ResponseParser.parseTypeProfileTickets(cached).getTicketTypes(), idTicketCategory);
    }

    /**
     * Searches depth first, so a parent with the id wins over its children, and the first match in
     * list order is returned. A null children list would throw here.
     */
    private static TypeTicket find(ArrayList<TypeTicket> types, int idTicketCategory) {
        for (TypeTicket type : types) {
            if (type.getIdTicketCategory() == idTicketCategory) {
                return type;
            }
            TypeTicket child = find(type.getChildren(), idTicketCategory);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
