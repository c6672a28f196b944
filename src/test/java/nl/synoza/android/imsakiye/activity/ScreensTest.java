/*
 * Robolectric tests of moving between screens: first start without a city, picking one on the
 * location screen, the drawer's rows, the day list and the notification screen. Robolectric does
 * not launch started activities itself. Each test takes the next started intent from the
 * application shadow and builds that activity with it. The moment is fixed at 20-06-2015 12:00
 * through the static Calendar mock, which is opened before each test and closed after it.
 */
package nl.synoza.android.imsakiye.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;

import nl.synoza.android.imsakiye.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private MockedStatic<Calendar> clock;

    @Before
    public void setUp() throws Exception {
	clock = Clock.start();
	// 20-06-2015 is the third day of the bundled period, which the day index checks below rely on.
	Clock.at("20-06-2015 12:00:00");
    }

    @After
    public void tearDown() {
	clock.close();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
	return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next() {
	// Takes the next intent queued by startActivity; null once none is left.
	return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void click(ListView list, int position) {
	// performItemClick needs a row view, so the adapter builds one; the position also serves as
	// the id.
	list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Picks a city on the location screen that intent opens, and opens the countdown it asks for. */
    private static ImsakiyeActivity pick(Intent settings, int city) {
	// The location screen must save the pick, finish, and ask for the countdown with CLEAR_TOP;
	// the new countdown is then built from that intent.
	assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
	SettingsActivity screen = open(SettingsActivity.class, settings);
	click(screen.getListView(), city);
	assertTrue(screen.isFinishing());
	Intent countdown = next();
	assertEquals(ImsakiyeActivity.class.getName(), countdown.getComponent().getClassName());
	// an older countdown screen below the location screen is cleared
	assertTrue((countdown.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	return open(ImsakiyeActivity.class, countdown);
    }

    private static String title(Activity activity) {
	return activity.getActionBar().getTitle().toString();
    }

    @Test
    public void firstStartOpensTheLocationScreenListingTheCities() {
	// With no city saved, the countdown finishes at once and starts the location screen instead.
	ImsakiyeActivity countdown = open(ImsakiyeActivity.class, null);
	assertTrue(countdown.isFinishing());
	Intent settings = next();
	assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
	ListAdapter cities = open(SettingsActivity.class, settings).getListAdapter();
	// Three cities in file order, so the third is Marseille.
	assertEquals(3, cities.getCount());
	assertEquals("Marseille", cities.getItem(2));
    }

    @Test
    public void pickingACitySavesItAndShowsItsCountdownFromFirstStartAndFromTheDrawer() {
	open(ImsakiyeActivity.class, null);
	// Index 1 is Lyon, whose name then appears in the saved JSON.
	ImsakiyeActivity countdown = pick(next(), 1);
	assertEquals("Imsakiye Lyon", title(countdown));
	assertTrue(countdown.getSharedPreferences(ImsakiyeActivity.PREFS_NAME, 0).getString("month", "").contains("\"Lyon\""));

	// Drawer row 0 opens the location screen again, this time above a running countdown.
	click((ListView) countdown.findViewById(R.id.left_drawer), 0);
	assertEquals("Imsakiye Marseille", title(pick(next(), 2)));
    }

    private static void settle(DrawerLayout drawer) {
	// The drawer slides over time; 50 steps of 20 ms, each followed by computeScroll, let the
	// slide finish before isDrawerOpen is checked.
	for (int i = 0; i < 50; i++) {
	    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	    drawer.computeScroll();
	}
    }

    @Test
    public void theHomeButtonTogglesTheDrawerWhoseRowsOpenTheirScreens() {
	Clock.saveCity(0);
	ImsakiyeActivity countdown = open(ImsakiyeActivity.class, null);
	DrawerLayout drawer = (DrawerLayout) countdown.findViewById(R.id.drawer_layout);
	ListView rows = (ListView) countdown.findViewById(R.id.left_drawer);

	// Home toggles: the first press opens the left drawer and the second closes it.
	countdown.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
	settle(drawer);
	assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
	countdown.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
	settle(drawer);
	assertFalse(drawer.isDrawerOpen(Gravity.LEFT));

	// Expected drawer rows in order: location, day list and about, each with its system icon.
	String[] names = { "Lieu", "Liste des jours", "À propos" };
	int[] icons = { android.R.drawable.ic_menu_mapmode, android.R.drawable.ic_menu_month,
		android.R.drawable.ic_menu_info_details };
	for (int i = 0; i < 3; i++) {
	    android.view.View row = rows.getAdapter().getView(i, null, rows);
	    assertEquals(names[i], ((TextView) row.findViewById(R.id.drawer_text)).getText().toString());
	    assertEquals(icons[i], shadowOf(row.findViewById(R.id.drawer_image).getBackground()).getCreatedFromResId());
	}

	click(rows, 0);
	assertEquals(SettingsActivity.class.getName(), next().getComponent().getClassName());
	click(rows, 1);
	Intent days = next();
	assertEquals(ListViewActivity.class.getName(), days.getComponent().getClassName());
	// The period starts on 18-06, so 20-06 is index 2; the default -9 tells a missing extra apart
	// from -1.
	assertEquals(2, days.getIntExtra("daynumber", -9)); // 20-06-2015
	click(rows, 2);
	AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
	assertTrue(about.isShowing());
	assertEquals("Imsakiye", shadowOf(about).getTitle().toString());
	assertEquals(countdown.getString(R.string.about_text), shadowOf(about).getMessage().toString());
	assertEquals("Fermer", about.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	// Close dismisses the dialog; idling runs the queued dismissal before the check.
	about.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	shadowOf(Looper.getMainLooper()).idle();
	assertFalse(about.isShowing());
    }

    @Test
    public void theDayListShowsTheSavedDaysWithTheGivenOneSelected() {
	Clock.saveCity(0);
	Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListViewActivity.class);
	// The same intent is reused, and putExtra replaces daynumber, so the second open gets -1 and
	// checks no row.
	ListView days = open(ListViewActivity.class, intent.putExtra("daynumber", 2)).getListView();
	assertEquals(31, days.getCount());
	// The third saved day, 20-06, with its start and break time.
	assertEquals("20-06-2015   Imsak : 04:03   Iftar : 21:57", days.getItemAtPosition(2));
	assertEquals(2, days.getCheckedItemPosition());
	days = open(ListViewActivity.class, intent.putExtra("daynumber", -1)).getListView();
	assertEquals(ListView.INVALID_POSITION, days.getCheckedItemPosition());
    }

    @Test
    public void openNotificationActivityOpensItsScreen() {
	Clock.saveCity(0);
	// Called directly; the notification screen it starts must not finish itself.
	open(ImsakiyeActivity.class, null).openNotificationActivity();
	Intent intent = next();
	assertEquals(NotificationCenterActivity.class.getName(), intent.getComponent().getClassName());
	assertFalse(open(NotificationCenterActivity.class, intent).isFinishing());
    }
}
