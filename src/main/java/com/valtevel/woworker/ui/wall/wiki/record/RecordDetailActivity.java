package com.valtevel.woworker.ui.wall.wiki.record;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.valtevel.woworker.beans.Record;

import app.base.BaseActivity;
import app.databinding.ActivityRecordDetailBinding;
import app.media.ImageLoader;
import app.util.ImageUrls;
import strings.StringDecoder;

/**
 * One wiki record: its title and its image. The wiki list and the search results pass the whole
 * record; a notification link passes only its id.
 */
public class RecordDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRecordDetailBinding binding = ActivityRecordDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The keys the wiki list, the search results and the notification link use.
        Record record = (Record) getIntent().getSerializableExtra(StringDecoder.decode(-9119902907201368720L));
        // If the first key holds no record, the second key is tried.
        if (record == null) {
            record = (Record) getIntent().getSerializableExtra(StringDecoder.decode(-9120014898473611920L));
        }
        // With neither record present, one is built from the id alone, and whatever that leaves in
        // the title and image is shown as it is.
        if (record == null) {
            record = new Record(getIntent().getStringExtra(StringDecoder.decode(-9120320846173975184L)));
        }

        setActionBarTitle(record.getTitle());
        binding.titleText.setText(record.getTitle());
        // The image is requested only for a non-empty value, and the image view is otherwise left
        // untouched.
        if (!TextUtils.isEmpty(record.getImage())) {
            new ImageLoader(this).forView(binding.recordImage)
                    .load(ImageUrls.build(record.getImage(), StringDecoder.decode(-9120014872703808144L)));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow finishes this screen rather than navigating up to a parent screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
