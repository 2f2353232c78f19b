package us.elrotro.conferenceapp2.module.login;

import android.os.Handler;
import android.os.Looper;

import de.greenrobot.event.EventBus;

import java.util.Map;

import us.elrotro.conferenceapp2.Constant;
import us.elrotro.conferenceapp2.MainFragmentActivity;
import us.elrotro.conferenceapp2.model.ConfigModel;
import us.elrotro.conferenceapp2.model.MainUserModel;
import us.elrotro.conferenceapp2.module.BaseModule;
import us.elrotro.conferenceapp2.module.login.facebook.FacebookLoginHelper;
import us.elrotro.conferenceapp2.module.menu.MenuManager;

/**
 * Logs the user in with Facebook. When launched from the menu ("is_menu_type"), a successful login
 * selects the menu row "menu_row_position" before the listener is told.
 */
public class AuthorisationModule extends BaseModule {
    private FacebookLoginHelper mHelper;

    public AuthorisationModule(String moduleId, String tag, Map<String, String> additionalInfo) {
        super(moduleId, tag, additionalInfo);
    }

    @Override
    protected void onLaunch() {
        mHelper = new FacebookLoginHelper(MainFragmentActivity.getActivity());
        EventBus.getDefault().register(this);
        mHelper.login();
    }

    public void onEvent(SocialMediaConnectedEvent event) {
        EventBus.getDefault().unregister(this);
        mHelper.onDestroy();
        SocialMediaUser user = event.getUser();
        if (user != null) {
            String color = ConfigModel.getByAppId(String.valueOf(Constant.APP_ID)).getMasterColor();
            MainUserModel.getInstance().login(user.getId(), user.getName(), user.getThumbUrl(), color);
            if ("true".equals(mAdditionalInfo.get("is_menu_type"))) {
                MenuManager.getInstance().setSelectedMenuRowPosition(Integer.parseInt(mAdditionalInfo.get("menu_row_position")));
            }
            EventBus.getDefault().post(new ProfileChangedEvent());
            // EventBus delivers that event only after this handler returns: the listener comes
            // after it, so that its highlight is not redrawn over.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mListener.onModuleActionFinished();
                }
            });
        }
    }
}
