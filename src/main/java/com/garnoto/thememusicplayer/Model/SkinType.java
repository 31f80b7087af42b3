package com.garnoto.thememusicplayer.Model;

/**
 * Wraps one skin type string, which is null when created through the no-argument constructor.
 */
public final class SkinType {
    String skin_type;

    public SkinType() {}

    public SkinType(String skinType) {
        this.skin_type = skinType;
    }

    public final String getSkinType() {
        return this.skin_type;
    }
}
