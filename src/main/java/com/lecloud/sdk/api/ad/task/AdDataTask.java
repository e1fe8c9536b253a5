/*
 * Fetches pre-roll ad data off the main thread. doInBackground builds a SimpleAdReqParams from the
 * ad context, the player status delegate and a device id, then calls CommonAdDataService
 * synchronously and returns its answer as the task result. Both setters must be called before the
 * task runs, because adContext is dereferenced without a null check.
 */
package com.lecloud.sdk.api.ad.task;

import com.lecloud.sdk.api.ad.ILeTvAdContext;
import com.lecloud.sdk.api.ad.util.DeviceIdUtil;
import com.letv.adlib.managers.status.ad.IPlayerStatusDelegate;
import com.letv.adlib.model.ad.types.LetvVideoAdZoneType;
import com.letv.adlib.model.ad.types.TimeType;
import com.letv.adlib.model.request.SimpleAdReqParams;
import com.letv.adlib.model.services.CommonAdDataService;
import com.letv.adlib.model.video.CommonClientInfo;

import java.util.HashMap;
import java.util.Map;

public final class AdDataTask extends BaseAdTask {
    private ILeTvAdContext adContext;
    private IPlayerStatusDelegate playerStatusDelegate;

    public final void setAdContext(ILeTvAdContext adContext) {
        this.adContext = adContext;
    }

    public final void setPlayerStatusDelegate(IPlayerStatusDelegate playerStatusDelegate) {
        this.playerStatusDelegate = playerStatusDelegate;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        SimpleAdReqParams adReqParams = new SimpleAdReqParams();
        CommonClientInfo commonClientInfo = new CommonClientInfo();
        commonClientInfo.isDisableAd = false;
        commonClientInfo.appContext = this.adContext.getContext();
        commonClientInfo.playerStatusDelegate = this.playerStatusDelegate;
        String uuid = DeviceIdUtil.getUniqueDeviceId(this.adContext.getContext());
        // An absent or empty device id is sent as "-". Otherwise spaces become underscores, so "ab
        // c_1" is sent as "ab_c_1".
        if (uuid == null || uuid.length() <= 0) {
            uuid = "-";
        } else {
            uuid = uuid.replace(" ", "_");
        }
        String vid = this.adContext.getVid();
        String vlen = this.adContext.getVlen();
        commonClientInfo.vid = vid;
        Map<String, String> dynamicParams = new HashMap<String, String>();
        dynamicParams.put("p1", String.valueOf(3));
        dynamicParams.put("p2", String.valueOf(32));
        dynamicParams.put("p3", String.valueOf(322));
        dynamicParams.put("arkId", this.adContext.getArkId());
        dynamicParams.put("lc", "YOUR_LC_KEY");
        dynamicParams.put("ch", "cloud_channel");
        dynamicParams.put("pv", "4.1.1");
        dynamicParams.put("pcode", "");
        dynamicParams.put("uuid", uuid);
        dynamicParams.put("vlen", vlen);
        String liveFlag = "0";
        // Only request type 2 marks the request as live: ty becomes "1", and the stream id is
        // attached with an empty stream URL. Every other type keeps ty "0" and sets no stream
        // fields.
        switch (this.adContext.getAdReqType()) {
            case 2:
                liveFlag = "1";
                commonClientInfo.streamId = this.adContext.getSid();
                commonClientInfo.streamURL = "";
                break;
        }
        dynamicParams.put("ty", liveFlag);
        commonClientInfo.dynamicParams = dynamicParams;
        commonClientInfo.ext = this.adContext.getExt();
        adReqParams.clientInfo = commonClientInfo;
        // The request targets the pre-roll zone and asks the service to keep the fetched ad data.
        // With needMultiPreRoll, it allows more than one pre-roll ad, timed in video time from a
        // start of 120.
        adReqParams.azType = LetvVideoAdZoneType.PREROLL.value();
        adReqParams.isSaveAdData = true;
        adReqParams.timeType = TimeType.VIDEO_TIME;
        adReqParams.startTime = 120;
        adReqParams.needMultiPreRoll = true;
        return new CommonAdDataService().getAdData(adReqParams);
    }
}
