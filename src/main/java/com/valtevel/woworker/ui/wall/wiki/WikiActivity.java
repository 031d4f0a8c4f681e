package com.valtevel.woworker.ui.wall.wiki;

import android.os.Bundle;

import app.base.BaseActivity;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;

import strings.StringDecoder;
import wikilist.WikiListFragment;

/**
 * Shows the records of one wiki category in a WikiListFragment. The category comes as an id,
 * either from a notification link (its primary value) or from the wiki index, which also gives
 * its name for the title.
 */
public class WikiActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiki);

        String id = getIntent().getStringExtra(StringDecoder.decode(-9120319970000646800L));
        // The first key wins, and the second is read only when the first is absent.
        if (id == null) {
            id = getIntent().getStringExtra(StringDecoder.decode(-9119903066115158672L));
        }
        String name = getIntent().getStringExtra(StringDecoder.decode(-9119903113359798928L));
        if (name != null) {
            setTitle(name);
        }
        // After recreation the fragment manager restores the fragment, so it is added only once.
        if (savedInstanceState == null) {
            // The category carries only an id and a name, and the name may be null.
            Category category = new Category();
            category.setId(id);
            category.setName(name);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.wiki_container, WikiListFragment.newInstance(category, null))
                    .commit();
        }
    }
}
