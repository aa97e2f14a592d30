// Stand-in for Flutter's MethodCall: a method name and its arguments (a map for named arguments).
package j3;

import java.util.Map;

public class MethodCall {
	public final String method;
	public final Object arguments;

	public MethodCall(String method, Object arguments) {
		this.method = method;
		this.arguments = arguments;
	}

	public Object argument(String key) {
		// JSONObject arguments, which Flutter accepts, throw ClassCastException here.
		return arguments == null ? null : ((Map) arguments).get(key);
	}
}
