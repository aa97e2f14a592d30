/*
 * Serves two unrelated users. delegate is a plain slot set from outside. share() builds a
 * plain-text send intent and opens it through a chooser from the stored context.
 */
package app.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * Two holders under one name. For the share channel it opens the system share sheet built from a
 * call's map; for the dual surface node it holds the node's processor in delegate.
 */
public final class SharedHolder {
	public Object delegate;
	private final Context context;

	public SharedHolder(Context context) {
		this.context = context;
	}

	/**
	 * Shares "text" as plain text, with the optional "subject" and "title" (the sheet's title too).
	 * A value of the wrong type throws ClassCastException.
	 */
	public void share(Map arguments) {
		// A missing text key still sends the intent, with a null EXTRA_TEXT.
		String text = (String) arguments.get("text");
		String subject = (String) arguments.get("subject");
		String title = (String) arguments.get("title");
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, text);
		// Subject and title are added only when present, so an absent key adds no empty extra.
		if (subject != null) {
			send.putExtra(Intent.EXTRA_SUBJECT, subject);
		}
		if (title != null) {
			send.putExtra(Intent.EXTRA_TITLE, title);
		}
		// A null title gives the chooser no heading.
		Intent chooser = Intent.createChooser(send, title);
		// Outside an activity the sheet needs a task of its own.
		if (!(context instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);
	}
}
