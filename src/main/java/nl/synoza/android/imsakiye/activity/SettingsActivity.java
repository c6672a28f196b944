package nl.synoza.android.imsakiye.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;

/**
 * Location screen: lists the bundled cities and saves the picked one where getMonthFromMemory
 * reads it, then brings up the countdown for it.
 */
public class SettingsActivity extends ListActivity {

	private ImsakiyeApp app;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (ImsakiyeApp) getApplication();
		app.ReadJsonFile();
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, app.getCityList()));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		getSharedPreferences(ImsakiyeActivity.PREFS_NAME, MODE_PRIVATE).edit()
				.putString("month", new Gson().toJson(app.getDayList(position))).commit();
		// Opened from the drawer, the old countdown screen is still below: clear it, so that only
		// the new city's countdown remains.
		Intent countdown = new Intent(this, ImsakiyeActivity.class);
		countdown.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(countdown);
		finish();
	}
}
