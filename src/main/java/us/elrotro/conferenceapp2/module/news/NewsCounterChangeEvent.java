/*
 * Immutable event holding a counter value and a module id; posting it sets that module's menu-row
 * counter to the value.
 */
package us.elrotro.conferenceapp2.module.news;

public class NewsCounterChangeEvent {

	private final int mCounter;
	private final String mModuleId;

	public NewsCounterChangeEvent(int counter, String moduleId) {
		mCounter = counter;
		mModuleId = moduleId;
	}

	public int getCounter() {
		return mCounter;
	}

	public String getModuleId() {
		return mModuleId;
	}
}
