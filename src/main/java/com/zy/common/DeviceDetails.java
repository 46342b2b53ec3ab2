/*
 * Collects device identifiers and system details into static fields read through the getters. The
 * three-argument init moves off the main thread, starts AppLog on the first pass and polls once a
 * second until a did is returned. It then gives the OAID one extra second if it is not ready, lets
 * the one-argument init fill the other fields, and passes the did to the callback on the main
 * thread.
 */
package com.zy.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zy.listener.IdCallback;
import com.zy.log.Logger;
import com.zy.utils.DeviceUtil;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DeviceDetails {

    /**
     * Pause in milliseconds between did attempts and before going on without an OAID.
     */
    private static final long WAIT_MAX_TIME = 1000L;

    //sim卡序列号
    private static String simSerialNumber;

    //imei 兼容值
    private static String imeiCompat;

    //imei
    private static String imei;

    //imsi
    private static String imsi;

    //Android ID
    private static String androidId;

    // UDID
    private static String udid;

    // 设备ID
    private static String did;

    //mac 地址
    private static String mac;

    //系统版本
    private static String systemVersion;

    //设备型号
    private static String phoneModel;

    //系统信息(systemVersion + phoneModel)
    private static String systemInfo;

    //设备显示尺寸
    private static String displaySize;

    //oaid
    private static String OAid;

    public static void init(final Context context, IdCallback callback, boolean retry) {
        //在主线程调用时转到子线程执行
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // The spawned thread restarts with retry false, so AppLog is initialized there.
            new Thread() {
                @Override
                public void run() {
                    DeviceDetails.init(context, callback, false);
                }
            }.start();
            return;
        }

        // Retries skip this, so AppLog is set up once per chain of attempts.
        if (!retry) {
            Logger.d("AppLogDetail.init() start");
            AppLogDetail.init(context.getApplicationContext());
        }
        String did = DeviceUtil.getDid(context, id -> {

        });

        // Retries with no limit, one second apart, until getDid returns a value; the empty
        // callback means only the return value counts.
        if (did == null) {
            try {
                Thread.sleep(WAIT_MAX_TIME);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            init(context, callback, true);
            return;
        }
        Logger.d("AppLogDetail.init() success");
        DeviceDetails.did = did;
        notifyDidGetSuccess(context, callback);
    }

    private static void notifyDidGetSuccess(Context context, IdCallback callback) {
        Logger.d("notifyDidGetSuccess");
        // The callback stores an id delivered later; if none comes at once, the sleep gives it a
        // second before the fields are filled.
        String oaid = DeviceUtil.getOAid(context, id -> {
            if (id != null) {
                OAid = id;
            }
        });
        if (oaid == null) {
            try {
                Thread.sleep(WAIT_MAX_TIME);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            OAid = oaid;
        }
        // Runs after OAid is settled because imeiCompat is built from it.
        DeviceDetails.init(context);
        Logger.d("\ndid:%s, \nimeiCompat:%s, \nOAid:%s, \nandroidId:%s", did, imeiCompat, OAid, androidId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Called without a null check, so callers must pass a callback.
                callback.onIdLoaded(did);
            }
        });
    }

    public static void init(Context context) {

        simSerialNumber = DeviceUtil.getSimSerialNumber(context);

        imei = DeviceUtil.getImei(context);

        imsi = DeviceUtil.getImsi(context);

        androidId = DeviceUtil.getAndroidId(context);

        // udid is a name-based UUID of the Android ID's UTF-8 bytes, except when the Android ID
        // equals this fixed value, where imei is used instead.
        udid = !"9774d56d682e549c".equals(androidId) ?
                UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString() : imei;

        mac = DeviceUtil.getMac(context);

        systemVersion = DeviceUtil.getSystemVersion();

        phoneModel = DeviceUtil.getPhoneModel();

        // Joined as systemVersion@phoneModel.
        systemInfo = (systemVersion + "@" + phoneModel);

        displaySize = DeviceUtil.getDisplaySize(context);

        imeiCompat = DeviceUtil.getImeiCompat(context, OAid);
    }

    public static String getSimSerialNumber() {
        return simSerialNumber;
    }

    public static String getImei() {
        return imei;
    }

    public static String getImeiCompat() {
        return imeiCompat;
    }

    public static String getImsi() {
        return imsi;
    }

    public static String getAndroidId() {
        return androidId;
    }

    public static String getUdid() {
        return udid;
    }

    public static String getDid() {
        return did;
    }

    public static String getMac() {
        return mac;
    }

    public static String getSystemVersion() {
        return systemVersion;
    }

    public static String getPhoneModel() {
        return phoneModel;
    }

    public static String getSystemInfo() {
        return systemInfo;
    }

    public static String getDisplaySize() {
        return displaySize;
    }

    public static String getOAid() {
        return OAid;
    }

}
