/*
 * Shows a grid of saints from DictionarySaintAdapter, with item taps sent to
 * DictionaryItemClickListener and the back icon to DictionaryBackListener.
 */
package com.teldevia.saintsimulator;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;

import com.teldevia.saintsimulator.adapter.DictionarySaintAdapter;

public class DictionaryActivity extends BaseActivity {

    private DictionarySaintAdapter adapter;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dictionary);

        ImageView back = (ImageView) findViewById(R.id.iv_dictionery_page_title_bar_back);
        back.setOnClickListener(new DictionaryBackListener(this));

        GridView dictionaryGrid = (GridView) findViewById(R.id.gv_dictionary_saint);
        adapter = new DictionarySaintAdapter(this);
        dictionaryGrid.setAdapter(adapter);
        dictionaryGrid.setOnItemClickListener(new DictionaryItemClickListener(this));
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls a static method on the adapter class, not the instance, after the screen is torn
        // down.
        DictionarySaintAdapter.preload();
    }
}
