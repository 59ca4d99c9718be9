/*
 * Declares what a launcher badge implementation must supply: the launcher class names it serves,
 * and a way to set the icon count.
 */
package app.badger;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface Badger {

	List<String> getLauncherClassNames();

	void applyCount(Context context, ComponentName componentName, int badgeCount) throws BadgerException;
}
