package compat;

import android.os.Bundle;
import android.os.IBinder;

import nullcheck.NullChecks;

public final class BundleCompat {

    /**
     * The bundle and key are checked for null; the binder is passed through unchecked.
     */
    public static final void putBinder(Bundle bundle, String key, IBinder binder) {
        NullChecks.checkParameterNotNull(bundle, "bundle");
        NullChecks.checkParameterNotNull(key, "key");

        bundle.putBinder(key, binder);
    }
}
