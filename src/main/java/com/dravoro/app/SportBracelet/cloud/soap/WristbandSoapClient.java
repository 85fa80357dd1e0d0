/*
 * Builds SOAP parameter lists for a wristband account service and runs each request on a
 * background task, returning an id at once. Each public call wraps its arguments as XmlElement
 * objects in the nsUri namespace, usually a UserName element first and then either plain fields or
 * one payload element built by a sync XML helper. It then passes the action name and the list to
 * executeRequest. Results reach the one listener set by setListener through dispatchResult. Two
 * static helpers stand apart: one reads a stream into a string, the other makes an HttpClient with
 * 5-second timeouts.
 */
package com.dravoro.app.SportBracelet.cloud.soap;

import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.sync.AccountInfoXml;
import com.dravoro.app.SportBracelet.sync.AlarmSettingXml;
import com.dravoro.app.SportBracelet.sync.BraceletInfoXml;
import com.dravoro.app.SportBracelet.sync.DietRecordsXml;
import com.dravoro.app.SportBracelet.sync.FitnessPlanXml;
import com.dravoro.app.SportBracelet.sync.FoodCategoryXml;
import com.dravoro.app.SportBracelet.sync.FoodListSyncTask;
import com.dravoro.app.SportBracelet.sync.SleepRecordsXml;
import com.dravoro.app.SportBracelet.sync.SleepStatisticSyncTask;
import com.dravoro.app.SportBracelet.sync.SportRecordSync;
import com.dravoro.app.SportBracelet.sync.SportsRecordXml;
import com.dravoro.app.SportBracelet.sync.SportsStatusXml;
import com.dravoro.app.SportBracelet.sync.SportsTargetXml;
import com.dravoro.app.SportBracelet.sync.WaterRecordsXml;
import com.dravoro.app.SportBracelet.sync.WeightRecordXml;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.data.model.BraceletInfo;
import com.dravoro.app.SportBracelet.data.model.DailySportsStatus;
import com.dravoro.app.SportBracelet.data.model.FitnessPlan2;
import com.dravoro.app.SportBracelet.data.model.GoalEntity;
import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.debug.DebugLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * Holds one listener and no other state, so one client instance serves any number of overlapping
 * requests; their results all go to the same listener.
 */
public class WristbandSoapClient {

	// SOAP namespace of every request parameter
	private static final String nsUri = "http://soap.service.example";

	/**
	 * Joins every line of the stream with a trailing newline. An empty stream gives "", and
	 * "a\r\nb" gives "a\nb\n".
	 */
	public static String readStream(InputStream stm) throws IOException {
		// Concatenating with += copies the string on each line, so the cost grows with the square
		// of the body length on large responses.
		String str = "";
		// The reader has no charset argument, so bytes are decoded with the platform default
		// charset. The stream and reader are not closed here; the caller keeps ownership of the
		// stream.
		BufferedReader br = new BufferedReader(new InputStreamReader(stm));
		String line = "";
		while ((line = br.readLine()) != null) {
			str += line + "\n";
		}
		return str;
	}

	/**
	 * Each call makes a new client with its own settings rather than reusing a shared one.
	 */
	public static HttpClient createHttpClient() {
		BasicHttpParams params = new BasicHttpParams();
		// Both the connect timeout and the socket read timeout are 5000 ms, so a stalled server
		// fails within about 5 seconds per phase.
		HttpConnectionParams.setConnectionTimeout(params, 5000);
		HttpConnectionParams.setSoTimeout(params, 5000);
		return new DefaultHttpClient(params);
	}

	/**
	 * Read only when a result is dispatched, so a listener set after a request is submitted still
	 * receives that request's result if it is set before the result arrives.
	 */
	private ResultListener listener;

	/**
	 * Package-private, so only code in this package can deliver results. With no listener set, the
	 * result is dropped and only a debug line is logged.
	 */
	void dispatchResult(int uid, Object result) {
		if (listener != null) {
			listener.onResult(uid, result);
		} else {
			DebugLog.logCaller("Can't handle without listener");
		}
	}

	/**
	 * Looks up the account of the stored user profile on the calling thread at build time, not
	 * when the request runs. It throws if the DAO has no profile entity.
	 */
	private static final String currentUserName() {
		return DataManager.getInstance().getUserProfileDao().getEntity().getAccount();
	}

