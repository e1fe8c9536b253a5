/*
 * Drives ad playback for a player. init checks that two asset config files exist, then configures
 * the ad library on a background AsyncTask. getAdData fetches an ad list through AdDataTask, and
 * requestAdCombine sends all the items' media URLs to AdCombineTask, keeping only items whose
 * matching ahs entry is positive. The kept items, their summed duration and the combined URL go to
 * player.reportStatus under code 7003, while a missing context or an empty or null result reports
 * status 80001 instead. adTime maps playback time onto an item index and swaps the
 * AdStatusManager, firing its start and complete events, and the pause, resume and error callbacks
 * forward to whichever manager is current.
 */
package com.lecloud.sdk.api.ad.core;

import android.content.Context;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.lecloud.sdk.api.ad.ILeTvAd;
import com.lecloud.sdk.api.ad.ILeTvAdContext;
import com.lecloud.sdk.api.ad.request.AdCombineTask;
import com.lecloud.sdk.api.ad.task.AdDataTask;
import com.lecloud.sdk.api.ad.util.DeviceIdUtil;
import com.lecloud.sdk.api.ad.entity.AdCombineInfo;
import com.lecloud.sdk.http.request.HttpRequest;
import com.lecloud.sdk.utils.LeLog;
import com.letv.adlib.apps.types.LetvAppsType;
import com.letv.adlib.client.BroadcastType;
import com.letv.adlib.devices.types.DeviceType;
import com.letv.adlib.managers.status.ad.AdStatusManager;
import com.letv.adlib.managers.status.ad.IPlayerStatusDelegate;
import com.letv.adlib.model.ad.common.AdInfo;
import com.letv.adlib.model.ad.common.CommonAdItem;
import com.letv.adlib.model.utils.ConfigurationUtil;
import com.letv.adlib.model.video.ArkFixedParams;

import java.io.IOException;
import java.util.ArrayList;

public final class AdController extends BaseAd implements ILeTvAd {

    private final String TAG = "LeTvAd";
    /**
     * Items that passed the combine check, in list order; null until the first successful combine
     * response, and while null adTime returns early and getContentTime returns 0.
     */
    ArrayList<CommonAdItem> adItems;
    ArrayList<String> adElementUrls;
    /**
     * Sum of the kept items' duration values, in the same unit as the time passed to adTime;
     * getContentTime scales durations by 1000 to compare them with the player position.
     */
    int adDuration = 0;
    /**
     * -1 until adTime first selects an item; onAdPlayStart sends nothing while it is -1.
     */
    private int currentAdIndex = -1;
    public String mark;
    public String version = "4.1.1";
    public String macAddr = "";
    private ILeTvAdContext adContext;

    /**
     * Manager for the item now playing; null until adTime first selects an item, then replaced on
     * each index change.
     */
    private AdStatusManager statusManager;

    public AdController(ILeTvAdContext adContext) {
        super(adContext);
        this.adContext = adContext;
    }

