/*
 * A lazily created singleton that holds the application context and the newest last-known
 * location. initLocation must be called for coordinates to be filled in. getUserInfo then
 * serializes device, OS, app version and coordinates into one JSON string.
 */
package library.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.google.gson.JsonObject;

/**
 * 收集下单时附带的设备与位置信息(order_extra)
 */
public class CollectInfoUtil {
    private static CollectInfoUtil instance;
    private Context mContext;
    private Location mLocation;

    private CollectInfoUtil(Context context) {
        // Only the application context is kept, so the static instance holds no Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * synchronized, so concurrent first calls create only one instance; the context passed on
     * later calls is ignored.
     */
    public static synchronized CollectInfoUtil getInstance(Context context) {
        if (instance == null) {
            instance = new CollectInfoUtil(context);
        }
        return instance;
    }

    /**
     * 取系统最近一次定位, 未授权定位时不取
     */
    @SuppressLint("MissingPermission")
    public void initLocation() {
        // Without coarse location permission nothing is read, and any earlier location stays.
        if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return;
        }
        // Scans every enabled provider and keeps the fix with the latest timestamp, comparing
        // against earlier calls too, so a newer fix is never replaced by an older one.
        for (String provider : lm.getProviders(true)) {
            Location l = lm.getLastKnownLocation(provider);
            if (l != null && (mLocation == null || l.getTime() > mLocation.getTime())) {
                mLocation = l;
            }
        }
    }

    /**
     * 设备、系统、应用版本及经纬度, JSON 字符串
     */
    public String getUserInfo() {
        JsonObject json = new JsonObject();
        json.addProperty("device_brand", Build.BRAND);
        json.addProperty("device_model", Build.MODEL);
        json.addProperty("os", "android");
        json.addProperty("os_version", Build.VERSION.RELEASE);
        json.addProperty("app_version", DUtils.getVersionName(mContext));
        // Coordinates are strings, and both are empty until a location is known.
        json.addProperty("longitude", mLocation == null ? "" : String.valueOf(mLocation.getLongitude()));
        json.addProperty("latitude", mLocation == null ? "" : String.valueOf(mLocation.getLatitude()));
        return json.toString();
    }
}
