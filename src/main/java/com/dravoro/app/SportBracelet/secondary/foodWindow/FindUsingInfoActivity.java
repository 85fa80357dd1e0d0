/*
 * Shows two lists, common and favorite, of foods when FLAG is 1 or of sports for any other FLAG,
 * which defaults to 2. Both lists load from the matching repository, and the tabs switch a
 * ViewSwitcher between them. Touching the search field starts SearchInfoActivity for a result.
 * When a child returns result 19, this activity passes 19 up and finishes. The tabs, switcher,
 * flag and searchOpened are package-visible so that TabClickListener and SearchOpenTouchListener
 * can read and set them.
 */
package com.dravoro.app.SportBracelet.secondary.foodWindow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.data.repo.greenDao.FoodListLogGreenDaoRepository;
import com.dravoro.app.SportBracelet.data.repo.greenDao.SportListLogGreenDaoRepository;

import java.util.List;

public class FindUsingInfoActivity extends FragmentActivity {

	private EditText searchEdit;

	TextView commonTab;
	TextView favoriteTab;

	ViewSwitcher viewSwitcher;

	private ListView commonList;
	private ListView favoriteList;

	/**
	 * 1 selects foods and any other value selects sports.
	 */
	int flag;

	List commonItems;
	List favoriteItems;

	/**
	 * Set by SearchOpenTouchListener when it starts the search screen and cleared on any activity
	 * result, so repeated touches open only one search screen.
	 */
	boolean searchOpened = false;

	private void bindViews() {

		searchEdit = (EditText) findViewById(R.id.find_log_search);

		commonTab = (TextView) findViewById(R.id.find_log_common_text);
		favoriteTab = (TextView) findViewById(R.id.find_log_favorite_text);

		commonList = (ListView) findViewById(R.id.common_list);
		favoriteList = (ListView) findViewById(R.id.favorite_list);

		viewSwitcher = (ViewSwitcher) findViewById(R.id.viewswitcher);

		// The search field only opens the search screen on touch.
		searchEdit.setFocusableInTouchMode(false);

		searchEdit.setOnTouchListener(new SearchOpenTouchListener(this));

	}

	private void setupTabs() {

		if (flag == 1) {

			searchEdit.setHint(R.string.find_log_search_food_hint);

		} else {

			searchEdit.setHint(R.string.find_log_search_active_hint);

		}

		commonTab.setBackgroundResource(R.drawable.find_left_focus);
		favoriteTab.setBackgroundResource(R.drawable.find_right_unfocus);

		// One listener serves both tabs and tells them apart by view identity.
		View.OnClickListener l = new TabClickListener(this);

		viewSwitcher.setDisplayedChild(0);

		commonTab.setOnClickListener(l);
		favoriteTab.setOnClickListener(l);

	}

	private void loadLists() {

		if (flag == 1) {

			FoodListLogGreenDaoRepository repo = DataManager.getInstance().getFoodListLogRepository();

			commonItems = repo.getCommonList();
			favoriteItems = repo.getFavorite();

		} else {

			SportListLogGreenDaoRepository repo = DataManager.getInstance().getSportDao();

			commonItems = repo.getCommonList();
			favoriteItems = repo.getFavorite();

		}

		commonList.setAdapter(new FindLogAdapter(this, 1));
		commonList.setOnItemClickListener(new CommonItemClickListener(this));
		
		favoriteList.setAdapter(new FindLogAdapter(this, 2));
		favoriteList.setOnItemClickListener(new FavoriteItemClickListener(this));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any result, cancel included, lets the search screen be opened again.
		searchOpened = false;

		// Result code 19: a log was saved, pass it on and close.
		if (resultCode == 19) {

			setResult(19);
			finish();

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.f_findlog);

		bindViews();

		// Must be read before setupTabs and loadLists, which both branch on it.
		flag = getIntent().getIntExtra("FLAG", 2);

		if (flag == 1) {

			getActionBar().setTitle(R.string.food_log_title);

		} else {

			getActionBar().setTitle(R.string.active_log_title);

		}

		setupTabs();

		loadLists();

	}

}
