package com.billing.iab;

import android.content.Context;

import dorlemex.appdata.BaseActivity;
import dorlemex.helpers.UiHelper;

import java.util.Calendar;

import app.GaltaVia.WifiPCFileExplorerApplicationFree;

public final class SubscriptionUtils {
	
	public static boolean debugEnabled = false;
	
	/** 
	 * Checks the given number of years, counted from the given time, against the current time.
	 * 
	 * @param time Start of the period in milliseconds.
	 * @param numberOfYears Length of the period in years.
	 * @return true if the end of the period is not after now.
	 */	
	public static boolean isWithinPeriod(long time, int numberOfYears) {
		
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);
		
		cal.add(Calendar.YEAR, numberOfYears);
		final Calendar now = Calendar.getInstance();
		
		// Returns true once the start time plus numberOfYears is at or before now. For example, a
		// start two years ago with numberOfYears 2 gives true.
		if(cal.after(now)) {
			return false;
		}
		
		return true;	
	}
	
	public static void registerTask(BaseActivity act) {
        WifiPCFileExplorerApplicationFree.startFrom(act);
	}
	
	public static void showMessage(String msg, Context context) {
		UiHelper.showOkDialog("", msg, context, null);
	}
	
	/** 
	 * Extract the number of years from a subscription code.
	 * 
	 * @param period Subscription code (e.g. t.y.2).
	 * @return Number of years, or 0 for other codes.
	 */
	public static int getYearsFromCode(String period) {
		// Matching ignores case. A null or unlisted code returns 0.
		if("t.y.2".equalsIgnoreCase(period))
			return 2;
		else if("t.y.5".equalsIgnoreCase(period))
			return 5;
		else
			return 0;
	}
	
	/** 
	 * Add subscription period from given subscription code.
	 * Example: if given subscription code is s.y.1 - 1 year will be added to calendar.
	 * 
	 * @param cal Calendar to which specified subscription period will be added to.
	 * @param subscriptionCode Specifies the subscription period. 		
	 */
	public static void addSubscriptionPeriod(Calendar cal, String subscriptionCode) {	
		
		// A null or unlisted code leaves cal unchanged. Only t.y.2 and t.y.5 are also recognised
		// by getYearsFromCode.
		if("s.m.1".equalsIgnoreCase(subscriptionCode))
			cal.add(Calendar.MONTH, 1);
		else if("s.y.1".equalsIgnoreCase(subscriptionCode))
			cal.add(Calendar.YEAR, 1);		
		else if("t.y.2".equalsIgnoreCase(subscriptionCode))
			cal.add(Calendar.YEAR, 2);
		else if("t.y.5".equalsIgnoreCase(subscriptionCode))
			cal.add(Calendar.YEAR, 5);
	}		
	
}
