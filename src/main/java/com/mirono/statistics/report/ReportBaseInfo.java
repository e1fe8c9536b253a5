package com.mirono.statistics.report;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base report info carried inside AppReportInfo; it holds no fields of its own yet, so its parcel
 * form is empty.
 */
public class ReportBaseInfo implements Parcelable {

	@Override
	public int describeContents() {
		// 0 because the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	public static final Parcelable.Creator<ReportBaseInfo> CREATOR = new Creator<ReportBaseInfo>() {

		@Override
		public ReportBaseInfo[] newArray(int size) {
			return new ReportBaseInfo[size];
		}

		@Override
		public ReportBaseInfo createFromParcel(Parcel source) {
			// Reads nothing, to match writeToParcel; a field added later must be written and read
			// in the same order.
			return new ReportBaseInfo();
		}
	};
}
