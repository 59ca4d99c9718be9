/*
 * Subclasses AsyncQueryHandler so that queries made through the given ContentResolver run
 * asynchronously; only the resolver is passed to the superclass.
 */
package app.badger.sony;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import com.onesignal.shortcutbadger.impl.SonyHomeBadger;

public class SonyQueryHandler extends AsyncQueryHandler {

	public SonyQueryHandler(SonyHomeBadger sonyHomeBadger, ContentResolver contentResolver) {
		super(contentResolver);
	}
}
