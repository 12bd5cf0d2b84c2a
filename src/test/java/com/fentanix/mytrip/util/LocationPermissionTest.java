/*
 * Checks LocationHelper and PermissionUtils on a live LoginActivity. A location is reported
 * through a callback or toasted as a failure, and a permission is requested until the app holds
 * it, at which point the callback gets the request code.
 */
package com.fentanix.mytrip.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;

import com.fentanix.mytrip.activitys.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LocationPermissionTest {
    private final List<Object> calls = new ArrayList<>();

    @Test
    public void locationCallsBackLngLatOrToastsFailure() {
        Activity activity = Robolectric.setupActivity(LoginActivity.class);
        LocationHelper helper = new LocationHelper(activity);
        // With no location known yet, the helper toasts a failure starting 获取失败 (failed to get)
        // and never calls back.
        helper.startLocation(calls::add);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("获取失败"));
        assertTrue(calls.isEmpty());

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(120.15);
        location.setLatitude(30.28);
        // Robolectric's LocationManager now reports this GPS fix. The second call passes it on as
        // a map of lng and lat and toasts it as longitude and latitude.
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(location);
        helper.startLocation(calls::add);
        assertEquals(Map.of("lng", 120.15, "lat", 30.28), calls.get(0));
        assertEquals("经度120.15纬度30.28", ShadowToast.getTextOfLatestToast());
        helper.destroy();
    }

    @Test
    public void permissionIsAskedForUntilHeld() {
        Activity activity = Robolectric.setupActivity(LoginActivity.class);
        // Code 1 asks for ACCESS_FINE_LOCATION, the entry at index 1 of Constants.PERMISSIONS.
        PermissionUtils.requestPermission(activity, 1, calls::add);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
        assertTrue(calls.isEmpty());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Once the permission is granted, the same call skips the request and calls back with the
        // code.
        PermissionUtils.requestPermission(activity, 1, calls::add);
        assertEquals(List.of(1), calls);
    }
}
