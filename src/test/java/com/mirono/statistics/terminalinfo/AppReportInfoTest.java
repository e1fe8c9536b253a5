/*
 * Checks that an AppReportInfo written to an Android Parcel under Robolectric reads back through
 * CREATOR with its three strings and nested ReportBaseInfo.
 */
package com.mirono.statistics.terminalinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Parcel;

import com.mirono.statistics.report.ReportBaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppReportInfoTest {

	private static AppReportInfo roundTrip(AppReportInfo info) {
		Parcel parcel = Parcel.obtain();
		info.writeToParcel(parcel, 0);
		// Writing leaves the position at the end, so without rewinding, CREATOR would read past
		// the data.
		parcel.setDataPosition(0);
		AppReportInfo back = AppReportInfo.CREATOR.createFromParcel(parcel);
		// Recycling is done only after reading, because back has already been built from the
		// parcel.
		parcel.recycle();
		return back;
	}

	@Test
	public void writesAndReadsBackWithNestedInfo() {
		AppReportInfo info = new AppReportInfo();
		info.setPackageName("com.mirono.magictv");
		info.setSdkModuleVersion("2.1");
		info.setSdkModuleType("tv");
		info.setInfo(new ReportBaseInfo());

		AppReportInfo back = roundTrip(info);

		assertEquals("com.mirono.magictv", back.getPackageName());
		assertEquals("2.1", back.getSdkModuleVersion());
		assertEquals("tv", back.getSdkModuleType());
		assertNotNull(back.getInfo());
	}
}
