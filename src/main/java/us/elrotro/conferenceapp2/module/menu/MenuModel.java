package us.elrotro.conferenceapp2.module.menu;

import us.elrotro.conferenceapp2.module.ModuleModel;

/**
 * A menu row: one module of the event.
 */
public class MenuModel {

	private final ModuleModel mModule;

	public MenuModel(ModuleModel module) {
		mModule = module;
	}

	/** "type/id", for example "abouts/7". */
	public String getAction() {
		return mModule.getType() + "/" + mModule.getId();
	}

	public String getTitle() {
		return mModule.getName();
	}

	public String getModuleId() {
		return mModule.getId();
	}
}
