/*
 * Menu entry holding a name and a highlight flag; the named constructor sets highlight to true,
 * while the empty one leaves it false.
 */
package com.garnoto.thememusicplayer.Model;

public final class MenuItem {
    String menu_name;
    public boolean highlight;

    public MenuItem() {}

    public MenuItem(String menuName) {
        this.menu_name = menuName;
        this.highlight = true;
    }

    public final String getMenuName() {
        return this.menu_name;
    }
}
