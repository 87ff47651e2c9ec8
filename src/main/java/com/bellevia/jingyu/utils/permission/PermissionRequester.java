/*
 * Requests Android runtime permissions as RxJava streams through a headless RxPermissionsFragment
 * that is found or added under TAG. request wraps a single TRIGGER emission with
 * RequestTransformer, and ensureEach maps each trigger item through RequestEachFunction.
 * requestInternal builds the per-permission answers: immediate ones for granted or revoked
 * permissions, and PublishSubjects stored in the fragment for those waiting on the system dialog.
 * The requester keeps no state beyond the fragment reference.
 */
package com.bellevia.jingyu.utils.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions through a RxPermissionsFragment attached to the activity. The
 * fragment asks the system and publishes each answer.
 */
public class PermissionRequester {

    static final String TAG = "RxPermissions";
    /**
     * Placeholder item. Its only role is to be the one emission that starts a request.
     */
    static final Object TRIGGER = new Object();

    private final RxPermissionsFragment fragment;

    /**
     * Reuses the activity's fragment when one is already attached, otherwise attaches a new one.
     */
    public PermissionRequester(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        RxPermissionsFragment found = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (found == null) {
            found = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(found, TAG).commitAllowingStateLoss();
            // Runs the add right away, so a requester built straight after this one finds the
            // fragment by tag instead of adding a second one.
            fragmentManager.executePendingTransactions();
        }
        fragment = found;
    }

    /**
     * Turns the fragment's debug log on or off.
     */
    public void setLogging(boolean enabled) {
        fragment.setLogging(enabled);
    }

    /**
     * Emits true once when all permissions are granted, false when any is refused.
     */
    @SuppressWarnings("unchecked")
    public Observable<Boolean> request(String... permissions) {
        // Observable.just emits exactly one item, so the transformer starts exactly one request.
        return Observable.just(TRIGGER).compose(new RequestTransformer(this, permissions));
    }

    /**
     * Each item from the trigger starts one request, which emits a Permission per name.
     */
    @SuppressWarnings("unchecked")
    Observable<Permission> ensureEach(Observable<?> trigger, String[] permissions) {
        return trigger.flatMap(new RequestEachFunction(this, permissions));
    }

    /**
     * Granted and revoked permissions are answered at once. The rest share one system dialog,
     * and a permission already waiting for an answer reuses its subject.
     */
    @TargetApi(23)
    Observable<Permission> requestInternal(String[] permissions) {
        // Below API 23 permissions are granted at install, so every name is reported granted
        // without asking.
        boolean runtime = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        List<Observable<Permission>> list = new ArrayList<>(permissions.length);
        List<String> unrequested = new ArrayList<>();

        for (String permission : permissions) {
            fragment.logDebug("Requesting permission " + permission);
            if (!runtime || fragment.isGranted(permission)) {
                list.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            if (fragment.isRevoked(permission)) {
                list.add(Observable.just(new Permission(permission, false, false)));
                continue;
            }
            // A non-null subject means an earlier request for this name is still waiting. This
            // call joins it and does not ask the system again.
            PublishSubject<Permission> subject = fragment.getSubject(permission);
            if (subject == null) {
                unrequested.add(permission);
                subject = PublishSubject.create();
                fragment.putSubject(permission, subject);
            }
            list.add(subject);
        }

        // Example: asking for [CAMERA, STORAGE] with CAMERA granted and STORAGE already pending
        // from an earlier call sends no system request and returns CAMERA's answer, then the
        // pending STORAGE answer.
        if (!unrequested.isEmpty()) {
            fragment.requestPermissionsFromSystem(unrequested.toArray(new String[0]));
        }
        // concat subscribes to each source only after the one before it completes, so the answers
        // come out in the order the names were given.
        return Observable.concat(list);
    }
}
