package com.valtevel.woworker.ui.profile.expenses.settlements_list;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseSettlementList;
import com.valtevel.woworker.ui.profile.expenses.settlement.detail.SettlementDetailActivity;
import com.valtevel.woworker.utils.ViewUtils;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.api.ExpenseApi;
import app.base.ApiChecker;
import app.base.BaseActivity;
import app.databinding.ActivitySettlementListBinding;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;
import retrofit2.Call;
import retrofit2.Response;
import strings.StringDecoder;

/**
 * The user's settlements of one kind (the filter type the expenses screen opens it with), loaded
 * from the server (ExpenseApi.listSettlements). A settlement opens its detail; the list is loaded
 * again when the detail reports a change.
 */
public class SettlementListActivity extends BaseActivity {
    private ActivitySettlementListBinding binding;
    /**
     * Stays 0 when the intent has no extras. It is sent as the request's state.
     */
    private int filterType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettlementListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(LanguageManager.translate("SETTLEMENTS"));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        if (getIntent().getExtras() != null) {
            // The key the expenses screen opens this list with.
            filterType = getIntent().getExtras().getInt(StringDecoder.decode(-9120345306012725904L));
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadSettlements();
    }

    private void loadSettlements() {
        ResponseLogin login = ResponseLogin.getInstance(getContext());
        // Without a stored login nothing is requested and no progress is shown.
        if (login == null) {
            return;
        }
        String json = RequestBuilder.request("sessionId", login.getSessionId(), "state", filterType,
                "versionCode", AppUtils.getVersionCode(getContext()), "locale", AppUtils.getSavedLocale(getContext()));
        // The message is set before showProgress so that the progress appears with its text.
        setProgressMessage(LanguageManager.translate("LOADING"));
        showProgress();

        ExpenseApi api = ApiClient.getInstance().create(ExpenseApi.class);
        api.listSettlements(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                // Progress is dismissed before the status check, so it closes on the error path as
                // well.
                dismissProgress();
                try {
                    ApiChecker.checkStatus(response.code());
                    ResponseSettlementList list = ResponseParser.parseSettlementList(response.body());
                    // A new adapter on every load, so a reload after a detail change replaces the
                    // whole list.
                    binding.recyclerView.setAdapter(new SettlementAdapter(list.getSettlements()));
                } catch (HappyException e) {
                    handleError(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dismissProgress();
                // The transport error is dropped, and the user sees a connection error.
                handleError(new ConnectionServiceException());
            }
        });
    }

    private void openSettlement(Settlement settlement) {
        Intent intent = new Intent(this, SettlementDetailActivity.class);
        // The key the settlement detail reads the settlement id from.
        intent.putExtra(StringDecoder.decode(-9120345602365469328L), settlement.getId());
        // The detail answers 157 when the settlement changed.
        activityLauncher.launch(intent, result -> {
            if (result.getResultCode() == 157) {
                loadSettlements();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class SettlementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList settlements;

        SettlementAdapter(ArrayList settlements) {
            // A missing list shows as empty instead of failing in getItemCount.
            this.settlements = settlements != null ? settlements : new ArrayList();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            int padding = ViewUtils.dpToPx(16);
            // 16 dp on the sides and 8 dp at the top and bottom, as in the other profile lists.
            row.setPadding(padding, padding / 2, padding, padding / 2);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LinearLayout row = (LinearLayout) holder.itemView;
            // Rows are recycled. Without removing the old children, a reused row would keep the
            // previous settlement's texts and grow with every bind.
            row.removeAllViews();
            Settlement settlement = (Settlement) settlements.get(position);

            TextView name = new TextView(row.getContext());
            name.setText(settlement.getName());
            name.setTypeface(Typeface.DEFAULT_BOLD);
            row.addView(name);

            // The date line appears only when there is a start date. With start A and end B it
            // reads "A - B"; with no end it reads just "A".
            if (!TextUtils.isEmpty(settlement.getDateFrom())) {
                TextView dates = new TextView(row.getContext());
                dates.setText(settlement.getDateFrom()
                        + (TextUtils.isEmpty(settlement.getDateTo()) ? "" : " - " + settlement.getDateTo()));
                row.addView(dates);
            }
            // Set on every bind so that a recycled row opens the settlement it now shows.
            row.setOnClickListener(v -> openSettlement(settlement));
        }

        @Override
        public int getItemCount() {
            return settlements.size();
        }
    }
}
