package viewsupport;

/**
 * A view's property animator, as kept in ViewSupport.animatorMap.
 */
public final class PropertyAnimator {
}
