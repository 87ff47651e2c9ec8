/*
 * Ignores the item it receives and starts a new request for the fixed permission names through the
 * requester, which yields one Permission per name.
 */
package com.bellevia.jingyu.utils.permission;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

class RequestEachFunction implements Function  {

    final PermissionRequester rxPermissions;
    final String[] permissions;

    RequestEachFunction(PermissionRequester rxPermissions, String[] permissions) {
        this.rxPermissions = rxPermissions;
        this.permissions = permissions;
    }

    @Override
    public Object apply(Object trigger) throws Exception {
        return requestEach(trigger);
    }

    /**
     * The upstream value is unused; only its arrival matters.
     */
    public Observable<Permission> requestEach(Object upstream) throws Exception {
        return rxPermissions.requestInternal(permissions);
    }
}