	/**
	 * Most upload methods follow this shape. The name comes from the stored profile, and a helper
	 * builds the payload element. The list order is the order the elements are added, so UserName
	 * always precedes the payload.
	 */
	public int uploadBraceletInfo(BraceletInfo info) {
		final List<XmlElement> params = new ArrayList<XmlElement>();
		XmlElement userName = new XmlElement(nsUri, "UserName");
		userName.setText(currentUserName());
		params.add(userName);
		params.add(BraceletInfoXml.buildBraceletInfo(info));
		return executeRequest("UploadBraceletInfo", params);
	}

	public int uploadFitnessPlan(FitnessPlan2 plan) {
		final List<XmlElement> params = new ArrayList<XmlElement>();
		XmlElement userName = new XmlElement(nsUri, "UserName");
		userName.setText(currentUserName());
		params.add(userName);
		params.add(FitnessPlanXml.buildFitnessPlan(plan));
		return executeRequest("UploadFitnessPlan", params);
	}

	public int uploadSportsTarget(GoalEntity entity) {
		final List<XmlElement> params = new ArrayList<XmlElement>();
		XmlElement userName = new XmlElement(nsUri, "UserName");
		userName.setText(currentUserName());
		params.add(userName);
		params.add(SportsTargetXml.buildSportsTargetXml(entity));
		return executeRequest("UploadSportsTarget", params);
	}

	/**
	 * Sends the same action and payload builder as uploadDailySportsStatusList, so one status goes
	 * to the server as a one-element list.
	 */
	public int uploadDailySportsStatus(DailySportsStatus entity) {
		final List<XmlElement> params = new ArrayList<XmlElement>();
		XmlElement userName = new XmlElement(nsUri, "UserName");
		userName.setText(currentUserName());
		params.add(userName);
		// singletonList is immutable; the builder receives a list of exactly one entry.
		params.add(SportsStatusXml.buildDailySportsStatusXml(java.util.Collections.singletonList(entity)));
		return executeRequest("UploadDailySportsSatusRecords", params);
	}

	public int uploadAccountInfo(UserProfile entity) {
		final List<XmlElement> params = new ArrayList<XmlElement>();
		XmlElement userName = new XmlElement(nsUri, "UserName");
		userName.setText(currentUserName());
		params.add(userName);
		params.add(AccountInfoXml.buildAccountInfoXml(entity));

		return executeRequest("UploadAccountInfo", params);
	}

	/**
	 * Unlike the uploads, downloads take the user name as an argument, so they can query an
	 * account other than the stored profile.
	 */
	public int downloadAccountInfo(String username) {
		final List<XmlElement> params = new ArrayList<XmlElement>();
		XmlElement userName = new XmlElement(nsUri, "UserName");
		userName.setText(username);
		params.add(userName);
		return executeRequest("DownloadAccountInfo", params);
	}

	/**
	 * The action name is not fixed. FoodListSyncTask maps the format value to it, and the upload
	 * counterpart uses getUploadAction with the same format.
	 */
	public int downloadDailyRecords(String username, int format) {
		final List<XmlElement> params = new ArrayList<XmlElement>();
		XmlElement userName = new XmlElement(nsUri, "UserName");
		userName.setText(username);
		params.add(userName);
		return executeRequest(FoodListSyncTask.getDownloadAction(format),
				params);
	}

	/**
	 * Sends the password as plain element text; no hashing or encoding happens in this method.
	 */
	public int registerAccount(String username, String password) {
		final List<XmlElement> params = new ArrayList<XmlElement>();
		XmlElement userName = new XmlElement(nsUri, "UserName");
		userName.setText(username);
		params.add(userName);
		XmlElement passwordElement = new XmlElement(nsUri, "Password");
		passwordElement.setText(password);
		params.add(passwordElement);
		return executeRequest("AccountRegistration", params);
	}

	/**
	 * sDate is sent as the sDate element, and eDate as given. Neither date string is checked or
	 * reformatted here.
	 */
	public int downloadMultiDaySleepRecords(String userName, String sDate,
			String eDate) {
		final List<XmlElement> params = new ArrayList<XmlElement>();
		XmlElement userNameElement = new XmlElement(nsUri, "UserName");
		userNameElement.setText(userName);
		params.add(userNameElement);
		XmlElement startDate = new XmlElement(nsUri, "sDate");
		startDate.setText(sDate);
		params.add(startDate);
		XmlElement endDate = new XmlElement(nsUri, "eDate");
		endDate.setText(eDate);
		params.add(endDate);
		return executeRequest("DownloadMultiDaySleepRecords", params);
	}

