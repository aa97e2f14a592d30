/*
 * Records every answer an OCR flow sends back, in order. register() installs a fresh listener
 * wired to this recorder, so a test can await one answer per call.
 */
package app.ocr.ui;

import java.util.ArrayList;
import java.util.List;

import P2.MethodResult;
import app.ocr.registry.PluginRegistry;

/**
 * The Flutter call an OCR flow answers: a success keeps its map, a failure "code:message".
 */
public final class OcrAnswers implements MethodResult {
	public final List<Object> answers = new ArrayList<>();

	// The listener is cleared once it has answered, so each awaited answer needs a fresh one.
	public OcrAnswers register() {
		PluginRegistry.current = new PluginHandler(0, new OcrListener(0, this), null);
		return this;
	}

	@Override
	public void success(Object result) {
		answers.add(result);
	}

	@Override
	public void error(String code, String message, Object details) {
		// details is dropped; only code and message are kept.
		answers.add(code + ":" + message);
	}

	@Override
	public void notImplemented() {
		answers.add("notImplemented");
	}
}
