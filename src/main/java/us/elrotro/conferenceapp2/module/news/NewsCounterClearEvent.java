/*
 * Immutable event naming the module whose menu-row counter is hidden when it is posted.
 */
package us.elrotro.conferenceapp2.module.news;

public class NewsCounterClearEvent {

	private final String mModuleId;

	public NewsCounterClearEvent(String moduleId) {
		mModuleId = moduleId;
	}

	public String getModuleId() {
		return mModuleId;
	}
}
