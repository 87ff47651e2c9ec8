/*
 * Turns a trigger stream into a Boolean stream by checking the fixed permission names on each
 * trigger.
 */
package com.bellevia.jingyu.utils.permission;

import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

class RequestTransformer implements ObservableTransformer {

    final PermissionRequester rxPermissions;
    final String[] permissions;

    RequestTransformer(PermissionRequester rxPermissions, String[] permissions) {
        this.rxPermissions = rxPermissions;
        this.permissions = permissions;
    }

    @Override
    public ObservableSource apply(io.reactivex.Observable upstream) {
        // The buffer size equals the number of names, so each list holds one trigger's results.
        // For example, three names give lists of three, and each list is reduced by
        // AllGrantedFunction.
        return rxPermissions.ensureEach(upstream, permissions)
                .buffer(permissions.length)
                .flatMap(new AllGrantedFunction(this));
    }
}
