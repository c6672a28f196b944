package nl.synoza.android.imsakiye.activity;

import android.os.SystemClock;

import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockStatic;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.mockito.MockedStatic;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: the moment the app sees through Calendar.getInstance(), moving on with the main
 * looper's clock, and a city saved as the location screen saves it.
 */
class Clock {

    private static long offset;

    /** Robolectric runs the test and the main looper on one thread, where this static mock holds. */
    static MockedStatic<Calendar> start() {
	MockedStatic<Calendar> calendar = mockStatic(Calendar.class, CALLS_REAL_METHODS);
	calendar.when(Calendar::getInstance).thenAnswer(invocation -> {
	    Calendar now = new GregorianCalendar();
	    now.setTimeInMillis(SystemClock.elapsedRealtime() + offset);
	    return now;
	});
	return calendar;
    }

    /** Sets the moment, "dd-MM-yyyy HH:mm:ss". */
    static void at(String when) throws Exception {
	offset = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(when).getTime() - SystemClock.elapsedRealtime();
    }

    static ImsakiyeApp saveCity(int index) {
	ImsakiyeApp app = (ImsakiyeApp) RuntimeEnvironment.getApplication();
	app.ReadJsonFile();
	app.getSharedPreferences(ImsakiyeActivity.PREFS_NAME, 0).edit()
		.putString("month", new Gson().toJson(app.getDayList(index))).commit();
	return app;
    }
}