	/**
	 * Sends the same three elements as downloadMultiDaySleepRecords, but SleepStatisticSyncTask
	 * chooses the action from type.
	 */
	public int downloadMultiDaySleepRecordsByType(String userName,
			String sDate, String eDate, int type) {
		final List<XmlElement> params = new ArrayList<XmlElement>();
		XmlElement userNameElement = new XmlElement(nsUri, "UserName");
		userNameElement.setText(userName);
		params.add(userNameElement);
		XmlElement startDate = new XmlElement(nsUri, "sDate");
		startDate.setText(sDate);
		params.add(startDate);
		XmlElement endDate = new XmlElement(nsUri, "eDate");
		endDate.setText(eDate);
		params.add(endDate);
		return executeRequest(SleepStatisticSyncTask.getTableName(type), params);
	}

	/**
	 * Every public request method ends here. The task is handed to the application executor
	 * instead of being started with start(), and the id is read afterwards. That id was fixed when
	 * the task was constructed, so the call returns before any network work is done.
	 */
	public int executeRequest(String action, List<XmlElement> params) {
		// The action string is passed twice, once as the task's name and once as the SOAP action.
		// RequestThread assigns the id in its constructor, from 100 up to 9999 before wrapping
		// back to 100, so the same id can come back after 9900 requests.
		RequestThread thread = new ExecuteRequestTask(this, action, action, params);
		SBApplication.getExecutor().execute(thread);

		return thread.getRequestId();
	}

	/**
	 * The List<?> is cast to a raw List to fit the builder, so the element type is not checked
	 * here. Entries of the wrong type reach the builder unchanged.
	 */
	public int uploadDailySleepRecords(List<?> records) {
		final List<XmlElement> params = new ArrayList<XmlElement>();
		XmlElement userName = new XmlElement(nsUri, "UserName");
		userName.setText(currentUserName());
		params.add(userName);
		params.add(SleepRecordsXml.buildSleepRecordsXml((List) records));
		return executeRequest("UploadDailySleepRecords", params);
	}

	/**
	 * The action name comes from FoodListSyncTask.getUploadAction(format), while the payload is
	 * always built by FoodCategoryXml regardless of format.
	 */
	public int uploadDailyRecords(List<?> records, int format) {
		final List<XmlElement> params = new ArrayList<XmlElement>();
		XmlElement userName = new XmlElement(nsUri, "UserName");
		userName.setText(currentUserName());
		params.add(userName);
		params.add(FoodCategoryXml.buildFoodCategoryRecords(records));
		return executeRequest(FoodListSyncTask.getUploadAction(format), params);
	}

	/**
	 * Replaces any previous listener; passing null makes later results be dropped with a log line.
	 */
	public void setListener(ResultListener listener) {
		this.listener = listener;
	}

	public int downloadSportsTarget(String userName) {
		final List<XmlElement> params = new ArrayList<XmlElement>();
		XmlElement userNameElement = new XmlElement(nsUri, "UserName");
		userNameElement.setText(userName);
		params.add(userNameElement);
		return executeRequest("DownloadSportsTarget", params);

	}

	/**
	 * Login, like registration, sends the name and password as two sibling elements in that order.
	 */
	public int loginSystem(String userName, String password) {
		final List<XmlElement> params = new ArrayList<XmlElement>();
		XmlElement userNameElement = new XmlElement(nsUri, "UserName");
		userNameElement.setText(userName);
		params.add(userNameElement);
		XmlElement passwordElement = new XmlElement(nsUri, "Password");
		passwordElement.setText(password);
		params.add(passwordElement);
		return executeRequest("LoginSystem", params);
	}

	/**
	 * sDate is sent as sDate, unchanged.
	 */
	public int downloadMultiDayWaterRecords(String userName, String sDate,
			String eDate) {
		final List<XmlElement> params = new ArrayList<XmlElement>();
		XmlElement userNameElement = new XmlElement(nsUri, "UserName");
		userNameElement.setText(userName);
		params.add(userNameElement);
		XmlElement startDate = new XmlElement(nsUri, "sDate");
		startDate.setText(sDate);
		params.add(startDate);
		XmlElement endDate = new XmlElement(nsUri, "eDate");
		endDate.setText(eDate);
		params.add(endDate);
		return executeRequest("DownloadMultiDayWaterRecords", params);
	}

	/**
	 * Sends the same elements as the water download, but SportRecordSync.getTableName(type) picks
	 * the action. A different type therefore selects another download action with the same date
	 * range.
	 */
	public int downloadMultiDayWaterRecordsByType(String userName,
			String sDate, String eDate, int type) {
		final List<XmlElement> params = new ArrayList<XmlElement>();
		XmlElement userNameElement = new XmlElement(nsUri, "UserName");
		userNameElement.setText(userName);
		params.add(userNameElement);
		XmlElement startDate = new XmlElement(nsUri, "sDate");
		startDate.setText(sDate);
		params.add(startDate);
		XmlElement endDate = new XmlElement(nsUri, "eDate");
		endDate.setText(eDate);
		params.add(endDate);
		return executeRequest(SportRecordSync.getTableName(type), params);
	}

