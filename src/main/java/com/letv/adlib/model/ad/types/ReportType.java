/*
 * Lists ad report events, each with an int code from value(), and turns events into report action
 * strings. Both getReportAction overloads agree: start or impression gives "1", click gives "2",
 * end or complete gives "3".
 */
package com.letv.adlib.model.ad.types;

public enum ReportType {
	
	ACSuccess(1),//AdsCupboard成功
	ACFail(2),//AdsCupboard失败
	AslbSuccess(3),//Aslb成功
	AslbFail(4),//Aslb失败
	EventStart(5),//事件开始
	EventEnd(6),//事件结束
	EventClicked(7),//点击
	AdBegin(8),//广告开始
	AdEnd(9),//广告结束
	TrackError(100);//监测错误

	private int _value;

	/**
	 * Matches by constant name, not by int code: " AdBegin " gives AdBegin after trimming, while a
	 * null or unknown name gives null.
	 */
	public ReportType getEnumFromString(String string) {
		if (string != null) {
			try {
				return Enum.valueOf(ReportType.class, string.trim());
			} catch (IllegalArgumentException e) {
			}//end try-catch
		}//end if
		return null;
	}

    /**
     * 对应上报那儿的事件动作ACTION
     */
    public String getReportAction() {
        // Only EventStart, EventEnd and EventClicked carry an action; every other event returns
        // null.
        switch (_value) {
            case 5:
                return "1";
            case 6:
                return "3";
            case 7:
                return "2";
        }

        return null;
    }

    public String getReportAction(String logType) {
        String action = null;
        TrackingType type = TrackingType.getEnumByName(logType);
        // Any other tracking type, or a null lookup, leaves action null.
        if (type != null) {


            switch (type) {

                case Impression:
                    action = "1";
                    break;
                case ClickTracking:
                case ClickThrough:
                    action = "2";
                    break;
                case Complete:
                    action = "3";
                    break;
            }

        }
        return action;
    }

	public int value(){
		return _value;
	}

	private ReportType(int value){
		_value = value;
	}
}
