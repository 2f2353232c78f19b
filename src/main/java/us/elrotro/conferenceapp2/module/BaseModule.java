/*
 * Base for launchable actions: the caller sets a listener with prepareModule, then launch checks
 * for it and runs the subclass's onLaunch. Id, tag and extra settings are fixed at construction.
 */
package us.elrotro.conferenceapp2.module;

import java.util.Map;

/**
 * A module action that is prepared with a listener, then launched.
 */
public abstract class BaseModule {

	public interface ModuleListener {
		void onModuleActionFinished();
	}

	public static class ModuleNotPreparedException extends Exception {
	}

	protected final String mModuleId;
	protected final String mTag;
	protected final Map<String, String> mAdditionalInfo;
	protected ModuleListener mListener;

	public BaseModule(String moduleId, String tag, Map<String, String> additionalInfo) {
		mModuleId = moduleId;
		mTag = tag;
		mAdditionalInfo = additionalInfo;
	}

	public void prepareModule(ModuleListener listener) {
		mListener = listener;
	}

	public void launch() throws ModuleNotPreparedException {
		// Launching without prepareModule throws. The listener stays set, so a prepared module can
		// be launched again.
		if (mListener == null) {
			throw new ModuleNotPreparedException();
		}
		onLaunch();
	}

	protected abstract void onLaunch();
}
