package com.bellevia.jingyu.utils.permission;

import io.reactivex.b.e;
import io.reactivex.f;

/**
 * Maps every upstream item to a request for the same fixed permissions.
 */
class RequestEachFunction implements e  {

    final PermissionHelper2 rxPermissions;
    final String[] permissions;

    RequestEachFunction(PermissionHelper2 permissionHelper2, String[] permissions) {
        this.rxPermissions = permissionHelper2;
        this.permissions = permissions;
    }

    @Override
    public Object apply(Object trigger) throws Exception {
        return requestEach(trigger);
    }

    /**
     * The upstream value is ignored. Only its arrival starts the request.
     */
    public f<Permission> requestEach(Object upstream) throws Exception {
        return rxPermissions.requestInternal(permissions);
    }
}
