/*
 * Holds version, identity and start-type strings for an app report, plus a nested ReportBaseInfo,
 * and makes them Parcelable so the bundle can be sent through a Parcel. writeToParcel writes
 * fourteen strings and then the nested object, and the CREATOR reads them back in exactly the same
 * order. Parcel data has no field names, so adding, removing or reordering a field in one method
 * without the other shifts every later value into the wrong field. Getters and setters only read
 * and replace fields, and any of them may be null.
 */
package com.mirono.statistics.terminalinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirono.statistics.report.ReportBaseInfo;

public class AppReportInfo implements Parcelable {
	// 播放器版本信息
	private String mironoAuth = null; // 认证版本信息(AuthVersionInfo)
	private String authCompile = null; // 编译时间
	private String mironoAgent = null; // agent 版本信息(ClientVersionInfo)

	private String agentCompile = null; // 编译时间
	private String agentLibs = null; // agent底层模块的版本号
	private String upgradeVersion = null; // 升级版本号

	private String terminaLogVersion = null; // 行为日志上传模块版本号

	private String apkStartType = null;

	/**
	 * Starts as the string "-1" rather than null, so an instance whose flag was never set still
	 * writes that value. Calling setIsAuth(null) replaces it with null.
	 */
	private String isAuth = "-1"; // 认证是否成功

	private String deviceid = null;
	private String sn = null;

	private String sdkModuleVersion = null;
	private String sdkModuleType = null;

	/**
	 * May stay null. writeParcelable records a null marker, and readParcelable then returns null
	 * on the other side.
	 */
	private ReportBaseInfo info = null;
	private String packageName = null;
	
	

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public ReportBaseInfo getInfo() {
		return info;
	}

	public void setInfo(ReportBaseInfo info) {
		this.info = info;
	}

	@Override
	public int describeContents() {

		// Zero means none of the written values is a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mironoAuth);
		dest.writeString(authCompile);
		dest.writeString(mironoAgent);
		dest.writeString(agentCompile);
		dest.writeString(agentLibs);
		dest.writeString(upgradeVersion);
		dest.writeString(terminaLogVersion);
		dest.writeString(apkStartType);
		dest.writeString(isAuth);
		dest.writeString(deviceid);
		dest.writeString(sn);
		dest.writeString(sdkModuleVersion);
		dest.writeString(sdkModuleType);
		dest.writeString(packageName);
		// Written last, after all fourteen strings, so createFromParcel must also read it last.
		// The nested object gets PARCELABLE_WRITE_RETURN_VALUE instead of the caller's flags.
		dest.writeParcelable(info, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
	}

	public static final Parcelable.Creator<AppReportInfo> CREATOR = new Creator<AppReportInfo>() {

		@Override
		public AppReportInfo[] newArray(int size) {

			// The array elements are all null. The framework fills them by calling
			// createFromParcel.
			return new AppReportInfo[size];
		}

		@Override
		public AppReportInfo createFromParcel(Parcel source) {
			// Starts from the default field values and overwrites each one directly. This reaches
			// the private fields without setters because the anonymous class is nested in
			// AppReportInfo.
			AppReportInfo info = new AppReportInfo();
			info.mironoAuth = source.readString();
			info.authCompile = source.readString();
			info.mironoAgent = source.readString();
			info.agentCompile = source.readString();
			info.agentLibs = source.readString();
			info.upgradeVersion = source.readString();
			info.terminaLogVersion = source.readString();
			info.apkStartType = source.readString();
			// A null written by writeToParcel reads back as null here, not as the "-1" default.
			info.isAuth = source.readString();
			info.deviceid = source.readString();
			info.sn = source.readString();
			info.sdkModuleVersion = source.readString();
			info.sdkModuleType = source.readString();
			info.packageName = source.readString();
			// The class loader of ReportBaseInfo is passed so that readParcelable can find that
			// class's CREATOR while reading the nested object.
			info.info = source
					.readParcelable(ReportBaseInfo.class.getClassLoader());
			return info;
		}
	};

	

	public String getSdkModuleVersion() {
		return sdkModuleVersion;
	}

	public void setSdkModuleVersion(String sdkModuleVersion) {
		this.sdkModuleVersion = sdkModuleVersion;
	}

	public String getSdkModuleType() {
		return sdkModuleType;
	}

	public void setSdkModuleType(String sdkModuleType) {
		this.sdkModuleType = sdkModuleType;
	}

	public String getMironoAuth() {
		return mironoAuth;
	}

	public void setMironoAuth(String mironoAuth) {
		this.mironoAuth = mironoAuth;
	}

	public String getAuthCompile() {
		return authCompile;
	}

	public void setAuthCompile(String authCompile) {
		this.authCompile = authCompile;
	}

	public String getMironoAgent() {
		return mironoAgent;
	}

	public void setMironoAgent(String mironoAgent) {
		this.mironoAgent = mironoAgent;
	}

	public String getAgentCompile() {
		return agentCompile;
	}

	public void setAgentCompile(String agentCompile) {
		this.agentCompile = agentCompile;
	}

	public String getAgentLibs() {
		return agentLibs;
	}

	public void setAgentLibs(String agentLibs) {
		this.agentLibs = agentLibs;
	}

	public String getUpgradeVersion() {
		return upgradeVersion;
	}

	public void setUpgradeVersion(String upgradeVersion) {
		this.upgradeVersion = upgradeVersion;
	}

	public String getTerminaLogVersion() {
		return terminaLogVersion;
	}

	public void setTerminaLogVersion(String terminaLogVersion) {
		this.terminaLogVersion = terminaLogVersion;
	}

	public String getApkStartType() {
		return apkStartType;
	}

	public void setApkStartType(String apkStartType) {
		this.apkStartType = apkStartType;
	}

	public String getIsAuth() {
		return isAuth;
	}

	public void setIsAuth(String isAuth) {
		this.isAuth = isAuth;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getDeviceid() {
		return deviceid;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

}
