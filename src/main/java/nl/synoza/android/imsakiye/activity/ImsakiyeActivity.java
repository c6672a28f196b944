/*
 * Runs a countdown screen for the city saved in preferences. onCreate loads that city's days,
 * checkFastPeriod places now before, inside or after the fixed period, and a loop finds today's
 * entry. startTimer drives a one-second CountDownTimer whose ticks update the digital clock, the
 * day label and the sun's height. When a timer finishes, onFinish alternates between startFastMode
 * and startBreakMode, and each of them starts the next timer. currentDay, dayNumber, index, fast
 * and preRamadan are the shared state these methods read and advance, and a side drawer opens
 * settings, the day list or an about dialog.
 */
package nl.synoza.android.imsakiye.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import nl.synoza.android.imsakiye.R;
import nl.synoza.android.imsakiye.model.CityModel;
import nl.synoza.android.imsakiye.model.DayModel;

public class ImsakiyeActivity extends Activity {

	/**
	 * Start and end of the period, in the dd-MM-yyyy HH:mm form that processDateTime parses;
	 * checkFastPeriod compares now against them.
	 */
	private static final String START_OF_RAMADAN = "18-06-2015 00:00";
	/**
	 * Used only as text in the message shown before the period starts.
	 */
	private static final String START_DATE_RAMADAN = "18-06-2015";

	private static final String END_OF_RAMADAN = "18-07-2015 00:00";

	public static final String PREFS_NAME = "LocationPrefs";

	/**
	 * Holds the most recently started timer so onDestroy can cancel it.
	 */
	private CountDownTimer mTimer;

	private TextView mTextView, mDayInfo, mDayCount, mEndMessage;

	private CityModel city;

	private ArrayList<DayModel> mDayList = new ArrayList<DayModel>();

	private DrawerMenuAdapter mDrawerAdapter;

	/**
	 * One past the position of currentDay in mDayList, once the search in onCreate or
	 * startFastMode has set it; changeValues shows it as the day number.
	 */
	private int index = 0;
	/**
	 * Position in mDayList of currentDay, the entry whose start and break times the timers count
	 * towards.
	 */
	private int dayNumber = 0;

	private ImageView mStarsView, sunImage, hurmaImage;

	private DayModel currentDay;

	private DrawerLayout mDrawerLayout;

	private ActionBarDrawerToggle drawerToggle;

	private TypedArray mDrawerNames;

	static final long hours_in_millies = 60 * 60 * 1000;
	static final long minutes_in_millies = 60 * 1000;
	static final long seconds_in_millies = 1000;

	/**
	 * fast is true while counting down to a break time and picks which mode onFinish switches to;
	 * preRamadan makes changeValues show a count of days instead of a day number.
	 */
	public Boolean fast, preRamadan;

	private Vibrator vibrator;

	public long seconds, minutes, hours;

	/**
	 * Bottom margin in pixels that the sun has at the midpoint of the fast, which is the top of
	 * its arc.
	 */
	private static final int SUN_BOTTOM_MARGIN = 100;

	/**
	 * Length of currentDay's fast, break time minus start time, recomputed on every tick.
	 */
	private long totalAmountFastingMS;

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		/*
		 * Names of the drawer menu items
		 */
		mDrawerNames = getResources().obtainTypedArray(R.array.drawer_names);

		mTextView = findViewById(R.id.textView1);
		mEndMessage = findViewById(R.id.end_message);
		mDayInfo = findViewById(R.id.dayinfo);
		mDayCount = findViewById(R.id.info);
		sunImage = findViewById(R.id.sun);
		mStarsView = findViewById(R.id.stars_image);
		hurmaImage = findViewById(R.id.hurma);

		mTextView.setGravity(Gravity.CENTER);
		mEndMessage.setGravity(Gravity.CENTER);

		// Digital-style font, applied only to the countdown text.
		Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/DS-DIGIT.TTF");

		mTextView.setTypeface(tf);

		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		/*
		 * Show the ad view only once an ad has loaded
		 */
		final AdView ad = findViewById(R.id.adView);

