// Part of the ads SDK stand-in (the ads SDK is not served): the base class of task.TaskExecutor.
// No member of it is called, so it holds none.
package com.google.android.gms.internal.ads;

public abstract class ln {
}
