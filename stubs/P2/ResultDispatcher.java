// Stand-in for a Kotlin lambda class the compiler merged (Runnable with a kind); kind 1 answers a
// method result with success and no value, run on the UI thread by UpdatePrepareTask.
package P2;

public class ResultDispatcher implements Runnable {
	public final MethodResult result;
	public final int kind;

	public ResultDispatcher(MethodResult result, int kind) {
		this.result = result;
		this.kind = kind;
	}

	@Override
	public void run() {
		// Kind 1 is the only one built.
		result.success(null);
	}
}
