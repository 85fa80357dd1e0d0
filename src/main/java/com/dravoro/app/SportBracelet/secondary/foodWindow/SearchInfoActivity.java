/*
 * Search screen for foods (FLAG 1, the default here) or sports. It sets the title and hint by
 * flag, focuses the field and wires SearchTextWatcher, SearchAdapter and SearchItemClickListener,
 * which reach results and flag through package fields. A child result of 19 is passed up and this
 * screen closes, letting the find screen close in turn.
 */
package com.dravoro.app.SportBracelet.secondary.foodWindow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;

import com.dravoro.app.SportBracelet.R;

import java.util.ArrayList;
import java.util.List;

public class SearchInfoActivity extends FragmentActivity {

	private EditText searchEdit;

	ListView resultList;

	int flag;

	/**
	 * Starts empty until the search code fills it.
	 */
	List results = new ArrayList();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == 19) {

			setResult(19);
			finish();

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.f_searchlog);

		flag = getIntent().getIntExtra("FLAG", 1);

		if (flag == 1) {

			getActionBar().setTitle(R.string.food_log_title);

		} else {

			getActionBar().setTitle(R.string.active_log_title);

		}

		searchEdit = (EditText) findViewById(R.id.search_log_search);

		resultList = (ListView) findViewById(R.id.search_log_list);

		if (flag == 1) {

			searchEdit.setHint(R.string.find_log_search_food_hint);

		} else {

			searchEdit.setHint(R.string.find_log_search_active_hint);

		}

		searchEdit.requestFocus();

		searchEdit.addTextChangedListener(new SearchTextWatcher(this));

		resultList.setAdapter(new SearchAdapter(this));
		resultList.setOnItemClickListener(new SearchItemClickListener(this));

	}

}
