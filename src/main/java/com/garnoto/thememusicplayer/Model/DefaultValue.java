/*
 * Holds one string value; the no-argument constructor leaves it null, so getDefaultStr can return
 * null.
 */
package com.garnoto.thememusicplayer.Model;

public final class DefaultValue {
    String default_str;

    public DefaultValue() {}

    public DefaultValue(String defaultStr) {
        this.default_str = defaultStr;
    }

    public final String getDefaultStr() {
        return this.default_str;
    }
}
