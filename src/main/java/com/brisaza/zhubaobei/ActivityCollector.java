/*
 * Keeps at most one Activity per class in a static map, so other code can look an activity up by
 * class, check whether it is still usable, or finish every stored activity at once.
 */
package com.brisaza.zhubaobei;

import android.annotation.TargetApi;
import android.app.Activity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityCollector {
	/**
	 * LinkedHashMap keeps insertion order, so finishAll walks activities in the order they were
	 * added; putting a second instance under the same class replaces the first.
	 */
	public static HashMap<Class<?>, Activity> activities = new LinkedHashMap<Class<?>, Activity>();

	public static void addActivity(Activity activity, Class<?> cls) {
		activities.put(cls, activity);
	}

	@TargetApi(17)
	public static <T extends Activity> boolean isActivityAlive(Class<T> cls) {
		Activity activity = getActivity(cls);
		// An activity counts as alive only if it is stored, not finishing and not destroyed;
		// isDestroyed needs API 17.
		return activity != null && !activity.isFinishing() && !activity.isDestroyed();
	}

	@SuppressWarnings("unchecked")
	public static <T extends Activity> T getActivity(Class<T> cls) {
		return (T) activities.get(cls);
	}

	public static void removeActivity(Activity activity) {
		if (activities.containsValue(activity)) {
			activities.remove(activity.getClass());
		}
	}

	public static void finishAll() {
		if (activities != null && activities.size() > 0) {
			for (Map.Entry<Class<?>, Activity> entry : activities.entrySet()) {
				if (!entry.getValue().isFinishing()) {
					entry.getValue().finish();
				}
			}
		}
		// The map is cleared even for activities that were already finishing.
		activities.clear();
	}
}
