/*
 * Carries a method result together with an error code and message; when run, it answers that
 * result with the error and passes no details.
 */
package app.ocr.ui;

import P2.MethodResult;

/**
 * Answers a method result with an error; posted with runOnUiThread so the reply leaves on the UI
 * thread. Kind 5 is the update preparation's failure.
 */
public final class ErrorNotifier implements Runnable {
	public final int kind;
	public final MethodResult result;
	public final String code;
	public final String message;

	public ErrorNotifier(int kind, MethodResult result, String code, String message) {
		this.kind = kind;
		this.result = result;
		this.code = code;
		this.message = message;
	}

	@Override
	public void run() {
		result.error(code, message, null);
	}
}
