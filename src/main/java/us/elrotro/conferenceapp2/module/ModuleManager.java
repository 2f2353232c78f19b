package us.elrotro.conferenceapp2.module;

import java.util.Map;

import us.elrotro.conferenceapp2.module.menu.MenuManager;
import us.elrotro.conferenceapp2.module.menu.MenuModel;

public class ModuleManager {

	private static final ModuleManager sInstance = new ModuleManager();

	public static ModuleManager getInstance() {
		return sInstance;
	}

	/** Launches the menu row whose action equals params' "action_id", if there is one. */
	public void launchExternalyModuleAndFindSelection(Map<String, String> params) {
		for (MenuModel row : MenuManager.getInstance().getMenuRows()) {
			if (row.getAction().equals(params.get("action_id"))) {
				MenuManager.getInstance().launchMenuRow(row);
				return;
			}
		}
	}
}
