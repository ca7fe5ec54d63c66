/*
 * Shows a full-screen card whose colour comes from the "CardColor" intent extra. For yellow or
 * red, it reads a message from the default shared preferences, falling back to built-in text. It
 * shows that message in an enlarged, centred toast and paints the card layout's background with
 * the same colour. It then plays a whistle sound unless the "playSound" preference is false.
 */
package zaldato.com.yellowcard;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class CardActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The title feature must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.card);

		Bundle extras = getIntent().getExtras();

		if (extras != null) {

			// With extras present but no "CardColor", this falls back to white. That matches
			// neither branch, so the toast shows an empty message and the background turns white.
			final int color = getIntent().getIntExtra("CardColor", Color.WHITE);

			final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

			String strMessage = "";

			if (color == Color.YELLOW) {
				strMessage = sharedPrefs.getString("strMessageYellow","Last warning...");
			} else if (color == Color.RED) {
				strMessage = sharedPrefs.getString("strMessageRed",
                        "Now you are done.");
			}

			Toast toast = Toast.makeText(CardActivity.this, strMessage,
					Toast.LENGTH_LONG);

			/* This code make text center aligned */
			LinearLayout toastLayout = (LinearLayout) toast.getView();
			TextView toastTV = (TextView) toastLayout.getChildAt(0);

			toastTV.setTextSize(25);
			toastTV.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);

			/* End of the code, to make the text center-aligned */

			toast.show();
			setBackColor(color);
		}

		// Read even when there are no extras, so the whistle still plays by default.
		Boolean playSound = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
				.getBoolean("playSound", true);

		if (playSound) {
			playSound();
		}

	}

	public static void showToast(Context context, int resId) {
		Toast toast = Toast.makeText(context, resId, Toast.LENGTH_LONG);

		/* Enlarge the toast text */
		LinearLayout toastLayout = (LinearLayout) toast.getView();
		TextView toastTV = (TextView) toastLayout.getChildAt(0);

		// The dimension is already converted to pixels, so the unit is set to pixels to avoid
		// scaling it twice.
		toastTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
				.getDimension(R.dimen.abc_text_size_large_material));

		toast.show();
	}

	public void playSound() {
		MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.whistle1);
		// Each call creates a new player, and releasing it on completion frees that player's
		// resources.
		mediaPlayer.setOnCompletionListener(MediaPlayer::release);
		mediaPlayer.start();
	}

	public void setBackColor(int intColor) {
		// This lookup needs the card layout set by onCreate, so it only works after
		// setContentView.
		LinearLayout bgElement = findViewById(R.id.linearLayout1);
		bgElement.setBackgroundColor(intColor);
	}
}
