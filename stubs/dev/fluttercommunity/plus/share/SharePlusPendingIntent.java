// Stands in for share_plus's chooser-result receiver: a holds the share target last picked ("" when none).
package dev.fluttercommunity.plus.share;

public class SharePlusPendingIntent {
	public static String a = "";
}
