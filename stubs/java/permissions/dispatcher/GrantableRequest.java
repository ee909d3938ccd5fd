// Stand-in for PermissionsDispatcher (permissions.dispatcher) GrantableRequest: a held request that runs its call once granted.
package permissions.dispatcher;

public interface GrantableRequest extends PermissionRequest {
    void grant();
}
