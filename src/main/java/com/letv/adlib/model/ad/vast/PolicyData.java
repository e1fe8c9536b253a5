/*
 * Looks up and prunes the cue point policies kept in policyCuePointList next to vastData. Each
 * lookup scans the list in order and compares enum fields by identity. The single-result forms
 * return the first match, and the list forms collect every match into a new list. The key is the
 * type alone, type plus start time, or type plus time type plus start time. removePolicyByCuePoint
 * edits the list in place, so later lookups stop seeing the removed type.
 */
package com.letv.adlib.model.ad.vast;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.model.ad.types.CuePointType;
import com.letv.adlib.model.ad.types.TimeType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * XML（请求返回策略）中的cuepoint节点的关系 <br/>
 * 		列表 <br/>
 *
 */
public class PolicyData {

	public VASTInfo vastData;

	/**
	 * 返回的策略列表
	 */
	public List<PolicyCuePoint> policyCuePointList;



		/**
		 * 根据CuePointType 获取 PolicyCuePoint 实例 <br/>
		 * 		for 广告类型为 OFFLINE/SKIP 的广告单元
		 *
		 * @param targetType
		 *            同一个VASTInfo中每种CuePointType只有一个。 唯一的标识就是 CuePointType
		 * @return 如果未找到，返回空。
		 */
		public PolicyCuePoint getPolicyByCuePoint(CuePointType targetType) {
			// A null or empty policy list is treated as no match.
			if (policyCuePointList == null || policyCuePointList.size() == 0) {
				return null;
			}
			for (PolicyCuePoint policyCuePoint : policyCuePointList) {
				// Logs every entry visited before the comparison, so the debug output shows how
				// far the scan got.
				ARKDebugManager.showArkDebugInfo("getPolicyByCuePoint - type - "
						+ policyCuePoint.type.name() + "  targetType - "
						+ targetType.name());
				// Returns the first entry of that type in list order, and any later duplicates are
				// ignored.
				if (policyCuePoint.type == targetType) {
					return policyCuePoint;
				}
			}
			return null;
		}

		/**
		 * cuepoint节点的唯一标识是 CuePointType /starttime。(targetStartTime 应该是 pre/mid类型的
		 * 广告加载会用到。)
		 *
		 * @param targetType
		 *            cuepoint的类型
		 * @param targetStartTime
		 *            cuepoint的开始时间，单位：毫秒 0：pre，>60000：mid
		 * @return 如果未找到，返回空。
		 */
		public PolicyCuePoint getPolicyByCuePoint(CuePointType targetType,
				int targetStartTime) {

			if (policyCuePointList == null || policyCuePointList.size() == 0) {

				return null;

			}

			for (PolicyCuePoint policyCuePoint : policyCuePointList) {

				// Both fields must match exactly; for example, targetStartTime 0 finds only a pre
				// entry whose startTime is 0, not a mid entry at 60000.
				if (policyCuePoint.type == targetType
						&& policyCuePoint.startTime == targetStartTime) {

					return policyCuePoint;
				}

			}

			return null;
		}



		/**
		 * 根据 starttime 和targetType 判断是否存在目标targetType cuepoint节点,
		 * 如果存在这样的cuepoint 节点，就返回这个对象，否则返回null <br/>
		 * 		(不会返回或匹默认的第一个, 通过结果后一种特性来判断是否存在js传来的type对应的广告单元) <br/>
		 *
		 * @return 返回 存在starttime和targetType 的PolicyCuePoint ，否则返回null
		 */
		public PolicyCuePoint getPolicyByCuePoint(CuePointType targetType,TimeType targetTimeType,
				int targetStartTime) {

			// A null time type returns null without scanning, because the comparison below needs
			// it.
			if (policyCuePointList == null || policyCuePointList.size() == 0 || targetTimeType == null) {
				return null;
			}

			for (PolicyCuePoint policyCuePoint : policyCuePointList) {

				// All three keys must agree, so an entry with the right type and start but another
				// time type is skipped.
				if (policyCuePoint.type == targetType
						&& policyCuePoint.timeType == targetTimeType
						&& policyCuePoint.startTime == targetStartTime) {

					return policyCuePoint;
				}

			}

			return null;
		}

		/**
		 * 判断是否存在目标targetType cuepoint节点, 如果存在这样的cuepoint
		 * 节点，就返回这个对象，否则返回null <br/>
		 * 		(不会返回或匹默认的第一个, 通过结果后一种特性来判断是否存在js传来的type对应的广告单元) <br/>
		 *
		 * @return 返回 存在starttime和policyCuePointList 的PolicyCuePoint 列表，否则返回Null
		 */
		public List<PolicyCuePoint> getPolicyListByCuePoint(CuePointType targetType,TimeType targetTimeType,
														   int targetStartTime) {
			List<PolicyCuePoint> policyCuePointsList = null;
			// Returns null for an empty list or a null time type. Otherwise the result is a new
			// list, which is empty when nothing matches, so callers must tell null from empty.
			if (policyCuePointList != null && policyCuePointList.size() != 0 && targetTimeType != null) {
				policyCuePointsList = new ArrayList<PolicyCuePoint>();
			}else{
				return policyCuePointsList;
			}
			if (policyCuePointsList != null) {
				for (PolicyCuePoint policyCuePoint : policyCuePointList) {
					if (policyCuePoint.type == targetType
							&& policyCuePoint.timeType == targetTimeType
							&& policyCuePoint.startTime == targetStartTime) {
						policyCuePointsList.add(policyCuePoint);
					}
				}
			}
			return policyCuePointsList;
		}



	/**
	 * Unlike the three-key form, this never returns null and gives an empty new list when there
	 * are no policies.
	 */
	public List<PolicyCuePoint> getPolicyListByCuePoint(CuePointType targetType) {
		List<PolicyCuePoint> policyCuePointsList = null;
		if (policyCuePointList != null && policyCuePointList.size() != 0) {
			policyCuePointsList = new ArrayList<PolicyCuePoint>();
		}else{
			policyCuePointsList = new ArrayList<PolicyCuePoint>();
			return policyCuePointsList;
		}
		if (policyCuePointsList != null) {
			for (PolicyCuePoint policyCuePoint:policyCuePointList) {
				if (policyCuePoint.type == targetType) {
					policyCuePointsList.add(policyCuePoint);
				}
			}
		}
		return policyCuePointsList;
	}

		/**
		 * 移除元素中type类型的策略数据 <br/>
		 *
		 * @param type 要移除的cuepoint类型
		 */
		public void removePolicyByCuePoint(CuePointType type) {

			// An absent or empty list has nothing to remove.
			if (policyCuePointList == null || policyCuePointList.size() == 0) {

				return;

			}

			for (Iterator<PolicyCuePoint> itr = policyCuePointList.iterator(); itr
					.hasNext();) {
				if (itr.next().type == type) {
					// Removing through the iterator lets the loop delete entries while walking,
					// which a for-each loop would reject with ConcurrentModificationException. It
					// removes every entry of that type, not just the first.
					itr.remove();
				}

			}

		}

}
