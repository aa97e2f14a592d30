// Stand-in for Flutter's MethodChannel.MethodCallHandler.
package j3;

public interface MethodCallHandler {
	void onMethodCall(MethodCall call, P2.MethodResult result);
}
