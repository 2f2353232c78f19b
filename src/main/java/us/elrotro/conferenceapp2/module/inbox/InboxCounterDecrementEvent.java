/*
 * An immutable message naming one module, for a counter decrement.
 */
package us.elrotro.conferenceapp2.module.inbox;

public class InboxCounterDecrementEvent {

	private final String mModuleId;

	public InboxCounterDecrementEvent(String moduleId) {
		mModuleId = moduleId;
	}

	public String getModuleId() {
		return mModuleId;
	}
}
