/*
 * Holds process-wide ad request state in one lazily created instance: the current policy data, the
 * last request parameters and an IP string. Policy lookups by cue point, time type and start time
 * are forwarded to the cached PolicyData. Every lookup returns null when no policy is cached,
 * after clear, or after null was cached. Callers store state with cache, cacheReqParam and setIP,
 * and read it back through the getters.
 */
package com.letv.adlib.managers.status.ad;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.model.ad.common.AdInfo;
import com.letv.adlib.model.ad.types.CuePointType;
import com.letv.adlib.model.ad.types.TimeType;
import com.letv.adlib.model.ad.vast.PolicyCuePoint;
import com.letv.adlib.model.ad.vast.PolicyData;
import com.letv.adlib.model.request.SimpleAdReqParams;

import java.util.List;

public class AdRequestCache {
    private PolicyData policy;
    private SimpleAdReqParams _reqParam = null;
    private AdInfo _adInfo = null;
    private String _ip;
    private static AdRequestCache _instance = null;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static AdRequestCache Instance() {
        if (_instance == null) {
            _instance = new AdRequestCache();
        }
        return _instance;
    }

    private AdRequestCache() {
    }

    /**
     * A null policy is logged to the debug view but still stored, which discards any earlier
     * policy.
     */
    public void cache(PolicyData policy) {
        if (policy == null) {
            ARKDebugManager.showArkDebugInfo("缓存策略null");
        }
        this.policy = policy;
    }

    public void cacheReqParam(SimpleAdReqParams reqParam) {
        _reqParam = reqParam;
    }

    /**
     * Only the policy is dropped; the cached request parameters and IP are kept.
     */
    public void clear() {
        policy = null;
    }

    public String getIP() {
        return _ip;
    }

    public PolicyCuePoint getPolicy(CuePointType cuePointType) {
        PolicyCuePoint cuePoint = null;
        if (policy != null) {
            cuePoint = policy.getPolicyByCuePoint(cuePointType);
        }

        return cuePoint;
    }

    public PolicyCuePoint getPolicy(CuePointType cuePointType, int startTime) {
        PolicyCuePoint cuePoint = null;
        if (policy != null) {
            ARKDebugManager.setNativeLog("取策略"+cuePointType+",startTime:"+startTime);
            cuePoint = policy.getPolicyByCuePoint(cuePointType, startTime);
        } else {
            ARKDebugManager.showArkDebugInfo("取策略的时候遇到策略为null");
        }
        return cuePoint;
    }

    /**
     * A null timeType also yields null without consulting the policy.
     */
    public PolicyCuePoint getPolicy(CuePointType cuePointType, TimeType timeType, int startTime) {
        if (policy == null || timeType == null) {
            return null;
        }
        return policy.getPolicyByCuePoint(cuePointType, timeType, startTime);
    }

    public List<PolicyCuePoint> getPolicyListByCuePoint(CuePointType cp) {
        return policy != null ? policy.getPolicyListByCuePoint(cp) : null;
    }

    public List<PolicyCuePoint> getPolicyListByCuePoint(CuePointType cp, TimeType tt, int startTime) {
        return policy != null ? policy.getPolicyListByCuePoint(cp, tt, startTime) : null;
    }

    public SimpleAdReqParams getReqParam() {
        return _reqParam;
    }

    /**
     * Must only be called while a policy is cached; with none, policy.removePolicyByCuePoint
     * throws NullPointerException.
     */
    public void remove(CuePointType target) {
        ARKDebugManager.showArkDebugInfo("清除策略");
        policy.removePolicyByCuePoint(target);
    }

    public void setIP(String ip) {
        _ip = ip;
    }
}
