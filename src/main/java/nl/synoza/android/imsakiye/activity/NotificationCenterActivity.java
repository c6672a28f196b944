/*
 * Adds nothing to Activity, so it opens with no content.
 */
package nl.synoza.android.imsakiye.activity;

import android.app.Activity;

public class NotificationCenterActivity extends Activity {
}