	/**
	 * The profile account is read before the payload is built, so the request names the user
	 * stored at call time.
	 */
	public int uploadDailyWaterRecords(List<?> records) {
		final List<XmlElement> params = new ArrayList<XmlElement>();
		XmlElement userName = new XmlElement(nsUri, "UserName");
		userName.setText(currentUserName());
		params.add(userName);
		params.add(WaterRecordsXml.buildDailyWaterRecordsXml((List) records));
		return executeRequest("UploadDailyWaterRecords", params);
	}

	/**
	 * Uploads the app's stored-data string for the account.
	 */
	public int uploadStoredData(String username, String data) {
		// The account comes from the argument, not from the stored profile as in the other
		// uploads. The data string is sent as element text without change.
		final List<XmlElement> params = new ArrayList<XmlElement>();
		XmlElement userName = new XmlElement(nsUri, "UserName");
		userName.setText(username);
		params.add(userName);
		XmlElement storedData = new XmlElement(nsUri, "StoredData");
		storedData.setText(data);
		params.add(storedData);
		return executeRequest("UploadStoredData", params);
	}

	/**
	 * Sends only the user name; any password reset happens on the server.
	 */
	public int findPassword(String username) {
		final List<XmlElement> params = new ArrayList<XmlElement>();
		XmlElement userName = new XmlElement(nsUri, "UserName");
		userName.setText(username);
		params.add(userName);
		return executeRequest("FindPassword", params);
	}

	/**
	 * Pairs the account with a MAC address string, which is sent as given without format checks.
	 */
	public int activateDevice(String username, String macAddress) {
		final List<XmlElement> params = new ArrayList<XmlElement>();
		XmlElement userName = new XmlElement(nsUri, "UserName");
		userName.setText(username);
		params.add(userName);
		XmlElement macAddressElement = new XmlElement(nsUri, "MacAddress");
		macAddressElement.setText(macAddress);
		params.add(macAddressElement);
		return executeRequest("DeviceActivate", params);
	}

	/**
	 * The date strings are passed through unchanged. Their format must match what the server
	 * expects for sDate and eDate.
	 */
	public int downloadMultiDaySportsRecords(String userName, String sDate,
			String eDate) {
		final List<XmlElement> params = new ArrayList<XmlElement>();
		XmlElement userNameElement = new XmlElement(nsUri, "UserName");
		userNameElement.setText(userName);
		params.add(userNameElement);
		XmlElement startDate = new XmlElement(nsUri, "sDate");
		startDate.setText(sDate);
		params.add(startDate);
		XmlElement endDate = new XmlElement(nsUri, "eDate");
		endDate.setText(eDate);
		params.add(endDate);
		return executeRequest("DownloadMultiDaySportsRecords", params);
	}

	/**
	 * Unlike the sleep, water and diet uploads, the records list is passed on without a raw cast.
	 */
	public int uploadDailySportsRecords(List<?> records) {
		final List<XmlElement> params = new ArrayList<XmlElement>();
		XmlElement userName = new XmlElement(nsUri, "UserName");
		userName.setText(currentUserName());
		params.add(userName);
		params.add(SportsRecordXml.buildDailySportsRecords(records));
		return executeRequest("UploadDailySportsRecords", params);
	}

	/**
	 * Returns only the request id; the bracelet info itself arrives later through the listener.
	 */
	public int downloadBraceletInfo(String username) {
		final List<XmlElement> params = new ArrayList<XmlElement>();
		XmlElement userName = new XmlElement(nsUri, "UserName");
		userName.setText(username);
		params.add(userName);
		return executeRequest("DownloadBraceletInfo", params);
	}

	/**
	 * Uses the same three-element layout as the other multi-day downloads, with a fixed action
	 * name.
	 */
	public int downloadMultiDayDietRecords(String userName, String sDate,
			String eDate) {
		final List<XmlElement> params = new ArrayList<XmlElement>();
		XmlElement userNameElement = new XmlElement(nsUri, "UserName");
		userNameElement.setText(userName);
		params.add(userNameElement);
		XmlElement startDate = new XmlElement(nsUri, "sDate");
		startDate.setText(sDate);
		params.add(startDate);
		XmlElement endDate = new XmlElement(nsUri, "eDate");
		endDate.setText(eDate);
		params.add(endDate);
		return executeRequest("DownloadMultiDayDietRecords", params);
	}

