package us.elrotro.conferenceapp2.module.menu;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.meetingapplication.care.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.elrotro.conferenceapp2.MainFragmentActivity;
import us.elrotro.conferenceapp2.TestApp;

@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {

	@Test
	public void startsWithTheEventMenuInTheDrawer() throws Exception {
		MainFragmentActivity activity = TestApp.start();
		ListView list = (ListView) activity.findViewById(R.id.lista);
		assertEquals(5, list.getAdapter().getCount());
	}
}
