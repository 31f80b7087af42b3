/*
 * Null-checks the bundle and key, then stores the binder under that key; the binder itself is not
 * checked and may be null.
 */
package compat;

import android.os.Bundle;
import android.os.IBinder;

import kotlin.jvm.internal.Intrinsics;

public final class BundleCompat {

    public static final void putBinder(Bundle bundle, String key, IBinder binder) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(key, "key");

        bundle.putBinder(key, binder);
    }
}
