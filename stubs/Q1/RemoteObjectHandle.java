// Stand-in for Play services' IObjectWrapper as returned by a remote call (same interface as ObjectWrapper).
package Q1;

public interface RemoteObjectHandle extends ObjectWrapper {
}
