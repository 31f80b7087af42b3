package permission;

/**
 * What the permission screen does once access is granted.
 */
public interface PermissionCallback {
    /**
     * Called once access is granted, not on a refusal.
     */
    void navigateToMain();
}
