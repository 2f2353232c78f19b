package us.elrotro.conferenceapp2.module.menu;

import java.util.Observable;

/**
 * Tells the menu that the event's config has changed.
 */
public class MenuObserver extends Observable {

	private static MenuObserver sInstance;

	public static synchronized MenuObserver getInstance() {
		if (sInstance == null) {
			sInstance = new MenuObserver();
		}
		return sInstance;
	}

	public void notifyMenuChanged() {
		setChanged();
		notifyObservers();
	}
}