		ad.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				ad.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				ad.setVisibility(View.GONE);
			}
		});
		AdRequest adRequest = new AdRequest.Builder().build();
		ad.loadAd(adRequest);

		/*
		 * Retrieve saved preference for location
		 */
		getMonthFromMemory();

		/*
		 * If city is null, no location was set. Prompt user to choose a
		 * location
		 */
		if (city == null) {
			// finish() only marks the activity to close, so the rest of onCreate still runs before
			// settings takes over.
			finish();
			openSettingsActivity();
		} else {
			/*
			 * Set title
			 */
			getActionBar().setTitle(getString(R.string.name_start) + " " + city.getCity());
			// mDayList must be filled before checkFastPeriod, which reads its first entry in the
			// pre-period case.
			mDayList = city.getDays();

			/*
			 * Check if Now is within Ramadan period
			 */
			if (checkFastPeriod()) {
				// Placeholder that the loop below replaces as soon as it reads any entry.
				currentDay = new DayModel();
				Calendar current = Calendar.getInstance();
				// Starting value for dateObj that differs from today, so the loop takes at least
				// one step.
				String oldString = "16-07-2010";
				SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
				Date dateObj = new Date();
				try {
					dateObj = sdf.parse(oldString);
				} catch (ParseException e1) {
					e1.printStackTrace();
				}

				/*
				 * Loop through all days to determine through which day we are.
				 */
				while (!sdf.format(current.getTime()).equals(sdf.format(dateObj)) && index < mDayList.size()) {
					currentDay = mDayList.get(index);
					dayNumber = index;
					try {
						dateObj = sdf.parse(currentDay.getDate());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					index += 1;
				}

				// Both times come from the entry the loop found; processDateTime falls back to now
				// if the text does not parse.
				Calendar breakTime = Calendar.getInstance();
				breakTime.setTime(processDateTime(currentDay.getDate() + " " + currentDay.getBreakTime()));

				Calendar startTime = Calendar.getInstance();
				startTime.setTime(processDateTime(currentDay.getDate() + " " + currentDay.getStartTime()));

				/*
				 * Check if Now is before starting fast
				 */
				if (current.before(startTime)) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						mTextView.setBackground(getResources().getDrawable(R.drawable.rounded_corner_green));
					} else {
						mTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_corner_green));
					}
					mStarsView.setVisibility(View.VISIBLE);
					hurmaImage.setVisibility(View.VISIBLE);
					mDayInfo.setText(getString(R.string.start_fasting) + "  " + currentDay.getStartTime());
					fast = false;
					startTimer(startTime.getTimeInMillis() - current.getTimeInMillis());

					/*
					 * Check if Now is before breaking fast
					 */
				} else if (current.before(breakTime)) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						mTextView.setBackground(getResources().getDrawable(R.drawable.rounded_corner_red));
					} else {
						mTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_corner_red));
					}
					mStarsView.setVisibility(View.GONE);
					hurmaImage.setVisibility(View.GONE);
					mDayInfo.setText(getString(R.string.end_fasting) + " " + currentDay.getBreakTime());
					fast = true;
					startTimer(breakTime.getTimeInMillis() - current.getTimeInMillis());

				} else {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						mTextView.setBackground(getResources().getDrawable(R.drawable.rounded_corner_green));
					} else {
						mTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_corner_green));
					}
					mStarsView.setVisibility(View.VISIBLE);
					hurmaImage.setVisibility(View.VISIBLE);
					fast = false;
					// On the last entry there is no next one, so dayNumber stays on it.
					if (dayNumber + 1 < mDayList.size()) {
						dayNumber += 1;
					}
					currentDay = mDayList.get(dayNumber);
					Calendar fastTime = Calendar.getInstance();
					fastTime.setTime(processDateTime(currentDay.getDate() + " " + currentDay.getStartTime()));
					mDayInfo.setText(getString(R.string.start_fasting) + "  " + currentDay.getStartTime());
					startTimer(fastTime.getTimeInMillis() - current.getTimeInMillis());
				}
			}
		}

		mDrawerLayout = findViewById(R.id.drawer_layout);
		ListView mDrawerList = findViewById(R.id.left_drawer);

		mDrawerAdapter = new DrawerMenuAdapter(getApplicationContext());
		mDrawerList.setAdapter(mDrawerAdapter);

		// Positions 0 to 2 match the icons chosen in DrawerMenuAdapter.getView; any other position
		// does nothing.
		mDrawerList.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position == 0) {
					openSettingsActivity();
					// The drawer is open when an item is tapped, so this toggle closes it.
					showDrawer();
				} else if (position == 1) {
					openListActivity();
					showDrawer();
				} else if (position == 2) {
					showAboutDialog();
					showDrawer();
				}
			}
		});

		// Links the action bar's home icon to the drawer; onPostCreate and onOptionsItemSelected
		// forward to this toggle.
		drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.mipmap.ic_drawer, R.string.app_name,
				R.string.app_name) {
			@Override
			public void onDrawerClosed(View view) {
				invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
			}
		};
		mDrawerLayout.setDrawerListener(drawerToggle);

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(true);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		drawerToggle.syncState();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Taps on the home icon open or close the drawer through the toggle and count as handled.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Toggles the left drawer: closes it if it is open, otherwise opens it.
	 */
	private void showDrawer() {
		if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
			mDrawerLayout.closeDrawer(Gravity.LEFT);
		} else {
			mDrawerLayout.openDrawer(Gravity.LEFT);
		}
	}

	/**
	 * Restores the city stored as Gson JSON under the key month; if nothing is stored, city stays
	 * null and onCreate sends the user to settings.
	 */
	private void getMonthFromMemory() {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		Gson gson = new Gson();
		String savedObjStr = settings.getString("month", null);
		if (savedObjStr != null) {
			city = gson.fromJson(savedObjStr, CityModel.class);
		}
	}

	public void openListActivity() {
		Intent listView = new Intent(this, ListViewActivity.class);
		// index is one past today's position, found in onCreate and moved on as each fast starts, so
		// this passes that position. It is -1 if neither has happened yet.
		listView.putExtra("daynumber", index - 1);
		startActivity(listView);
		overridePendingTransition(R.anim.fade_fromright, R.anim.fade_toleft);
	}

	public void openSettingsActivity() {
		Intent settings = new Intent(ImsakiyeActivity.this, SettingsActivity.class);
		startActivity(settings);
		overridePendingTransition(R.anim.fade_fromright, R.anim.fade_toleft);

	}

	public void openNotificationActivity() {
		Intent notifications = new Intent(ImsakiyeActivity.this, NotificationCenterActivity.class);
		startActivity(notifications);
		overridePendingTransition(R.anim.fade_fromright, R.anim.fade_toleft);
	}

	/**
	 * Parses text such as 18-06-2015 03:12 into a Date in the device's time zone; if parsing fails
	 * it prints the trace and returns the current time instead.
	 */
	public Date processDateTime(String dateString) {

		// define date format
		SimpleDateFormat curFormater = new SimpleDateFormat("dd-MM-yyyy HH:mm");
		Date newDateObj = new Date();

		// set defined date format
		try {
			newDateObj = curFormater.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return newDateObj;
	}

	/**
	 * Sets up the screen for the two cases outside the period and returns true only when now lies
	 * inside it. Before the start it counts down to the first entry's start time with preRamadan
	 * set, so mDayList needs at least one entry; after the end it hides the clock and shows the
	 * closing messages.
	 */
	@SuppressLint("NewApi")
	public boolean checkFastPeriod() {
		boolean result = false;
		Calendar current = Calendar.getInstance();
		Calendar ramadanStart = Calendar.getInstance();

		ramadanStart.setTime(processDateTime(START_OF_RAMADAN));

		Calendar ramadanEnd = Calendar.getInstance();
		ramadanEnd.setTime(processDateTime(END_OF_RAMADAN));

		if (current.before(ramadanStart)) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				mTextView.setBackground(getResources().getDrawable(R.drawable.rounded_corner_green));
			} else {
				mTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_corner_green));
			}
			hurmaImage.setImageDrawable(getResources().getDrawable(R.drawable.ramadan));
			fast = false;
			currentDay = mDayList.get(0);
			Calendar fastTime = Calendar.getInstance();
			fastTime.setTime(processDateTime(currentDay.getDate() + " " + currentDay.getStartTime()));

			mDayInfo.setText(getString(R.string.start_ramadan) + " " + START_DATE_RAMADAN);
			startTimer(fastTime.getTimeInMillis() - current.getTimeInMillis());

			mEndMessage.setVisibility(View.GONE);
			preRamadan = true;

		} else if (current.after(ramadanEnd)) {
			hurmaImage.setImageDrawable(getResources().getDrawable(R.drawable.ramadan));
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				mTextView.setBackground(getResources().getDrawable(R.drawable.rounded_corner_green));
			} else {
				mTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_corner_green));
			}
			mEndMessage.setText(getString(R.string.sugarfest));
			mEndMessage.setVisibility(View.VISIBLE);
			mTextView.setVisibility(View.INVISIBLE);
			mDayInfo.setText(getString(R.string.end_ramadan));
			mDayCount.setText(getString(R.string.happy_wish));
			preRamadan = false;

		} else {
			hurmaImage.setImageDrawable(getResources().getDrawable(R.drawable.iftar));
			mEndMessage.setVisibility(View.GONE);
			preRamadan = false;
			result = true;
		}
		return result;
	}

	public String getBayramNamaz(String vakitler) {
		String bayramNamazVakti = "";
		return bayramNamazVakti;
	}

	/**
	 * Runs when the countdown to currentDay's start finishes: it switches the screen to fasting
	 * and counts down to the same day's break time.
	 */
	@SuppressLint("NewApi")
	public void startFastMode() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			mTextView.setBackground(getResources().getDrawable(R.drawable.rounded_corner_red));
		} else {
			mTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_corner_red));
		}
		mStarsView.setVisibility(View.GONE);
		hurmaImage.setVisibility(View.GONE);
		fast = true;
		// The fast of currentDay has begun: show its day number from now on.
		preRamadan = false;
		// Keeps index one past currentDay, the same relation the search in onCreate leaves, so the
		// shown day number moves on.
		index = dayNumber + 1;
		Calendar current = Calendar.getInstance();
		Calendar breakTime = Calendar.getInstance();
		breakTime.setTime(processDateTime(currentDay.getDate() + " " + currentDay.getBreakTime()));
		mDayInfo.setText(getString(R.string.end_fasting) + " " + currentDay.getBreakTime());
		startTimer(breakTime.getTimeInMillis() - current.getTimeInMillis());
	}

	/**
	 * Runs when a fast ends: it switches the screen to waiting and counts down to the next entry's
	 * start time.
	 */
	@SuppressLint("NewApi")
	public void startBreakMode() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			mTextView.setBackground(getResources().getDrawable(R.drawable.rounded_corner_green));
		} else {
			mTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_corner_green));
		}
		mStarsView.setVisibility(View.VISIBLE);
		hurmaImage.setVisibility(View.VISIBLE);
		fast = false;
		Calendar current = Calendar.getInstance();
		// Moves on to the next entry; after the last one the period is over.
		if (dayNumber + 1 >= mDayList.size()) {
			// If now is past the end date, checkFastPeriod shows the end screen; inside the period
			// it starts no new timer.
			checkFastPeriod();
			return;
		}
		dayNumber += 1;
		currentDay = mDayList.get(dayNumber);
		Calendar fastTime = Calendar.getInstance();
		fastTime.setTime(processDateTime(currentDay.getDate() + " " + currentDay.getStartTime()));
		mDayInfo.setText(getString(R.string.start_fasting) + "  " + currentDay.getStartTime());
		startTimer(fastTime.getTimeInMillis() - current.getTimeInMillis());
	}

	/**
	 * Starts a countdown of millisInFuture ms that ticks about once a second, kept in mTimer.
	 */
	public void startTimer(long millisInFuture) {
		mTimer = new CountDownTimer(millisInFuture, seconds_in_millies) {
			@Override
			public void onTick(long millisUntilFinished) {

				// Each tick rebuilds the start and break times from currentDay, because the mode
				// switches change currentDay between timers.
				Calendar breakTime = Calendar.getInstance();

				/*
				 * Setup animation
				 */
				breakTime.setTime(processDateTime(currentDay.getDate() + " " + currentDay.getBreakTime()));

				Calendar fastTime = Calendar.getInstance();
				fastTime.setTime(processDateTime(currentDay.getDate() + " " + currentDay.getStartTime()));

				totalAmountFastingMS = breakTime.getTimeInMillis() - fastTime.getTimeInMillis();

				// The sun appears only while fasting and only when the break lies after the start,
				// which also keeps the division below from dividing by zero.
				if (totalAmountFastingMS > 0 && fast) {

					sunImage.setVisibility(View.VISIBLE);

					/*
					 * Start animation
					 */
					int width = (int) (getResources().getDimension(R.dimen.sun_height));

					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);

					params.addRule(RelativeLayout.ABOVE, R.id.adView);

					params.addRule(RelativeLayout.CENTER_HORIZONTAL);

					// Share of the fast still left, in whole percent; integer division rounds
					// down.
					int procent = (int) (100 * millisUntilFinished / totalAmountFastingMS);

					// Both branches give SUN_BOTTOM_MARGIN minus abs(procent - 50) * 2 * width /
					// 100, so the sun is highest halfway through and lower at both ends. With a
					// width of 200 px, procent 50 gives 100, procent 75 or 25 gives 0, and procent
					// 100 or 0 gives -100.
					if (procent > 50) {
						params.setMargins(0, 0, 0, (((-(procent - 50) * 2) * width / 100) + SUN_BOTTOM_MARGIN));
					} else {
						params.setMargins(0, 0, 0, ((-(50 - procent) * 2) * width / 100) + SUN_BOTTOM_MARGIN);
					}

					sunImage.setLayoutParams(params);
				} else {
					sunImage.setVisibility(View.GONE);
				}

				// Splits the remaining time into whole hours, minutes and seconds, with hours not
				// capped at 24. Example: 3,725,000 ms gives 1 h, 2 min and 5 s, shown as 01:02:05.
				hours = millisUntilFinished / hours_in_millies;
				millisUntilFinished %= hours_in_millies;
				minutes = millisUntilFinished / minutes_in_millies;
				millisUntilFinished %= minutes_in_millies;
				seconds = millisUntilFinished / seconds_in_millies;

				// Single-digit values get a leading zero so each field keeps two digits.
				String hoursZero = "", minutesZero = "", secondsZero = "";

				if (hours < 10)
					hoursZero = "0";

				if (minutes < 10)
					minutesZero = "0";

				if (seconds < 10)
					secondsZero = "0";

				changeValues(hoursZero, hours, minutesZero, minutes, secondsZero, seconds, index);
			}

			@Override
			public void onFinish() {
				// fast tells which countdown just ended: the end of a fast starts break mode, the
				// end of a wait starts fast mode, and each mode starts its timer before the short
				// vibration.
				if (fast) {
					// Start break mode;
					startBreakMode();
					vibrator.vibrate(300);
					fast = false;
				} else {
					// Start fast mode;
					startFastMode();
					fast = true;
					vibrator.vibrate(300);
				}
			}
		};
		mTimer.start();
	}

	/**
	 * Writes the HH:MM:SS text and the label under it; the null check skips updates once onDestroy
	 * has cleared the views.
	 */
	public void changeValues(String hoursZero, long hours, String minutesZero, long minutes, String secondsZero,
			long seconds, int index) {

		if (mTextView != null && mDayCount != null) {
			mTextView.setText(hoursZero + hours + ":" + minutesZero + minutes + ":" + secondsZero + seconds);

			if (preRamadan) {
				// Before the period, turns the hours into whole days left, so 50 hours shows as (2
				// days).
				mDayCount.setText("(" + hours / 24 + " " + getString(R.string.days) + ")");
			} else {
				mDayCount.setText(getString(R.string.day) + " " + index);
			}
		}
	}

	/**
	 * Dialog whose only button dismisses it.
	 */
	public void showAboutDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.app_name).setMessage(R.string.about_text).setCancelable(true)
				.setPositiveButton(R.string.about_close, null);
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	protected void onDestroy() {

		// Cancelling first stops further ticks from reaching the views and currentDay after they
		// are cleared below.
		if (mTimer != null) {
			mTimer.cancel();
		}

		mTimer = null;
		mDayList = null;

		mTextView = null;
		mDayInfo = null;
		mDayCount = null;

		index = 0;
		dayNumber = 0;

		currentDay = null;
		super.onDestroy();
	}

	/**
	 * One drawer row per entry of mDrawerNames, showing its name with a system icon picked by
	 * position.
	 */
	private class DrawerMenuAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public DrawerMenuAdapter(Context c) {
			mInflater = LayoutInflater.from(c);
		}

		public int getCount() {
			return mDrawerNames.length();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("NewApi")
		public View getView(int position, View convertView, ViewGroup parent) {

			// Inflates a row only when the list passes no recycled one to reuse.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.drawer_list_image, null);
			}

			ImageView iv = convertView.findViewById(R.id.drawer_image);

			if (position == 0) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					iv.setBackground(getResources().getDrawable(android.R.drawable.ic_menu_mapmode));
				} else {
					iv.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.ic_menu_mapmode));
				}
			} else if (position == 1) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					iv.setBackground(getResources().getDrawable(android.R.drawable.ic_menu_month));
				} else {
					iv.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.ic_menu_month));
				}
			} else {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					iv.setBackground(getResources().getDrawable(android.R.drawable.ic_menu_info_details));
				} else {
					iv.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.ic_menu_info_details));
				}
			}

			TextView tv = convertView.findViewById(R.id.drawer_text);
			tv.setText(mDrawerNames.getString(position));

			return convertView;
		}

	}

}
