/*
 * An item that supplies a title and binds itself to a holder.
 */
package model;

import bind.BindTarget;

public interface Labeled {

    String getTitle();

    void bind(BindTarget holder);
}
