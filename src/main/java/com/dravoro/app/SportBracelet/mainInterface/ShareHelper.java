/*
 * Builds and shows a ShareSDK one-key share dialog filled with the current day's step, distance
 * and calorie totals from the sport info repository. The SDK is initialised on every call, but
 * when no record exists for the day nothing is shown. The silent and platform arguments are passed
 * on to the share.
 */
package com.dravoro.app.SportBracelet.mainInterface;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.data.model.DailySportsStatus;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.data.repo.greenDao.SportInfoGreenDaoRepository;
import com.dravoro.app.SportBracelet.wxapi.ShareContentCustomizer;
import com.dravoro.app.SportBracelet.wxapi.ShareResultListener;

public class ShareHelper
{
	public static void showShareDialog (Context context,boolean silent, String platform, boolean captureView)
	{

		ShareSDK.initSDK(context);
		OnekeyShare oks = new OnekeyShare();

		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.ic_launcher,
				SBApplication.getInstance().getString(R.string.app_name));
		// address是接收人地址
		oks.setAddress("12345678901");
		// title标题
		oks.setTitle("");

		//取数据
		DailySportsStatus ds =DataManager.getInstance().getSportInfoDao().getSportInfo(SportInfoGreenDaoRepository.DAY, SBApplication.getCurrentCalendar());
		// A null day record ends the method before any text is set or the panel is shown.
		if(ds!=null){
			String shareSteps = String.valueOf(ds.getSteps());
			// Integer division truncates: a stored distance of 1250 becomes "12", and calories of
			// 2999 become "2".
			String shareDistance  = String.valueOf(ds.getDistance().intValue() / 100);
			String shareCalories = String.valueOf(ds.getCalories().intValue() / 1000);

			// text是分享文本
			oks.setText(String.format(SBApplication.getInstance().getString(R.string.sharestringformat), shareSteps, shareDistance, shareCalories));
			// comment是我对这条分享的评论
			oks.setComment("");
			// site是分享此内容的网站名称
			oks.setSite("");

			// venueName是分享社区名称
			oks.setVenueName("ShareSDK");
			// venueDescription是分享社区描述
			oks.setVenueDescription("This is a beautiful place!");
			// latitude是纬度信息
			oks.setLatitude(23.056081f);
			// longitude是经度信息
			oks.setLongitude(113.385708f);
			// 是否直接分享
			oks.setSilent(silent);
			// 设置分享渠道
			if (platform != null)
			{
				// When the platform is null, no platform is preset.
				oks.setPlatform(platform);
			}
			//这一句将把分享面板变为dialog模式
			oks.setDialogMode();

			// 分享的操作结果通过回调返回
			oks.setCallback(new ShareResultListener());
			oks.setShareContentCustomizeCallback(new ShareContentCustomizer());

			// Shown only after the result callback and content customiser are attached.
			oks.show(context);
		}

	}


}
