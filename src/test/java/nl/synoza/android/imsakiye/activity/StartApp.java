package nl.synoza.android.imsakiye.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;

import nl.synoza.android.imsakiye.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the app as a launcher does, on a fresh install, picks the city of -Dcity
 * (default: the first row) on the location screen, lets the countdown run and prints its screen.
 * -Dnow="dd-MM-yyyy HH:mm" sets the moment the app sees; without it, the real date. Not a test:
 * run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
	String now = System.getProperty("now");
	MockedStatic<Calendar> clock = now == null ? null : Clock.start();
	if (now != null) {
	    Clock.at(now + ":00");
	}
	Context app = RuntimeEnvironment.getApplication();
	run(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

	ListView cities = ((ListActivity) run(next())).getListView();
	int row = 0;
	for (int i = 0; i < cities.getCount(); i++) {
	    if (cities.getItemAtPosition(i).equals(System.getProperty("city"))) {
		row = i;
	    }
	}
	cities.performItemClick(null, row, row);

	Activity countdown = run(next());
	shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	System.out.println("Title: " + countdown.getActionBar().getTitle());
	print(countdown.findViewById(R.id.drawer_layout));
	if (clock != null) {
	    clock.close();
	}
    }

    private static Intent next() {
	return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static Activity run(Intent intent) throws Exception {
	Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
	return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
	if (view instanceof ViewGroup && view.isShown()) {
	    for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
		print(((ViewGroup) view).getChildAt(i));
	    }
	} else if (view instanceof TextView && view.isShown()) {
	    System.out.println(((TextView) view).getText());
	}
    }
}
