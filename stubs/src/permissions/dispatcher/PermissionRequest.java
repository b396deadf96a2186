// Stand-in for PermissionsDispatcher's PermissionRequest (permissions.dispatcher): a pending
// permission request that can be asked again or dropped.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
