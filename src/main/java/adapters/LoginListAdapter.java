package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;

import app.media.ImageLoader;

/**
 * Rows of the accounts the user is signed in with: the company's logo and name and the user's
 * name; the account in use (owner) is shown in bold. Each row carries its login as tag and hands
 * clicks to the listener.
 */
public class LoginListAdapter extends RecyclerView.Adapter<LoginListAdapter.LoginHolder> {

    private final Context context;
    /**
     * Elements must be ResponseLogin; any other type fails the cast on bind.
     */
    private final ArrayList logins;
    private final View.OnClickListener listener;
    private final ImageLoader imageLoader;
    private final String owner;

    public LoginListAdapter(Context context, ArrayList logins, View.OnClickListener listener,
                            ImageLoader imageLoader, String owner) {
        this.context = context;
        this.logins = logins;
        this.listener = listener;
        this.imageLoader = imageLoader;
        this.owner = owner;
    }

    @Override
    public LoginHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.login_list_item, parent, false);
        return new LoginHolder(view);
    }

    @Override
    public void onBindViewHolder(LoginHolder holder, int position) {
        ResponseLogin login = (ResponseLogin) logins.get(position);
        // A login without an id is never the current one; owner is compared with the login's id.
        boolean current = login.getId() != null && login.getId().equals(owner);

        // A login without a company shows no company name and no logo.
        holder.companyText.setText(login.getCompany() != null ? login.getCompany().getName() : null);
        holder.userText.setText(login.getDisplayName());
        // Set both ways so a recycled row does not stay bold.
        holder.companyText.setTypeface(null, current ? Typeface.BOLD : Typeface.NORMAL);

        String logo = login.getCompany() != null ? login.getCompany().getLogoBn() : null;
        if (!TextUtils.isEmpty(logo)) {
            imageLoader.forView(holder.logoImage).load(logo);
        } else {
            // Cleared so a recycled row does not keep another account's logo.
            holder.logoImage.setImageDrawable(null);
        }

        // The listener reads the tagged login to know which account was picked.
        holder.itemView.setTag(login);
        holder.itemView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return logins.size();
    }

    static class LoginHolder extends RecyclerView.ViewHolder {
        final ImageView logoImage;
        final TextView companyText;
        final TextView userText;

        LoginHolder(View itemView) {
            super(itemView);
            logoImage = itemView.findViewById(R.id.login_logo);
            companyText = itemView.findViewById(R.id.login_company);
            userText = itemView.findViewById(R.id.login_user);
        }
    }
}
