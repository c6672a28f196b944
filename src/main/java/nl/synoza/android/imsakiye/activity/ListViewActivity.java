/*
 * Lists the city saved under "month" in the ImsakiyeActivity preferences, one row per day with its
 * date, start and break time. The caller's "daynumber" extra picks the row to check and scroll to.
 */
package nl.synoza.android.imsakiye.activity;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import nl.synoza.android.imsakiye.R;
import nl.synoza.android.imsakiye.model.CityModel;
import nl.synoza.android.imsakiye.model.DayModel;
import nl.synoza.android.imsakiye.util.JsonUtils;

/**
 * Day list: the saved city's days, with the entry of the extra "daynumber" selected (none when it
 * is -1).
 */
public class ListViewActivity extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The location screen writes this preference as the JSON of one CityModel, so it parses
		// back into that class.
		CityModel city = JsonUtils.fromJson(
				getSharedPreferences(ImsakiyeActivity.PREFS_NAME, MODE_PRIVATE).getString("month", null), CityModel.class);
		ArrayList<String> rows = new ArrayList<String>();
		for (DayModel day : city.getDays()) {
			// A row reads like "20-06-2015   Imsak : 04:03   Iftar : 21:57", with the labels taken
			// from string resources.
			rows.add(day.getDate() + "   " + getString(R.string.start_fasting) + " " + day.getStartTime() + "   "
					+ getString(R.string.end_fasting) + " " + day.getBreakTime());
		}
		// The activated layout highlights the checked row, which the single choice mode set below
		// depends on.
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_activated_1, rows));

		ListView list = getListView();
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Row positions follow the order of days, so 2 is the third listed day; the default -1
		// checks nothing.
		int dayNumber = getIntent().getIntExtra("daynumber", -1);
		if (dayNumber >= 0) {
			list.setItemChecked(dayNumber, true);
			list.setSelection(dayNumber);
		}
	}
}
