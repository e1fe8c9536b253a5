/*
 * Holds the ad configuration as one lazily created instance. initAd stores the Context and fixed
 * parameters, sets the debug flag, reads the ark interface address, the DC address and the
 * optional domains and version from a JSON asset, and may start AdMaster. The getters return those
 * fields: before initAd, arkShow and dcUrl are null and the other strings are "". storeLogs always
 * writes to logcat, and it appends to a file only once initAd has set a Context. The static
 * version getters go through getInstance, so they see whatever the last initAd loaded.
 */
package com.letv.adlib.model.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.model.services.AdMasterService;
import com.letv.adlib.model.video.ArkFixedParams;
import com.letv.adlib.model.video.BaseClientInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * 广告配置：固定参数和从assets/arkapsconf.json读出的广告接口地址
 */
public class ConfigurationUtil {
    /** 广告接口配置文件（assets） */
    private static final String ARK_CONF_FILE = "arkapsconf.json";
    /** 监测SDK配置文件（assets） */
    private static final String SDK_CONF_FILE = "sdkconfig.xml";
    /** 日志文件，位于应用的files目录 */
    private static final String LOG_FILE = "arklog.txt";

    /**
     * Created on the first getInstance call; the method is synchronized, so concurrent first calls
     * still share one instance.
     */
    private static ConfigurationUtil _instance;

    /**
     * Kept when initAd gets null params or is never called, so getFixedParams never returns null.
     */
    private ArkFixedParams fixedParams = new ArkFixedParams();
    private Context context;
    private String arkShow;
    private String dcUrl;
    private String g3Domain = "";
    private String adMasterDomain = "";
    private String version = "";

    private ConfigurationUtil() {
    }

    public static synchronized ConfigurationUtil getInstance() {
        if (_instance == null) {
            _instance = new ConfigurationUtil();
        }
        return _instance;
    }

    /**
     * 读取广告配置并启动监测SDK
     *
     * @param context          应用Context
     * @param params           固定参数
     * @param isShowDebugInfo  是否输出调试信息
     * @param isInitAdMaster   是否初始化监测SDK（AdMaster）
     */
    public void initAd(Context context, ArkFixedParams params, boolean isShowDebugInfo, boolean isInitAdMaster) throws Exception {
        // Set before the asset is read, so storeLogs can append to the file even if parsing below
        // throws.
        this.context = context;
        if (params != null) {
            fixedParams = params;
        }
        ARKDebugManager.isShowDebugInfo = isShowDebugInfo;
        // readAsset throws IOException when the asset is missing, and the constructor throws
        // JSONException on malformed text; both happen before any field changes, so the old values
        // stay.
        JSONObject conf = new JSONObject(readAsset(context, ARK_CONF_FILE));
        // getString throws when the key is absent, so arkShow and dcUrl are required; a missing
        // dcUrl throws after arkShow was already replaced.
        arkShow = conf.getString("arkShow");
        dcUrl = conf.getString("dcUrl");
        // optString gives "" for an absent key, so these three never become null here.
        g3Domain = conf.optString("g3Domain");
        adMasterDomain = conf.optString("adMasterDomain");
        version = conf.optString("version");
        // Reached only if the whole configuration parsed, so a bad asset also leaves AdMaster
        // unstarted.
        if (isInitAdMaster) {
            AdMasterService.Instance().initAdMasterService(context, SDK_CONF_FILE);
        }
    }

    public ArkFixedParams getFixedParams() {
        return fixedParams;
    }

    /** ARK广告接口地址 */
    public String getArkShow() {
        return arkShow;
    }

    /** 用户日志（DC）上报地址 */
    public String getDcUrl() {
        return dcUrl;
    }

    public String getG3Domain() {
        return g3Domain;
    }

    public String getAdMasterDomain() {
        return adMasterDomain;
    }

    /** 上报协议版本 */
    public static String getVersion(BaseClientInfo clientInfo) {
        return getInstance().version;
    }

    /** 客户端版本（动态参数pv），未设置时同getVersion */
    public static String getNewVersion(BaseClientInfo clientInfo) {
        // Example: pv "5.2" returns "5.2"; a null clientInfo, or a null or empty pv, returns the
        // configured version.
        String pv = clientInfo != null ? clientInfo.getValue("pv") : null;
        return TextUtils.isEmpty(pv) ? getInstance().version : pv;
    }

    /**
     * 保存一行日志：initAd之后追加到应用files目录下的arklog.txt，失败时只写系统日志
     */
    public synchronized void storeLogs(String log) {
        // String.valueOf turns a null log into "null"; this line runs even before initAd.
        Log.i("ARKLog", String.valueOf(log));
        if (context == null) {
            return;
        }
        // Opened in append mode on every call and closed by try-with-resources; synchronized keeps
        // lines from interleaving within this instance.
        try (FileWriter writer = new FileWriter(new File(context.getFilesDir(), LOG_FILE), true)) {
            writer.write(log + "\n");
        } catch (IOException e) {
            Log.w("ARKLog", "store log failed", e);
        }
    }

    /** 读取assets中的文本文件 */
    private static String readAsset(Context context, String name) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // Decodes only after all bytes are collected, so a multi-byte UTF-8 character split
            // across two 4096-byte reads still decodes whole.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
