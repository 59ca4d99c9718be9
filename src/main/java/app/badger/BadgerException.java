/*
 * Checked exception for badge errors, with an optional underlying cause.
 */
package app.badger;

public class BadgerException extends Exception {

	public BadgerException(String text) {
		super(text);
	}

	public BadgerException(String detailMessage, Exception e) {
		super(detailMessage, e);
	}
}