    @Override
    public void init(final Context context, final Bundle bundle) throws IOException {
        String[] assetFileList = context.getAssets().list("");
        //判断文件是否存在，若不存在抛出异常
        boolean existFile = false;
        // existFile becomes true only when both names are among the asset root entries; the outer
        // loop stops at the first arkapsconf.json match either way.
        for (int i = 0; i < assetFileList.length; i++) {
            if (assetFileList[i].equals("arkapsconf.json")) {
                for (int j = 0; j < assetFileList.length; j++) {
                    if (assetFileList[j].equals("sdkconfig.xml")) {
                        hasConfigFiles = true;
                        existFile = true;
                        break;
                    }
                }
                break;
            }
        }
        if (!existFile) {
            // sneakyThrow lets the checked Exception escape without wrapping; the throw keyword
            // only tells the compiler this branch ends.
            throw sneakyThrow(new Exception(
                            "there\'re no assets files arkapsconf.json and sdkconfig.xml"));
        }
        //初始化Ark加载广告配置文件
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object... args) {
                try {
                    // These run on the background thread, so version and macAddr change after init
                    // has returned; a bundle without these keys sets them to null, replacing the
                    // defaults.
                    version = bundle.getString("version_name");
                    macAddr = bundle.getString("mac_addr");
                    // build_type 2 selects CIBN; any other value, including a missing key read as
                    // 0, keeps DEFAULT.
                    int buildType = bundle.getInt("build_type");
                    BroadcastType broadcastType = BroadcastType.DEFAULT;
                    if (buildType == 2)
                        broadcastType = BroadcastType.CIBN;
                    ArkFixedParams params = new ArkFixedParams();
                    params.broadcastType = broadcastType;
                    params.appType = LetvAppsType.LETV_CLOUD;
                    params.deviceType = DeviceType.LETV_TV;
                    params.macAddr = macAddr;
                    // The run id joins the device id with the current millisecond time, so runs
                    // started at different times get different ids.
                    params.appRunId = DeviceIdUtil.getDeviceId(context) + "_" + System.currentTimeMillis();
                    params.wMacAddr = DeviceIdUtil.getMacAddress(context);
                    ConfigurationUtil.getInstance().initAd(context, params, false, true);
                } catch (Exception e) {
                    // Failures are only logged, so init has already returned normally and the
                    // caller is not told.
                    LeLog.ePrint(TAG, "ad library init failed: " + e);
                }
                return null;
            }
        }.execute();
    }

    @Override
    public void clickAd() {
    }

    @Override
    public void getAdData(Bundle bundle) {
        // Reset so a previous request's total does not carry into the sum built in the combine
        // callback.
        adDuration = 0;
        if (adContext == null) {
            // 7001 marks a missing ad context and 7000 below marks a null or empty ad list; all of
            // these send status 80001 through notifyNoAd.
            notifyNoAd(7001);
        } else {
            if(bundle != null){
                mark = bundle.getString("mark");
            }
            AdDataTask task = new AdDataTask();
            task.setAdContext(adContext);
            //设置播放状态代理
            task.setPlayerStatusDelegate(new IPlayerStatusDelegate() {
                @Override
                public void resumeVideo() {}

                @Override
                public void pauseVideo() {}

                @Override
                public int getVideoCurrentTime() {
                    return 0;
                }

                @Override
                public int getAdCurrentTime() {
                    // Converts the player's position into time within the current item via
                    // getContentTime; the other delegate methods return fixed values.
                    return player == null ? 0 : getContentTime(player.getPosition());
                }

                @Override
                public Rect getPlayerRect() {
                    return null;
                }
            });
            task.setOnResultListener(new HttpRequest.OnResultListener() {
                @Override
                public void OnRequestResult(HttpRequest httpRequest, Object entity) {
                    if (entity != null) {
                        AdInfo adInfo = (AdInfo) entity;
                        ArrayList<CommonAdItem> list = adInfo.adList;
                        if (list.size() > 0) {
                            requestAdCombine(list);
                        } else {
                            notifyNoAd(7000);//无广告
                        }
                    } else {
                        notifyNoAd(7000);//无广告
                    }
                }
            });
            task.executeOnPoolExecutor();
        }
    }

    private void notifyNoAd(int innerStatus) {
        Bundle statusBundle = new Bundle();
        statusBundle.putInt("status_code", 80001);
        statusBundle.putString("error_msg", "NO AD EXISTS");
        player.reportStatus(innerStatus, statusBundle);
    }

    public final void requestAdCombine(final ArrayList<CommonAdItem> list) {
        AdCombineTask adCombineTask = new AdCombineTask();

        StringBuilder adUrlsBuilder = new StringBuilder();
        // Joins every item's mediaFileUrl plus the fixed suffix, separated by a bar; two items
        // give "u1&m3v=1&tss=ios|u2&m3v=1&tss=ios".
        for (int i = 0, j = list.size(); i < j; i++) {
            CommonAdItem adItem = list.get(i);
            adUrlsBuilder.append(adItem.mediaFileUrl);
            adUrlsBuilder.append("&m3v=1&tss=ios");
            if (i < list.size() - 1) {
                adUrlsBuilder.append("|");
            }
        }

        adCombineTask.setElementUrls(adUrlsBuilder.toString());
        adCombineTask.prepare();
        adCombineTask.setReferUrl(adContext.getVideoUrl());
        adCombineTask.setMark(mark);
        adCombineTask.setRequestMethod(1);
        adCombineTask.setOnResultListener(new HttpRequest.OnResultListener() {
            @Override
            public void OnRequestResult(HttpRequest httpRequest, Object entity) {
                if (entity != null) {
                    AdCombineInfo info = (AdCombineInfo) entity;
                    String ahs = info.ahs;
                    if (!TextUtils.isEmpty(ahs)) {
                        // ahs holds one comma-separated entry per requested URL, and entry i
                        // decides whether list item i is kept; ahs "1,0,1" keeps items 0 and 2.
                        String[] split = ahs.split(",");
                        adItems = new ArrayList<>();
                        adElementUrls = new ArrayList<>();
                        int adItemsCount = 0;
                        for (int i = 0; i < split.length; i++) {
                            if (split[i] != null && Integer.valueOf(split[i]) > 0) {
                                adItems.add(list.get(i));
                                adItemsCount++;
                                // Adds onto the current adDuration; getAdData resets it to 0
                                // before each new request.
                                adDuration += list.get(i).duration;
                            } else {
                                String msg = "Ad combine failed" + list.get(i).mediaFileUrl;
                            }
                        }
                        // Success reports 7003 with status 80000, the total duration, the kept
                        // items and the combined media URL muri.
                        if (adItemsCount > 0) {
                            Bundle statusBundle = new Bundle();
                            statusBundle.putInt("status_code", 80000);//广义上请求成功
                            statusBundle.putString("error_msg", "");
                            statusBundle.putInt("adDuration", adDuration);//总广告时长
                            statusBundle.putSerializable("adElements", adItems);
                            statusBundle.putString("adUrl", info.muri);
                            player.reportStatus(7003, statusBundle);
                        } else {
                            // Failure reuses code 7003, so receivers tell the cases apart by
                            // status_code 80000 versus 80001.
                            notifyNoAd(7003);
                        }
                    } else {
                        notifyNoAd(7003);
                    }
                } else {
                    notifyNoAd(7003);
                }
            }
        });
        adCombineTask.executeOnPoolExecutor();
    }

    @Override
    public void adTime(int currentTime) {
        // Returns early before any ads are known, for times outside 0..adDuration, and while the
        // time still falls in the current item; with durations 5 and 10, adDuration is 15 and time
        // 7 maps to index 1.
        if (adItems == null
                || (currentTime < 0 || currentTime > adDuration)
                || ((currentAdIndex != -1) && (currentAdIndex == findAdIndex(currentTime)))) {
            return;
        }
        if(currentAdIndex != findAdIndex(currentTime)){
            currentAdIndex = findAdIndex(currentTime);
            // When a manager exists, the previous item is completed first; for an index strictly
            // between the first and last item, the manager is rebuilt for the previous item before
            // onAdPlayComplete.
            if(statusManager != null){
                if(currentAdIndex > 0 && currentAdIndex < adItems.size()-1){
                    statusManager = new AdStatusManager(adItems.get(currentAdIndex-1));
                }
                onAdPlayComplete();//播放结束一个广告
            }
            // findAdIndex returns adItems.size() only past the summed durations; this check keeps
            // get() in range.
            if(currentAdIndex < adItems.size() ){
                statusManager = new AdStatusManager(adItems.get(currentAdIndex));
            }
            onAdPlayStart();//播放开始一个广告
        }
    }

    @Override
    public final void onAdLoadError() {
        // Forwards to the current manager; before adTime has selected an item there is none and
        // the call is dropped.
        if(statusManager != null){
            statusManager.onAdLoadError();
        }
    }
    /**
     * 每段广告开始
     */
    @Override
    public final void onAdPlayStart() {
        // -1 means no item is selected yet, so no start event is sent.
        if(currentAdIndex != -1 && statusManager != null){
            statusManager.onAdPlayStart();
        }
    }

    /**
     * 每段广告播放完毕
     */
    @Override
    public final void onAdPlayComplete() {
        if(statusManager != null){
            statusManager.onAdPlayComplete();
        }
    }

    @Override
    public final void onAdPaused() {
        if(statusManager != null){
            statusManager.onAdPaused();
        }
    }

    @Override
    public final void onAdResumed() {
        if(statusManager != null){
            statusManager.onAdResumed();
        }
    }

    /**
     * 主体的全局时间转换到广告本身的时间
     */
    public final int getContentTime(double currentTime) {
        // Subtracts the durations of the items before currentAdIndex, scaled by 1000, from the
        // position; with durations 5 and 10, index 1 and position 7200, this gives 7200 - 5000 =
        // 2200.
        if (adItems == null)
            return 0;
        int time = 0;
        for (int i = 0; i < currentAdIndex; i++) {
            // Guards against currentAdIndex being adItems.size().
            if(i < adItems.size()){
                time += adItems.get(i).duration;
            }
        }
        currentTime -= time * 1000;
        return (int) (currentTime);
    }

    private int findAdIndex(int currentTime) {
        // Returns the first item whose running duration total reaches currentTime, so a boundary
        // time belongs to the earlier item: with durations 5 and 10, time 5 gives index 0. Past
        // the total it returns adItems.size(), and 0 while adItems is null.
        if (adItems != null) {
            int time = 0;
            for (int i = 0; i < adItems.size(); i++) {
                time += adItems.get(i).duration;
                if (currentTime <= time) {
                    return i;
                }
            }
            return adItems.size();
        }
        return 0;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown unchanged;
        // the RuntimeException return type is never produced and only lets callers write throw.
        throw (T) thrown;
    }
}
