/*
 * Holds the menu as a lazily made singleton. Rows are built from the modules on first use and one
 * shared adapter draws them. launchMenuRow selects a row, swaps its module fragment into the
 * content frame and closes the drawer.
 */
package us.elrotro.conferenceapp2.module.menu;

import android.os.Bundle;
import android.view.Gravity;

import java.util.ArrayList;
import java.util.List;

import us.elrotro.conferenceapp2.MainFragmentActivity;
import us.elrotro.conferenceapp2.managers.CustomFragmentManager;
import us.elrotro.conferenceapp2.module.ModuleFragment;
import us.elrotro.conferenceapp2.module.ModuleModel;

/**
 * The menu rows, their one adapter and the selected row (-1: the profile row).
 */
public class MenuManager {

	private static MenuManager sInstance;
	private List<MenuModel> mMenuRows;
	private MenuAdapter mListAdapter;
	private int mSelectedMenuRowPosition = 0;

	public static synchronized MenuManager getInstance() {
		if (sInstance == null) {
			sInstance = new MenuManager();
		}
		return sInstance;
	}

	public List<MenuModel> getMenuRows() {
		if (mMenuRows == null) {
			loadMenuRows();
		}
		return mMenuRows;
	}

	/** Reads the rows again from the modules. */
	void loadMenuRows() {
		// A new list replaces the old one, so a list returned earlier keeps the old rows and their
		// MenuModel objects.
		mMenuRows = new ArrayList<MenuModel>();
		for (ModuleModel module : ModuleModel.getAll()) {
			mMenuRows.add(new MenuModel(module));
		}
	}

	public MenuAdapter getListAdapter() {
		if (mListAdapter == null) {
			mListAdapter = new MenuAdapter();
		}
		return mListAdapter;
	}

	public int getSelectedMenuRowPosition() {
		return mSelectedMenuRowPosition;
	}

	public void setSelectedMenuRowPosition(int position) {
		mSelectedMenuRowPosition = position;
		// This creates the adapter on first use, and that reads the config from the database.
		getListAdapter().notifyDataSetChanged();
	}

	/** Selects the row and shows its module in the content frame, then closes the drawer. */
	public void launchMenuRow(MenuModel row) {
		// MenuModel has no equals, so indexOf matches by identity: a row from an earlier load
		// gives -1, and no row is highlighted.
		setSelectedMenuRowPosition(getMenuRows().indexOf(row));
		// The back stack is emptied first, so Back does not return to a former module's screens.
		CustomFragmentManager.getInstance().clearStack();
		ModuleFragment fragment = new ModuleFragment();
		Bundle bundle = new Bundle();
		bundle.putString("moduleId", row.getModuleId());
		bundle.putString("title", row.getTitle());
		fragment.setArguments(bundle);
		CustomFragmentManager.getInstance().replace(fragment, row.getAction());
		MainFragmentActivity.getDrawerLayout().closeDrawer(Gravity.START);
	}
}
