// Stand-in for PermissionsDispatcher (permissions.dispatcher) PermissionRequest: a held request the rationale UI goes on with or drops.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
