/*
 * Holds one menu name string, which stays null when built with the no-argument constructor.
 */
package com.garnoto.thememusicplayer.Model;

public final class MenuTitle {
    String menu_name;

    public MenuTitle() {}

    public MenuTitle(String menuName) {
        this.menu_name = menuName;
    }

    public final String getMenuName() {
        return this.menu_name;
    }
}
