package com.bellevia.jingyu.utils.permission;

import io.reactivex.g;
import io.reactivex.h;

/**
 * Binds a fixed permissions array to the upstream it is applied to.
 */
class RequestTransformer implements h {

    final PermissionHelper2 rxPermissions;
    final String[] permissions;

    RequestTransformer(PermissionHelper2 permissionHelper2, String[] permissions) {
        this.rxPermissions = permissionHelper2;
        this.permissions = permissions;
    }

    @Override
    public g a(io.reactivex.f upstream) {
        // The permission count is passed on so the results of one request are handled together.
        return rxPermissions.ensureEach(upstream, permissions)
                .a(permissions.length)
                .a(new AllGrantedFunction(this));
    }
}
