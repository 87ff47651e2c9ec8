/*
 * Turns one batch of permission results into a single Boolean emission. An empty batch emits
 * nothing. A batch emits false as soon as any entry is not granted, and true otherwise.
 */
package com.bellevia.jingyu.utils.permission;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Iterator;
import java.util.List;

class AllGrantedFunction implements Function {

    final RequestTransformer transformer;

    AllGrantedFunction(RequestTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public Object apply(Object results) throws Exception {
        // The cast assumes the upstream emits List<Permission>, which is what the buffer step in
        // RequestTransformer produces.
        return allGranted((List<Permission>) results);
    }

    public ObservableSource<Boolean> allGranted(List<Permission> permissions) throws Exception {
        if (permissions.isEmpty()) {
            // Nothing to report for an empty list
            return Observable.empty();
        }
        // Transform a list of permissions to a single boolean.
        for (Permission p : permissions) {
            // The loop stops at the first refused entry, so later entries are never examined.
            if (!p.granted) {
                return Observable.just(false);
            }
        }
        return Observable.just(true);
    }
}
