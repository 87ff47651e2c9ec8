/*
 * A retained fragment that routes the platform's permission-result callback into Rx subjects.
 * Callers register one PublishSubject per permission name with putSubject and then call
 * requestPermissionsFromSystem. When a result with code 42 arrives, each name's subject is looked
 * up, removed, sent one Permission and completed. isGranted and isRevoked query the host activity,
 * so the fragment must be attached when they are called.
 */
package com.bellevia.jingyu.utils.permission;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

public class RxPermissionsFragment extends Fragment {

    /**
     * Pending requests are keyed by permission name, and put replaces any earlier subject for the
     * same name. An entry lives from putSubject until its result is dispatched.
     */
    private Map<String, PublishSubject<Permission>> subjects = new HashMap<>();
    private boolean logging;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is a fragment that stays during the activity that it's associated with,
        // such as when an orientation event occurs.
        setRetainInstance(true);
    }

    /**
     * Request code 42 links this call to onRequestPermissionsResult, which ignores every other
     * code.
     */
    @TargetApi(23)
    void requestPermissionsFromSystem(@NonNull String[] permissions) {
        //请求权限，出现权限提示窗口
        requestPermissions(permissions, 42);
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 42) {
            // Rationale flags are read after the user has answered, with one flag per returned
            // name.
            boolean[] shouldShowRequestPermissionRationale = new boolean[permissions.length];

            for (int i = 0; i < permissions.length; i++) {
                shouldShowRequestPermissionRationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
            }

            dispatchPermissionResults(permissions, grantResults, shouldShowRequestPermissionRationale);
        }
    }

    /**
     * The three arrays are parallel: index i in each of them describes the same permission.
     */
    void dispatchPermissionResults(String[] permissions, int[] grantResults, boolean[] rationale) {
        for (int index = 0, length = permissions.length; index < length; index++) {
            logDebug("onRequestPermissionsResult  " + permissions[index]);
            PublishSubject<Permission> subject = subjects.get(permissions[index]);
            if (subject == null) {
                // No subject found
                Log.e(PermissionRequester.TAG, "RxPermissions.onRequestPermissionsResult invoked but didn't find the corresponding permission request.");
                // Stops at the first name that has no pending subject, so later names in the same
                // result are never dispatched.
                break;
            }
            // Removed before emitting so that a later request for this name gets a new subject.
            // onComplete then ends this request's stream.
            subjects.remove(permissions[index]);
            boolean granted = grantResults[index] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new Permission(permissions[index], granted, rationale[index]));
            subject.onComplete();
        }
    }

    @TargetApi(23)
    boolean isGranted(String permission) {
        return getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(23)
    boolean isRevoked(String permission) {
        return getActivity().getPackageManager().isPermissionRevokedByPolicy(permission, getActivity().getPackageName());
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    public PublishSubject<Permission> getSubject(@NonNull String permission) {
        return subjects.get(permission);
    }

    public boolean containsSubject(@NonNull String permission) {
        return subjects.containsKey(permission);
    }

    public PublishSubject<Permission> putSubject(@NonNull String permission, @NonNull PublishSubject<Permission> subject) {
        return subjects.put(permission, subject);
    }

    void logDebug(String msg) {
        if (logging) {
            Log.d(PermissionRequester.TAG, msg);
        }
    }
}
