/*
 * Runs a one-shot location request. startLocation stores the callback, configures the client and
 * starts it; the listener reports the first result and then stops the client. A successful result
 * goes to the callback as a map with "lng" and "lat", while any other result only produces a
 * toast. destroy releases the client and must be the last call on an instance.
 */
package com.fentanix.mytrip.util;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.a;
import com.amap.api.location.b;
import com.amap.api.location.c;
import com.amap.api.location.d;
import com.fentanix.mytrip.c.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * 经纬度辅助类
 */

public class LocationHelper {

    private b amapLocationClient = null;
    private c locationOption = null;
    private Context context;
    private Callback callback;

    /**
     * Every outcome, including a null result, ends in stopLocation, so each startLocation yields
     * at most one callback.
     */
    d locationListener = new d() {
        @Override
        public void a(a amapLocation) {
            if (amapLocation != null) {
                // The callback is invoked only when c() returns 0; otherwise the value of c() is
                // shown in a toast and the callback is not called.
                if (amapLocation.c() == 0) {
                    PrefsToast.showToast(context,"经度" + amapLocation.getLongitude() + "纬度" + amapLocation.getLatitude());
                    Log.i("定位", amapLocation.getLongitude() + "\n" + amapLocation.getLatitude());
                    Map map = new HashMap();
                    map.put("lng", amapLocation.getLongitude());
                    map.put("lat", amapLocation.getLatitude());
                    callback.accept(map);
                } else {
                        PrefsToast.showToast(context, "获取失败" + amapLocation.c());
                }
            } else {
                PrefsToast.showToast(context, "获取位置信息空");
            }
            stopLocation();
        }
    };

    public LocationHelper(Context context) {
        this.context = context;
        // The client gets the application context, while the raw context is kept for the toasts.
        amapLocationClient = new b(context.getApplicationContext());
        locationOption = createOption();
    }

    // 创建定位参数
    private c createOption() {
        c locationOption = new c();
        // 设置定位模式为高精度模式
        locationOption.a(c.a.Hight_Accuracy);
        locationOption.d(true);
        locationOption.b(30000L);
        locationOption.a(2000L);
        locationOption.b(true);
        locationOption.a(false);
        locationOption.f(false);
        // Invoked on the type rather than on this option instance, so it is a static setting.
        c.a(c.b.HTTP);
        locationOption.g(false);
        locationOption.c(true);
        locationOption.e(true);
        return locationOption;
    }

    public void stopLocation() {
        // 停止定位
        amapLocationClient.b();
    }

    public void startLocation(Callback cb) {
        // Replaces any earlier callback; the shared listener reads this field when a result
        // arrives.
        callback = cb;
        // 给定位客户端对象设置定位参数
        amapLocationClient.a(locationOption);
        // 设置定位监听
        amapLocationClient.a(locationListener);
        amapLocationClient.a(locationOption);
        // 启动定位
        amapLocationClient.a();
    }


    public void destroy() {
        // The null check makes repeated destroy calls harmless.
        if (null != amapLocationClient) {
            Log.i("销毁定位","yes");
            amapLocationClient.c();
            amapLocationClient = null;
            locationOption = null;
        }
    }

}