	/**
	 * The element type is not checked here, so the builder receives whatever the list holds.
	 */
	public int uploadDailyDietRecords(List<?> records) {
		final List<XmlElement> params = new ArrayList<XmlElement>();
		XmlElement userName = new XmlElement(nsUri, "UserName");
		userName.setText(currentUserName());
		params.add(userName);
		params.add(DietRecordsXml.buildDietRecordsXml((List) records));
		return executeRequest("UploadDailyDietRecords", params);
	}

	/**
	 * Takes no date range; only the user name is sent.
	 */
	public int downloadAlarmSettingRecords(String userName) {
		final List<XmlElement> params = new ArrayList<XmlElement>();
		XmlElement userNameElement = new XmlElement(nsUri, "UserName");
		userNameElement.setText(userName);
		params.add(userNameElement);

		return executeRequest("DownloadAlarmSettingRecords", params);
	}

	/**
	 * Differs from downloadMultiDaySleepRecords only in its fixed action name.
	 */
	public int downloadMultiDaySleepStatus(String userName, String sDate,
			String eDate) {
		final List<XmlElement> params = new ArrayList<XmlElement>();
		XmlElement userNameElement = new XmlElement(nsUri, "UserName");
		userNameElement.setText(userName);
		params.add(userNameElement);
		XmlElement startDate = new XmlElement(nsUri, "sDate");
		startDate.setText(sDate);
		params.add(startDate);
		XmlElement endDate = new XmlElement(nsUri, "eDate");
		endDate.setText(eDate);
		params.add(endDate);
		return executeRequest("DownloadMultiDaySleepStatus", params);
	}

	/**
	 * The list form of uploadDailySportsStatus, and it sends the same action name. An empty list
	 * still sends a request with a payload built from no entries.
	 */
	public int uploadDailySportsStatusList(List<?> records) {
		final List<XmlElement> params = new ArrayList<XmlElement>();
		XmlElement userName = new XmlElement(nsUri, "UserName");
		userName.setText(currentUserName());
		params.add(userName);
		params.add(SportsStatusXml.buildDailySportsStatusXml((List) records));
		return executeRequest("UploadDailySportsSatusRecords", params);
	}

	/**
	 * Only UserName is sent; the plan is returned through the listener.
	 */
	public int downloadFitnessPlan(String userName) {
		final List<XmlElement> params = new ArrayList<XmlElement>();
		XmlElement userNameElement = new XmlElement(nsUri, "UserName");
		userNameElement.setText(userName);
		params.add(userNameElement);
		return executeRequest("DownloadFitnessPlan", params);
	}

	/**
	 * The end date element is added last, after UserName and sDate.
	 */
	public int downloadMultiDayWeightRecords(String userName, String sDate,
			String eDate) {
		final List<XmlElement> params = new ArrayList<XmlElement>();
		XmlElement userNameElement = new XmlElement(nsUri, "UserName");
		userNameElement.setText(userName);
		params.add(userNameElement);
		XmlElement startDate = new XmlElement(nsUri, "sDate");
		startDate.setText(sDate);
		params.add(startDate);
		XmlElement endDate = new XmlElement(nsUri, "eDate");
		endDate.setText(eDate);
		params.add(endDate);
		return executeRequest("DownloadMultiDayWeightRecords", params);
	}

	/**
	 * Passes the List<?> straight to the alarm builder with no cast; the list is not copied or
	 * filtered here.
	 */
	public int uploadAlarmSettingRecords(List<?> records) {
		final List<XmlElement> params = new ArrayList<XmlElement>();
		XmlElement userName = new XmlElement(nsUri, "UserName");
		userName.setText(currentUserName());
		params.add(userName);
		params.add(AlarmSettingXml.buildAlarmSettingRecords(records));
		return executeRequest("UploadAlarmSettingRecords", params);
	}

	/**
	 * The last upload method, built the same way as the others: profile account first, then the
	 * weight records element from WeightRecordXml.
	 */
	public int uploadDailyWeightRecords(List<?> records) {
		final List<XmlElement> params = new ArrayList<XmlElement>();
		XmlElement userName = new XmlElement(nsUri, "UserName");
		userName.setText(currentUserName());
		params.add(userName);
		params.add(WeightRecordXml.buildDailyWeightRecordsXml(records));
		return executeRequest("UploadDailyWeightRecords", params);
	}
}
