/*
 * Permission callback whose navigateToMain opens MainActivity from the holder's owner activity. It
 * then finishes that owner, so pressing back does not return to it.
 */
package com.garnoto.thememusicplayer;

import android.content.Intent;

import permission.PermissionCallback;

public final class PermissionGrantedNavigator implements PermissionCallback {
    public final PermissionScreenActivity.PermissionScreenHolder holder;

    public PermissionGrantedNavigator(PermissionScreenActivity.PermissionScreenHolder holder) {
        this.holder = holder;
    }

    public final void navigateToMain() {
        Intent intent = new Intent(holder.owner, MainActivity.class);
        holder.owner.startActivity(intent);
        holder.owner.finish();
    }
}
