package app.search.results;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import ui.feed.ItemAdapter;

/**
 * The general search's results: a list with a section per kind of result, each entry drawn by the
 * binder for its section.
 */
public class FieldSectionView extends RecyclerView {
    private final ItemAdapter adapter;

    public FieldSectionView(Context context, List sections, HashMap fields) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        adapter = new ItemAdapter((Activity) context, sections, fields);
        setAdapter(adapter);
    }

    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}
