// Stand-in for PermissionsDispatcher's GrantableRequest (permissions.dispatcher): a pending
// request that runs its action with the saved arguments once granted.
package permissions.dispatcher;

public interface GrantableRequest extends PermissionRequest {
    void grant();
}
