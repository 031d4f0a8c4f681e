/*
 * Shows a coworker row and opens that coworker's profile on tap. bindView builds the full name and
 * lists the coworker's area names only when the signed-in user is not a guest and the coworker is
 * not a guest either. joinAreaNames does the joining. onItemClick sends ProfileActivity a new
 * Coworker that carries only the id, first name and last name.
 */
package ui.feed.items;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.media.ImageLoader;
import app.util.ImageUrls;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.profile.ProfileActivity;

import strings.StringDecoder;

import ui.feed.ItemAdapter;

import java.util.ArrayList;

public class CoworkerBinder implements ItemBinder {

    private final Activity activity;

    public CoworkerBinder(Activity activity) {
        this.activity = activity;
    }


    /**
     * Puts the decoded separator between names and none after the last one. For areas A, B and C
     * it builds A, separator, B, separator, C. A null or empty list gives an empty string.
     */
    private String joinAreaNames(ArrayList<CompanyArea> areas) {
        StringBuilder sb = new StringBuilder();
        if (areas != null) {
            for (int i = 0; i < areas.size(); i++) {
                sb.append(areas.get(i).getName());
                if (i < areas.size() - 1) {
                    sb.append(StringDecoder.decode(-9120015637207986832L));
                }
            }
        }
        return sb.toString();
    }

    @Override
    public void onItemClick(Object item) {
        Coworker coworker = (Coworker) item;
        Intent intent = new Intent(activity, ProfileActivity.class);
        // A new Coworker holding only id, name and last name goes into the extra instead of the
        // bound item, so areas and other fields do not reach the profile screen.
        Coworker data = new Coworker();
        data.setId(coworker.getId());
        data.setName(coworker.getName());
        data.setLastName(coworker.getLastName());
        intent.putExtra(StringDecoder.decode(-9120015598553281168L), data);
        activity.startActivity(intent);
    }

    @Override
    public void bindView(Object item, ItemAdapter.ItemViewHolder holder, ImageLoader imageLoader) {
        Coworker coworker = (Coworker) item;

        // The last name is added after a separator only when it is non-empty. A null or empty last
        // name leaves getName() alone.
        String full = coworker.getName();
        if (!TextUtils.isEmpty(coworker.getLastName())) {
            full += StringDecoder.decode(-9120015564193542800L) + coworker.getLastName();
        }
        holder.title.setText(full);

        holder.date.setVisibility(View.GONE);

        ResponseLogin login = ResponseLogin.getInstance(activity);
        // A missing login counts as not logged in, the same as a guest.
        boolean isLogged = login != null && !login.isGuest();

        // Both branches set visibility, so a recycled holder does not keep the description state
        // of an earlier row.
        if (isLogged && !coworker.isGuest()) {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(joinAreaNames(coworker.getAreas()));
        } else {
            holder.description.setVisibility(View.GONE);
        }

        imageLoader.forView(holder.avatar)
                .load(ImageUrls.build(coworker.getImage(),
                        StringDecoder.decode(-9120015572783477392L)));

        holder.image.setVisibility(View.GONE);
    }
}
