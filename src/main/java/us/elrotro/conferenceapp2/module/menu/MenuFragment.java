/*
 * Builds the side menu: a header holding the app logo and a profile row, placed above a list of
 * menu rows that MenuManager supplies. A tap on a row launches that row, a tap on the profile row
 * opens the user profile or a login flow, and in mother builds a logout row asks before returning
 * to MotherActivity. MenuManager's selected row position is the shared state, where -1 means the
 * profile row is selected. The fragment registers with MenuObserver and EventBus in onCreate and
 * leaves both in onDestroy. Between those calls, counter events go to the list adapter and
 * observer notices reapply colours from ConfigModel.
 */
package us.elrotro.conferenceapp2.module.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.meetingapplication.care.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import us.elrotro.conferenceapp2.Constant;
import us.elrotro.conferenceapp2.MainFragmentActivity;
import us.elrotro.conferenceapp2.customviews.CustomCircularImageView;
import us.elrotro.conferenceapp2.customviews.CustomImageView;
import us.elrotro.conferenceapp2.database.Database;
import us.elrotro.conferenceapp2.managers.CustomFragmentManager;
import us.elrotro.conferenceapp2.managers.JSONParser;
import us.elrotro.conferenceapp2.managers.SharedPrefManager;
import us.elrotro.conferenceapp2.model.ConfigModel;
import us.elrotro.conferenceapp2.model.MainUserModel;
import us.elrotro.conferenceapp2.module.BaseModule;
import us.elrotro.conferenceapp2.module.BaseNormalFragment;
import us.elrotro.conferenceapp2.module.ModuleManager;
import us.elrotro.conferenceapp2.module.ModuleModel;
import us.elrotro.conferenceapp2.module.inbox.InboxCounterChangeEvent;
import us.elrotro.conferenceapp2.module.inbox.InboxCounterDecrementEvent;
import us.elrotro.conferenceapp2.module.login.AuthorisationModule;
import us.elrotro.conferenceapp2.module.login.MainUserProfileFragment;
import us.elrotro.conferenceapp2.module.login.ProfileChangedEvent;
import us.elrotro.conferenceapp2.module.news.NewsCounterChangeEvent;
import us.elrotro.conferenceapp2.module.news.NewsCounterClearEvent;
import us.elrotro.conferenceapp2.mother.MotherActivity;
import us.elrotro.conferenceapp2.utils.FileUtils;
import us.elrotro.conferenceapp2.utils.graphics.GraphicsUtils;
import us.elrotro.conferenceapp2.utils.listeners.AnimateImageDisplayListener;
import us.elrotro.conferenceapp2.utils.state_lists.PressedEffectViewStateListDrawable;
import us.elrotro.conferenceappdemo.BuildConfig;

/**
 * Both Observer and EventBus callbacks arrive only between onCreate and onDestroy, because
 * registration happens in those two methods.
 */
public class MenuFragment extends BaseNormalFragment implements Observer {

