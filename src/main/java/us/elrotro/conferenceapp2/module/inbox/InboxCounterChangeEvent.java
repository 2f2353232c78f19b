/*
 * An immutable message pairing a counter value with the module id it belongs to.
 */
package us.elrotro.conferenceapp2.module.inbox;

public class InboxCounterChangeEvent {

	private final int mCounter;
	private final String mModuleId;

	public InboxCounterChangeEvent(int counter, String moduleId) {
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
