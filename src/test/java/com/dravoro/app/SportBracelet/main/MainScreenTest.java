package com.dravoro.app.SportBracelet.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.data.model.DailySportsStatus;
import com.dravoro.app.SportBracelet.data.model.GoalEntity;
import com.dravoro.app.SportBracelet.data.model.UserProfile;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	@Before
	public void storeHoldsAProfileAndToday() {
		UserProfile profile = UserProfile.create();
		profile.setName("Kim");
		profile.setHeight(Long.valueOf(172));
		DataManager.getInstance().getUserProfileDao().add(profile);
		DataManager.getInstance().getGoalDao().save(GoalEntity.create());
		DailySportsStatus today = new DailySportsStatus(null);
		today.setDate(SBApplication.getToday().getTime());
		today.setTimeStyle(Integer.valueOf(2));
		today.setSteps(Long.valueOf(4321));
		today.setDistance(Integer.valueOf(300000));
		today.setCalories(Integer.valueOf(150000));
		today.setActive(Long.valueOf(25));
		today.setFloor(Integer.valueOf(3));
		DataManager.getInstance().getSportInfoDao().add(today);
	}

	@Test
	public void headerAndDayPager() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
		assertEquals("Kim", ((TextView) activity.findViewById(R.id.person_info_name)).getText().toString());
		ViewPager pager = (ViewPager) activity.findViewById(R.id.main_info_list_pager);
		assertEquals(15, pager.getAdapter().getCount());
		assertEquals(14, pager.getCurrentItem());
		ListView list = (ListView) pager.findViewById(R.id.dashboard_list);
		assertEquals(9, list.getCount());
	}
}