	public static final String TAG = MenuFragment.class.getName();
	private ListView listView;
	public MenuAdapter adapter;
	private View profileView;
	private CustomImageView logoIv;
	private CustomCircularImageView userPhoto;
	private TextView userName;
	private TextView loginInfo;
	private ConfigModel conf;
	/**
	 * Copied from MenuManager once the view is built. Nothing else in this class writes to it.
	 */
	public int lastSelectedItem = 0;
	private boolean doubleBackToExitPressedOnce = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration is paired with the unregister calls in onDestroy. Without them the
		// singleton observer list and the default bus would keep this fragment alive and keep
		// calling into it.
		MenuObserver.getInstance().addObserver(this);
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_menu, container, false);
		// onViewCreated relies on this field, so it has to be set here before the header and
		// adapter are attached.
		listView = (ListView) view.findViewById(com.meetingapplication.care.R.id.lista);
		return view;
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		MenuObserver.getInstance().deleteObserver(this);
		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The header is inflated with no parent. The ListView supplies its layout params when it
		// is added as a header.
		View header = LayoutInflater.from(MainFragmentActivity.getActivity()).inflate(R.layout.menu_header, null);
		logoIv = (CustomImageView) header.findViewById(com.meetingapplication.care.R.id.layout_sidebar_logo);
		profileView = header.findViewById(com.meetingapplication.care.R.id.user_profile);
		userPhoto = (CustomCircularImageView) header.findViewById(com.meetingapplication.care.R.id.user_photo);
		userName = (TextView) header.findViewById(com.meetingapplication.care.R.id.user_name);
		loginInfo = (TextView) header.findViewById(com.meetingapplication.care.R.id.login_info);

		userPhoto.setAccent(false);
		userPhoto.setFillAccent(false);
		conf = ConfigModel.getByAppId(String.valueOf(Constant.APP_ID));

		if ((conf != null) && (conf.getLogoUrl() != null)) {
			// The cached logo file is named after the hash code of the logo URL. The same URL
			// always maps to the same file, and a new URL looks up a different file.
			String fName = String.valueOf(conf.getLogoUrl().hashCode());
			Bitmap bitmapFromFile = FileUtils.getBitmapFromFile(fName, 1, 32);
			if (bitmapFromFile != null) {
				logoIv.setImageBitmap(bitmapFromFile);
			}
		}
		// The logo is made clickable only when an "abouts" module exists.
		setUpClickableLogo();

		adapter = MenuManager.getInstance().getListAdapter();
		// The header is added before setAdapter, which older ListView versions require. The false
		// flag makes it unselectable, so taps on it never reach onItemClick and the profile row
		// handles its own clicks.
		listView.addHeaderView(header, null, false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
				openMenuItemContent(position);
			}
		});
		profileView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showMainUserProfile();
			}
		});

		updateProfileRow();
		updateBackgroundColor();

		lastSelectedItem = MenuManager.getInstance().getSelectedMenuRowPosition();
	}

	private void openMenuItemContent(int position) {
		MenuManager manager = MenuManager.getInstance();
		// A value of -1 means the profile row is highlighted. Its highlight is cleared before any
		// list row takes over.
		if (manager.getSelectedMenuRowPosition() == -1) {
			updateProfileLayoutState(false);
		}

		// The list header occupies position 0, so menu rows are shifted by one
		if (manager.getSelectedMenuRowPosition() != position - 1) {
			// With the header at position 0, tapping position 3 reads row index 2. Tapping the row
			// that is already selected skips this block and only closes the drawer.
			MenuModel row = manager.getMenuRows().get(position - 1);

			// Only mother builds intercept rows whose action contains "logout". Every other build
			// launches such rows like any other row.
			if (BuildConfig.IS_MOTHER) {
				if (row.getAction().contains("logout")) {
					showExitDialog();
				} else {
					manager.launchMenuRow(row);
				}
			} else {
				manager.launchMenuRow(row);
			}
		} else {
			// The activity check keeps a detached fragment from touching the drawer.
			if (getActivity() != null) {
				MainFragmentActivity.getDrawerLayout().closeDrawer(Gravity.START);
			}
		}
	}

	private void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(getString(com.meetingapplication.care.R.string.common_double_back_press_to_event));
		builder.setPositiveButton(com.meetingapplication.care.R.string.dialog_yes, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Confirming the dialog wipes local data and hands over to MotherActivity. Cancel
				// only dismisses the dialog.
				returnToMother(getActivity());
			}
		});
		builder.setNegativeButton(com.meetingapplication.care.R.string.dialog_cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.create();
		builder.show();
	}

	private void showMainUserProfile() {
		if (MainUserModel.getInstance().isLogged()) {
			// When the user is logged in, the profile row becomes selected (-1) and the fragment
			// stack is cleared before the profile is pushed, so back navigation does not return to
			// the previous module.
			updateProfileLayoutState(true);
			MenuManager.getInstance().setSelectedMenuRowPosition(-1);
			CustomFragmentManager.getInstance().clearStack();
			showUserProfile();
		} else {
			updateProfileLayoutState(false);
			// When the user is logged out, the authorisation module is launched with menu flags
			// and row position -1. The profile opens only if that module reports it has finished.
			// A ModuleNotPreparedException is swallowed, so in that case nothing opens.
			try {
				Map<String, String> additionalInfo = new HashMap<String, String>();
				additionalInfo.put("is_menu_type", "true");
				additionalInfo.put("menu_row_position", "-1");
				final AuthorisationModule auth = new AuthorisationModule(TAG, TAG, additionalInfo);
				auth.prepareModule(new BaseModule.ModuleListener() {
					@Override
					public void onModuleActionFinished() {
						updateProfileLayoutState(true);
						showUserProfile();
					}
				});
				auth.launch();
			} catch (BaseModule.ModuleNotPreparedException e) {
			}
		}
	}

	private void setUpClickableLogo() {
		final ModuleModel aboutModule = ModuleModel.getByType("abouts");
		if (aboutModule != null) {
			logoIv.setClickable(true);
			logoIv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Map<String, String> params = new HashMap<String, String>();
					params.put("moduleType", aboutModule.getId());
					// The action id joins type and id, so a module with id 7 produces "abouts/7".
					params.put("action_id", aboutModule.getType() + "/" + aboutModule.getId());
					ModuleManager.getInstance().launchExternalyModuleAndFindSelection(params);
				}
			});

		} else {
			logoIv.setClickable(false);
		}
	}

	private void showUserProfile() {
		MainUserProfileFragment fragment = new MainUserProfileFragment();
		Bundle bundle = new Bundle();
		// mModuleId comes from the base fragment and tells the profile screen which module it
		// belongs to.
		bundle.putString("moduleId", mModuleId);
		bundle.putBoolean("is_from_menu", true);
		fragment.setArguments(bundle);
		CustomFragmentManager.getInstance().replaceAndAddToBackStack(fragment, MainUserProfileFragment.TAG, MainUserProfileFragment.TAG);
	}

	private void updateBackgroundColor() {
		// The config is read again on each call, so colours changed after startup are picked up
		// when the observer fires.
		conf = ConfigModel.getByAppId(String.valueOf(Constant.APP_ID));
		if ((conf != null) && (listView != null)) {
			if ((conf.getMasterColor() != null) && (!conf.getMasterColor().equals(""))) {
				listView.setBackgroundColor(Color.parseColor(conf.getMasterColor()));
			}
			if ((conf.getTextColor() != null) && (!conf.getTextColor().equals(""))) {
				// Inserting "32" after the hash adds an alpha byte to the text colour. For
				// example, "#FFFFFF" becomes "#32FFFFFF", which gives a translucent divider in the
				// text colour.
				listView.setDivider(new ColorDrawable(Color.parseColor(conf.getTextColor().replace("#", "#32"))));
				listView.setDividerHeight(1);
			}

			if (conf.getLogoUrl() != null) {
				String fName = String.valueOf(conf.getLogoUrl().hashCode());
				Bitmap bitmapFromFile = FileUtils.getBitmapFromFile(fName, 1, 32);
				if (bitmapFromFile != null) {
					logoIv.setImageBitmap(bitmapFromFile);
				}
			}
		}
	}

	/**
	 * EventBus picks the onEvent overload by the event's parameter type. Each handler forwards the
	 * counter change to the shared adapter, keyed by module id.
	 */
	public void onEvent(NewsCounterChangeEvent e) {
		MenuManager.getInstance().getListAdapter().setCounter(e.getCounter(), e.getModuleId());
	}

	public void onEvent(NewsCounterClearEvent e) {
		MenuManager.getInstance().getListAdapter().clearCounter(e.getModuleId());
	}

	public void onEvent(InboxCounterChangeEvent e) {
		MenuManager.getInstance().getListAdapter().setInboxCounter(e.getCounter(), e.getModuleId());
	}

	public void onEvent(InboxCounterDecrementEvent e) {
		MenuManager.getInstance().getListAdapter().decrementInboxCounter(e.getModuleId());
	}

	public void onEvent(ProfileChangedEvent e) {
		// A profile change always shows the row first. updateProfileRow may hide it again when
		// login type is "none".
		profileView.setVisibility(View.VISIBLE);
		updateProfileRow();
	}

	/***
	 * Update view for selected user profile menu row
	 * 
	 * @param updateState true to show the profile row as selected
	 */
	private void updateProfileLayoutState(boolean updateState) {
		conf = ConfigModel.getByAppId(String.valueOf(Constant.APP_ID));
		if ((conf != null) && (profileView != null)) {
			int paddingBottom = profileView.getPaddingBottom();
			int paddingTop = profileView.getPaddingTop();
			int paddingRight = profileView.getPaddingRight();
			int paddingLeft = profileView.getPaddingLeft();
			profileView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			if (updateState) {

				// Selected colours are set as plain colours, replacing the state lists that the
				// two label-style methods install.
				userName.setTextColor(Color.parseColor(conf.getSelectTextColor()));
				loginInfo.setTextColor(Color.parseColor(conf.getSelectTextColor()));
				profileView.setBackgroundColor(Color.parseColor(conf.getSelectColor()));
			} else {

				setUserNameLabelStyle();
				setLoginInfoLabelStyle();
				updateProfilViewBackground();
			}
		}
	}

	private void updateProfileRow() {
		// There are three outcomes here: a logged-in user gets a full profile, a logged-out user
		// gets a login prompt unless the login type is "none", and "none" hides the row.
		conf = ConfigModel.getByAppId(String.valueOf(Constant.APP_ID));
		if ((conf != null) && (profileView != null)) {
			profileView.setVisibility(View.VISIBLE);
			if (MainUserModel.getInstance().isLogged()) {
				updateProfile();
			} else {
				if ((conf != null) && !conf.getLoginType().equals("none")) {
					loginInfo.setVisibility(View.GONE);
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) userName.getLayoutParams();
					// The login info line is hidden, so a top margin keeps the single prompt line
					// off the top edge. updateProfile resets this margin to 0.
					layoutParams.topMargin = (int) getResources().getDimension(com.meetingapplication.care.R.dimen.main_side_margin);
					userName.setLayoutParams(layoutParams);
					userName.setText(com.meetingapplication.care.R.string.auth_menu_profile_log_in_to_use_features_label);

					if (conf != null) {
						setUserNameLabelStyle();
						userPhoto.setBorderColor(Color.parseColor(conf.getTextColor()));
						userPhoto.setSpacingWidth(0);
						userPhoto.setImageBitmap(
								GraphicsUtils.backgroundColorImage(getResources(), com.meetingapplication.care.R.drawable.networking_awatar_domyslny_d,
										getResources().getColor(com.meetingapplication.care.R.color.gray_color)));
						updateProfilViewBackground();
					}
				} else {
					profileView.setVisibility(View.GONE);
				}
			}
		}

	}

	private void updateProfile() {
		// First a default avatar tinted with the user's colour is drawn. Then, if a thumbnail URL
		// is non-empty, the inherited image loader replaces it with the remote photo.
		conf = ConfigModel.getByAppId(String.valueOf(Constant.APP_ID));
		if (conf != null) {
			loginInfo.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) userName.getLayoutParams();
			layoutParams.topMargin = 0;
			userName.setLayoutParams(layoutParams);
			userName.setText(MainUserModel.getInstance().getName());
			setUserNameLabelStyle();
			setLoginInfoLabelStyle();
			userPhoto.setBorderColor(Color.parseColor(conf.getTextColor()));
			userPhoto.setSpacingWidth(0);
			userPhoto.setImageBitmap(
					GraphicsUtils.backgroundColorImage(getResources(), com.meetingapplication.care.R.drawable.networking_awatar_domyslny_d,
							Color.parseColor(MainUserModel.getInstance().getColor())));
			updateProfilViewBackground();
			if ((MainUserModel.getInstance().getPhotoThumbUrl() != null) && (!MainUserModel.getInstance().getPhotoThumbUrl().equals(""))) {
				imageLoader.displayImage(MainUserModel.getInstance().getPhotoThumbUrl(), userPhoto, options, new AnimateImageDisplayListener(false));
			}
		}
	}

	private void setUserNameLabelStyle() {
		// ColorStateList uses the first state set that matches. The empty set matches every state,
		// so it must stay last, or the pressed, focused and selected colours would never apply.
		int[][] states = new int[][] { new int[] { android.R.attr.state_pressed }, new int[] { android.R.attr.state_focused }, new int[] { android.R.attr.state_selected },
                new int[] { } // default state
		};
		int[] colors = new int[] { Color.parseColor(conf.getSelectTextColor()), Color.parseColor(conf.getSelectTextColor()), Color.parseColor(conf.getSelectTextColor()),
					Color.parseColor(conf.getTextColor()) };

		ColorStateList myList = new ColorStateList(states, colors);
		userName.setTextColor(myList);
	}

	private void setLoginInfoLabelStyle() {
		int[][] states = new int[][] { new int[] { android.R.attr.state_pressed }, new int[] { android.R.attr.state_focused }, new int[] { android.R.attr.state_selected },
                new int[] { } // default state
		};
		int[] colors = new int[] { Color.parseColor(conf.getSelectTextColor()), Color.parseColor(conf.getSelectTextColor()), Color.parseColor(conf.getSelectTextColor()),
					Color.parseColor(conf.getTextColor()) };

		ColorStateList myList = new ColorStateList(states, colors);
		loginInfo.setTextColor(myList);
	}

	private void updateProfilViewBackground() {

		// setBackground exists only from Jelly Bean on, and older devices use
		// setBackgroundDrawable. Both paths set a background that is transparent normally and
		// shows the select colour when pressed.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			profileView.setBackground(
					new PressedEffectViewStateListDrawable(new ColorDrawable(Color.TRANSPARENT), new ColorDrawable(Color.parseColor(conf.getSelectColor()))));
		} else {
			profileView.setBackgroundDrawable(
					new PressedEffectViewStateListDrawable(new ColorDrawable(Color.TRANSPARENT), new ColorDrawable(Color.parseColor(conf.getSelectColor()))));
		}

	}

	/**
	 * Local state is wiped first: database, shared preferences, the parser item counter and the
	 * fragment stack. Then Firebase topics are left when the enableFirebase flag is true, and
	 * finally MotherActivity starts and the current activity finishes.
	 */
	public static void returnToMother(Activity currentActivity) {
		Database.getInstance().clearDatabase();
		SharedPrefManager.getInstance().clear();
		JSONParser.setItemCounter(0);
		CustomFragmentManager.getInstance().clearStack();

		if (MainUserModel.getInstance().getId() != null) {
			if (currentActivity.getApplicationContext().getResources().getBoolean(com.meetingapplication.care.R.bool.enableFirebase)) {
				// The topic joins app id and user id, so app 5 and user 12 give
				// "/topics/user-5-12". It is skipped when the user id is null.
				FirebaseMessaging.getInstance().unsubscribeFromTopic("/topics/user-" + Constant.APP_ID + "-" + MainUserModel.getInstance().getId());
			}
		}

		if (currentActivity.getApplicationContext().getResources().getBoolean(com.meetingapplication.care.R.bool.enableFirebase)) {
			FirebaseMessaging.getInstance().unsubscribeFromTopic("/topics/app-" + Constant.APP_ID);
		}
		currentActivity.startActivity(new Intent(currentActivity, MotherActivity.class));
		currentActivity.finish();
	}

	@Override
	public void update(Observable sender, Object data) {
		// Notices from any other Observable are ignored.
		if (sender instanceof MenuObserver) {
			updateBackgroundColor();
			updateProfileRow();
			MenuManager.getInstance().getListAdapter().refreshConfig();
		}
	}

	public void setConferenceImage(Bitmap bitmap) {
		// A null bitmap keeps the current logo. A non-null one also re-evaluates whether the logo
		// is clickable.
		if (bitmap != null) {
			logoIv.setImageBitmap(bitmap);
			setUpClickableLogo();
		}
	}
}
