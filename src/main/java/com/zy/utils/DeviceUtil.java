/*
 * Gathers device and network details for the program: identifiers from AppLog, the telephony
 * service and system settings, the Wi-Fi MAC address, screen size and the kind of active
 * connection. Several identifiers are cached in a private SharedPreferences file, so after one
 * successful lookup later calls return the stored value. getDid and getOAid return at once when a
 * value is cached; otherwise they register an AppLog observer, return null and deliver the
 * identifier later through the IdCallback. Connectivity checks use NetworkInfo below Android Q and
 * NetworkCapabilities from Q on.
 */
package com.zy.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.IOaidObserver;
import com.zy.listener.IdCallback;
import com.zy.log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class DeviceUtil {
    /**
     * One preferences file holds every cached identifier under the keys did, OAid, imei_compat and
     * imei.
     */
    private static final String FILE_NAME = "device";

    public static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static WifiManager getWifiManager(Context context) {
        // The application context is used so the WifiManager is not tied to an activity context.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Tries the cached value, then AppLog.getDid(), then an observer; a non-empty id from AppLog
     * is cached at once. A null return means the caller must wait for callback.onIdLoaded.
     */
    public static String getDid(Context context, IdCallback callback) {
        SharedPreferences preferences = getPreferences(context);
        String did = preferences.getString("did", null);
        if (!TextUtils.isEmpty(did)) {
            return did;
        }
        did = AppLog.getDid();
        if (!TextUtils.isEmpty(did)) {
            preferences.edit().putString("did", did).apply();
            return did;
        }
        // Each call that reaches this point adds another observer, and both onIdLoaded and
        // onRemoteIdGet may report to callback, so it can be called more than once.
        AppLog.addDataObserver(new IDataObserver() {
            @Override
            public void onIdLoaded(String s, String s1, String s2) {
                Logger.d("onIdLoaded:s:%s, s1:%s, s2:%s", s, s1, s2);
                // Only a non-empty first argument counts as loaded; the did itself is read again
                // from AppLog rather than taken from the arguments.
                if (!TextUtils.isEmpty(s)) {
                    String did = AppLog.getDid();
                    preferences.edit().putString("did", did).apply();
                    callback.onIdLoaded(did);
                }
            }

            @Override
            public void onRemoteIdGet(boolean b, String s, String s1, String s2, String s3, String s4, String s5) {
                Logger.d("onRemoteIdGet:s:%s, s1:%s, s2:%s, s3:%s, s4:%s, s5:%s", s, s1, s2, s3, s4, s5);
                // This path stores and reports the did without checking whether it is empty.
                String did = AppLog.getDid();
                preferences.edit().putString("did", did).apply();
                callback.onIdLoaded(did);
            }

            // The remaining callbacks only log and leave the cache and callback untouched.
            @Override
            public void onRemoteConfigGet(boolean b, JSONObject jsonObject) {
                Logger.d("onRemoteConfigGet:b:%s", b + "");
            }

            @Override
            public void onRemoteAbConfigGet(boolean b, JSONObject jsonObject) {
                Logger.d("onRemoteAbConfigGet:b:%s", b + "");
            }

            @Override
            public void onAbVidsChange(String s, String s1) {
                Logger.d("onAbVidsChange:s:%s, s1:%s", s, s1);
            }
        });
        return null;
    }

    public static String getOAid(Context context, IdCallback callback) {
        SharedPreferences preferences = getPreferences(context);
        String oaid = preferences.getString("OAid", null);
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        // When no OAID is cached, the AppLog observer later stores oaid.id under OAid and passes
        // it to callback.
        AppLog.setOaidObserver(new IOaidObserver() {
            @Override
            public void onOaidLoaded(final Oaid oaid) {
                String id = oaid.id;
                preferences.edit().putString("OAid", id).apply();
                callback.onIdLoaded(id);
            }
        });
        return null;
    }

    public static String getImeiCompat(Context context, String cache) {
        SharedPreferences preferences = getPreferences(context);
        String imei = null;
        // The stored value is read only when no cache is passed; with a non-empty cache every call
        // queries the telephony service again.
        if (TextUtils.isEmpty(cache)) {
            imei = preferences.getString("imei_compat", null);
        }
        if (TextUtils.isEmpty(imei)) {
            // Reading the IMEI can throw, for example SecurityException without phone-state
            // permission; any exception leaves imei empty.
            try {
                TelephonyManager manager = getTelephonyManager(context);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imei = manager.getImei();
                } else {
                    imei = manager.getDeviceId();
                }
            } catch (Exception e) {
            }
            // From Android Q on, fall back to the passed value when the IMEI can't be read
            String candidate = cache;
            // Below Q the IMEI result is used and cache is ignored; from Q on cache is used when
            // no IMEI was read. Example: on Q with no readable IMEI and cache "abc", candidate
            // stays "abc"; below Q with no IMEI, candidate is empty and the Android ID is used.
            if (!TextUtils.isEmpty(imei) || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                candidate = imei;
            }
            if (TextUtils.isEmpty(candidate)) {
                imei = getAndroidId(context);
            } else {
                imei = candidate;
            }
            // Only non-empty results are stored, so with no IMEI, cache or Android ID the next
            // call tries again.
            if (!TextUtils.isEmpty(imei)) {
                preferences.edit().putString("imei_compat", imei).apply();
            }
        }
        return imei;
    }

    /**
     * Never returns the raw IMEI: a readable one becomes a name-based UUID of its UTF-8 bytes, so
     * the same IMEI always gives the same string; otherwise a random UUID is used. Either way it
     * is stored, so the random fallback stays fixed after the first call while the preferences
     * last.
     */
    public static String getImei(Context context) {
        SharedPreferences preferences = getPreferences(context);
        String imei = preferences.getString("imei", null);
        if (TextUtils.isEmpty(imei)) {
            try {
                TelephonyManager manager = getTelephonyManager(context);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imei = manager.getImei();
                } else {
                    imei = manager.getDeviceId();
                }
            } catch (Exception e) {
            }
            if (TextUtils.isEmpty(imei)) {
                imei = UUID.randomUUID().toString();
            } else {
                imei = UUID.nameUUIDFromBytes(imei.getBytes(StandardCharsets.UTF_8)).toString();
            }
            preferences.edit().putString("imei", imei).apply();
        }
        return imei;
    }

    public static String getImsi(Context context) {
        try {
            // Any exception gives an empty string; a null from the manager is returned as is.
            return getTelephonyManager(context).getSubscriberId();
        } catch (Exception e) {
        }
        return "";
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getSimSerialNumber(Context context) {
        try {
            return getTelephonyManager(context).getSimSerialNumber();
        } catch (Exception e) {
        }
        return "";
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneModel() {
        try {
            // URL-encoding makes the model safe in a query string; a space becomes '+'.
            return URLEncoder.encode(Build.MODEL, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getDisplaySize(Context context) {
        // Joins width and height with an asterisk, such as 1080*2340.
        return DisplayUtil.getDisplayWidth(context) + "*" + DisplayUtil.getDisplayHeight(context);
    }

    public static String getMac(Context context) {
        // Below Android M the address comes from WifiInfo; from M on the hardware address of the
        // interface named wlan0 is used. Any failure or missing interface falls through to the
        // fixed default at the end.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                WifiInfo info = DeviceUtil.getWifiManager(context).getConnectionInfo();
                if (info != null) {
                    return info.getMacAddress();
                }
            } catch (Exception e) {
                Logger.e(e);
            }
        } else {
            try {
                List<NetworkInterface> nis = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface ni : nis) {
                    if (ni != null && !TextUtils.isEmpty(ni.getName())) {
                        if ("wlan0".equalsIgnoreCase(ni.getName())) {
                            byte[] bytes = ni.getHardwareAddress();
                            if (bytes != null && bytes.length > 0) {
                                StringBuilder builder = new StringBuilder();
                                for (byte b : bytes) {
                                    // Each byte becomes two lowercase hex digits and a colon; %x
                                    // on a negative Byte prints its unsigned value, so (byte)0xAB
                                    // gives ab.
                                    builder.append(String.format("%02x:", b));
                                }
                                if (builder.length() > 0) {
                                    // Drops the trailing colon, so six bytes give a 17-character
                                    // string such as aa:bb:cc:dd:ee:ff.
                                    builder.deleteCharAt(builder.length() - 1);
                                }
                                return builder.toString();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.e(e);
            }
        }
        return "02:00:00:00:00:00";
    }

    public static boolean isNetworkConnected(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            NetworkInfo info = getConnectivityManager(context).getActiveNetworkInfo();
            return info != null && info.isConnected();
        } else {
            // From Q on, a network counts as connected when it reports the internet capability,
            // whether or not the connection has been validated.
            Network network = getConnectivityManager(context).getActiveNetwork();
            if (network == null) {
                return false;
            }
            NetworkCapabilities capabilities = getConnectivityManager(context).getNetworkCapabilities(network);
            return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
    }

    public static boolean isMobile(Context context) {
        // Only the transport of the active network is checked; with no active network the result
        // is false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            NetworkInfo info = getConnectivityManager(context).getActiveNetworkInfo();
            return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
        } else {
            Network network = getConnectivityManager(context).getActiveNetwork();
            if (network == null) {
                return false;
            }
            NetworkCapabilities capabilities = getConnectivityManager(context).getNetworkCapabilities(network);
            return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
        }
    }

    public static boolean isWifi(Context context) {
        // Same pattern as isMobile, checking for the Wi-Fi type or transport instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            NetworkInfo info = getConnectivityManager(context).getActiveNetworkInfo();
            return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
        } else {
            Network network = getConnectivityManager(context).getActiveNetwork();
            if (network == null) {
                return false;
            }
            NetworkCapabilities capabilities = getConnectivityManager(context).getNetworkCapabilities(network);
            return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        }
    }
}
