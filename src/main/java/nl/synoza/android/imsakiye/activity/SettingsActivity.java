package nl.synoza.android.imsakiye.activity;

import android.app.Activity;

public class SettingsActivity extends Activity {
}
