/*
 * Backs the drawer's menu list. Rows come from MenuManager on each call, colours from the config
 * row held here, and counters from a map whose setters change it and then ask the list to redraw.
 */
package us.elrotro.conferenceapp2.module.menu;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meetingapplication.care.R;

import java.util.HashMap;
import java.util.Map;

import us.elrotro.conferenceapp2.Constant;
import us.elrotro.conferenceapp2.model.ConfigModel;

/**
 * The menu rows in the config's colours, the selected one in its select colours, each with the
 * counter of its module when above 0.
 */
public class MenuAdapter extends BaseAdapter {

	/**
	 * Keyed by module id; a missing key hides the counter just as 0 does.
	 */
	private final Map<String, Integer> mCounters = new HashMap<String, Integer>();
	/**
	 * Read when the adapter is made and again in refreshConfig. It is null when no config row
	 * exists, and the rows then keep their layout colours.
	 */
	private ConfigModel mConfig = ConfigModel.getByAppId(String.valueOf(Constant.APP_ID));

	@Override
	public int getCount() {
		return MenuManager.getInstance().getMenuRows().size();
	}

	@Override
	public MenuModel getItem(int position) {
		return MenuManager.getInstance().getMenuRows().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_row, parent, false);
		TextView title = (TextView) view.findViewById(R.id.title);
		TextView counter = (TextView) view.findViewById(R.id.counter);
		MenuModel row = getItem(position);
		title.setText(row.getTitle());
		if (mConfig != null) {
			// The profile row's -1 matches no position, so every row is then unselected.
			boolean selected = position == MenuManager.getInstance().getSelectedMenuRowPosition();
			// Color.parseColor throws IllegalArgumentException on a colour it cannot read, so the
			// config colours must parse.
			view.setBackgroundColor(selected ? Color.parseColor(mConfig.getSelectColor()) : Color.TRANSPARENT);
			title.setTextColor(Color.parseColor(selected ? mConfig.getSelectTextColor() : mConfig.getTextColor()));
			counter.setTextColor(title.getTextColors());
		}
		Integer count = mCounters.get(row.getModuleId());
		// With no counter this writes "null", but the next line hides it.
		counter.setText(String.valueOf(count));
		counter.setVisibility(count != null && count > 0 ? View.VISIBLE : View.GONE);
		return view;
	}

	public void setCounter(int counter, String moduleId) {
		mCounters.put(moduleId, counter);
		notifyDataSetChanged();
	}

	public void clearCounter(String moduleId) {
		mCounters.remove(moduleId);
		notifyDataSetChanged();
	}

	public void setInboxCounter(int counter, String moduleId) {
		setCounter(counter, moduleId);
	}

	/** Takes one off the module's counter, never below 0. */
	public void decrementInboxCounter(String moduleId) {
		// Example: 3 becomes 2, and 1 becomes 0, which hides it; an absent or 0 counter is left
		// alone.
		Integer count = mCounters.get(moduleId);
		if (count != null && count > 0) {
			setCounter(count - 1, moduleId);
		}
	}

	/** Reloads the config and the rows, and redraws. */
	public void refreshConfig() {
		mConfig = ConfigModel.getByAppId(String.valueOf(Constant.APP_ID));
		MenuManager.getInstance().loadMenuRows();
		notifyDataSetChanged();
	}
}
