/*
 * Robolectric tests of the countdown screen, each run with the first bundled city (Paris) saved. A
 * test sets the moment, builds ImsakiyeActivity through its lifecycle, then advances the main
 * looper so the countdown runs. It then reads texts, visibilities, the countdown's background
 * colour and the sun's margin. Calendar.getInstance() follows the looper clock plus the Clock.at
 * offset, so idling or simulated deep sleep moves the moment the app sees. The static mock opened
 * in setUp must be closed in tearDown, or the next test cannot open it again.
 */
package nl.synoza.android.imsakiye.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

import nl.synoza.android.imsakiye.R;
import nl.synoza.android.imsakiye.model.CityModel;
import nl.synoza.android.imsakiye.model.DayModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class CountdownTest {

    /**
     * Expected countdown backgrounds: green while counting down to a start (imsak), red while
     * counting down to a break (iftar).
     */
    private static final int GREEN = 0xFF2E7D32, RED = 0xFFC62828;

    private MockedStatic<Calendar> clock;
    private ActivityController<ImsakiyeActivity> controller;
    private ImsakiyeActivity activity;

    @Before
    public void setUp() {
	clock = Clock.start();
	// With a city saved, the countdown screen shows it instead of sending the user to the location
	// screen.
	Clock.saveCity(0);
    }

    @After
    public void tearDown() {
	clock.close();
    }

    private void open(String when) throws Exception {
	// The offset must be set before setup, so that the screen is created at that moment.
	Clock.at(when);
	controller = Robolectric.buildActivity(ImsakiyeActivity.class).setup();
	activity = controller.get();
    }

    private void tick(long millis) {
	// Moves the looper clock, which the mocked Calendar follows, and runs every task due by then,
	// such as countdown ticks.
	shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The phone sleeps with the countdown open, then wakes for a second. */
    private void sleep(long hours) {
	// Deep sleep moves elapsed realtime without running looper tasks; the one-second idle after it
	// lets a tick see the jump.
	ShadowSystemClock.simulateDeepSleep(Duration.ofHours(hours));
	tick(1000);
    }

    private String text(int id) {
	return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
	return activity.findViewById(id).getVisibility();
    }

    private int countdownColor() {
	// The background is a GradientDrawable; its colour list's default colour is the one drawn.
	return ((GradientDrawable) activity.findViewById(R.id.textView1).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void loadsTheBundledCitiesInFileOrderWithEveryDayOfThePeriodAndTheDayAfter() {
	ImsakiyeApp app = Clock.saveCity(0);
	assertEquals(Arrays.asList("Paris", "Lyon", "Marseille"), app.getCityList());
	CityModel lyon = app.getDayList(1);
	assertEquals("Lyon", lyon.getCity());
	assertEquals(31, lyon.getDays().size());
	assertEquals("18-06-2015", lyon.getDays().get(0).getDate());
	assertEquals("18-07-2015", lyon.getDays().get(30).getDate());
	for (DayModel day : lyon.getDays()) {
	    assertTrue(day.getStartTime().matches("0\\d:\\d\\d") && day.getBreakTime().matches("2\\d:\\d\\d"));
	}
    }

    /** Opens the countdown at when, lets it run, and checks the countdown, day info and colour. */
    private void shows(String when, long run, String countdown, String dayInfo, int color) throws Exception {
	open(when);
	tick(run);
	// Only the leading digits are compared, since seconds keep ticking during the run; the full
	// text is the failure message.
	assertTrue(text(R.id.textView1), text(R.id.textView1).startsWith(countdown));
	assertEquals(dayInfo, text(R.id.dayinfo));
	assertEquals(color, countdownColor());
    }

    @Test
    public void beforeThePeriodCountsDownToTheFirstStartInDays() throws Exception {
	// 16-06 12:00 to 18-06 04:03 is 40 h 03 min; one second later 40:02:59 remains, which starts
	// with "40:0".
	shows("16-06-2015 12:00:00", 1000, "40:0", "Début du Ramadan : 18-06-2015", GREEN); // to 18-06 04:03
	assertEquals("Imsakiye Paris", activity.getActionBar().getTitle().toString());
	// One whole day is still left before the start.
	assertEquals("(1 jours)", text(R.id.info));
	assertEquals(R.drawable.ramadan, shadowOf(((ImageView) activity.findViewById(R.id.hurma)).getDrawable()).getCreatedFromResId());
	// 41 hours on it is 18-06 05:00, the first fasting day.
	sleep(41); // past the first start
	assertEquals("Jour 1", text(R.id.info));
    }

    @Test
    public void duringThePeriodCountsDownToTodaysStartThenItsBreakThenTomorrowsStart() throws Exception {
	// 18-06 is day 1, so 20-06 is day 3; 02:00 to the 04:03 start leaves 2 h 03 min.
	shows("20-06-2015 02:00:00", 1000, "02:0", "Imsak :  04:03", GREEN);
	assertEquals("Jour 3", text(R.id.info));
	assertEquals(View.VISIBLE, visibility(R.id.stars_image));
	assertEquals(View.VISIBLE, visibility(R.id.hurma));
	assertEquals(View.GONE, visibility(R.id.sun));

	// 12:00 to the 21:57 break leaves 9 h 57 min, so the text starts with "09:5".
	shows("20-06-2015 12:00:00", 1000, "09:5", "Iftar : 21:57", RED);
	assertEquals("Jour 3", text(R.id.info));
	assertEquals(View.GONE, visibility(R.id.stars_image));
	assertEquals(View.GONE, visibility(R.id.hurma));
	assertEquals(View.VISIBLE, visibility(R.id.sun));

	// 23:00 to 04:03 on the next day is 5 h 03 min.
	shows("20-06-2015 23:00:00", 1000, "05:0", "Imsak :  04:03", GREEN); // to 21-06 04:03
    }

    private int sunMargin(String when) throws Exception {
	open(when);
	tick(1000);
	// The sun's bottom margin serves as its height in the sky.
	return ((MarginLayoutParams) activity.findViewById(R.id.sun).getLayoutParams()).bottomMargin;
    }

    @Test
    public void theSunRisesTowardsMidFastAndSetsTowardsTheBreak() throws Exception {
	// Just after the start, mid-fast and just before the break: the margin must peak at the middle
	// one.
	int early = sunMargin("20-06-2015 04:10:00"), middle = sunMargin("20-06-2015 13:00:00"),
		late = sunMargin("20-06-2015 21:50:00");
	assertTrue(early + " " + middle + " " + late, middle > early && middle > late);
    }

    @Test
    public void atZeroTheCountdownTurnsMovesToTheNextDayAndVibrates() throws Exception {
	Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
	// 61 s from 21:56 passes the 21:57 break, and the count moves to the next start: 04:03 is 6 h
	// 03 min after 21:57.
	shows("20-06-2015 21:56:00", 61000, "06:0", "Imsak :  04:03", GREEN); // to 21-06 04:03
	// Reaching zero vibrates for 300 ms.
	assertEquals(300, shadowOf(vibrator).getMilliseconds());
	// Seven hours from about 21:57 lands near 04:57 on 21-06, which is day 4.
	sleep(7); // past 21-06's start
	assertEquals("Jour 4", text(R.id.info));
	// 61 s from 04:02 crosses the 04:03 start, leaving about 17 h 54 min to the 21:57 break.
	shows("21-06-2015 04:02:00", 61000, "17:5", "Iftar : 21:57", RED);
    }

    @Test
    public void afterThePeriodShowsTheClosingMessageAndNoCountdown() throws Exception {
	// 20-07 comes after 18-07, the last listed day.
	open("20-07-2015 12:00:00");
	tick(5000);
	assertEquals(View.VISIBLE, visibility(R.id.end_message));
	assertEquals("Bonne fête de l'Aïd !", text(R.id.end_message));
	assertEquals("Le Ramadan est terminé", text(R.id.dayinfo));
	assertEquals("Aïd Moubarak", text(R.id.info));
	// The countdown view stays in the layout but is hidden and emptied.
	assertEquals(View.INVISIBLE, visibility(R.id.textView1));
	assertEquals("", text(R.id.textView1));

	open("17-07-2015 23:00:00"); // counts down to the start of 18-07, the last listed day
	// 23 hours after 17-07 23:00 is 18-07 22:00, and no later day is listed.
	sleep(23); // past 18-07's break
	assertEquals("Le Ramadan est terminé", text(R.id.dayinfo));
	assertEquals(View.INVISIBLE, visibility(R.id.textView1));
    }

    @Test
    public void theAdBannerStaysHiddenWhenNoAdLoads() throws Exception {
	open("20-06-2015 12:00:00");
	// The stub AdView fails every load, so the banner must stay gone.
	assertEquals(View.GONE, visibility(R.id.adView));
    }

    @Test
    public void leavingTheScreenStopsTheCountdown() throws Exception {
	open("20-06-2015 12:00:00");
	// After destroy, no tick may remain scheduled; a zero next-task time means the looper queue is
	// empty.
	controller.pause().stop().destroy();
	tick(5000); // a tick after onDestroy would fail on the cleared day
	assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
