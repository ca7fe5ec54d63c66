/*
 * Robolectric tests for CardActivity and dlgMessage. Each card() call sets MediaPlayer hooks that
 * keep the latest shadow player and count how many were created, then builds and starts a
 * CardActivity and returns its window. The tests then check that window, the latest toast (shown
 * with a TextToast view) and the whistle. Tests commit default preferences before building a card,
 * so the message and sound settings come from those values.
 */
package zaldato.com.yellowcard;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowToast.*;

import android.content.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = YellowCardTest.TextToast.class)
public class YellowCardTest {

	// Gives toasts the text view of apps that target SDK 29.
	@Implements(Toast.class)
	public static class TextToast extends ShadowToast {
		@Implementation
		protected static Toast makeText(Context context, CharSequence text, int duration) {
			Toast toast = ShadowToast.makeText(context, text, duration);
			// A real text view is attached so that toastText can cast the view to a LinearLayout
			// and read its first child.
			toast.setView(ToastPresenter.getTextToastView(context, text));
			return toast;
		}

		@Implementation
		protected static Toast makeText(Context context, int resId, int duration) {
			// Resolves the id to text first, so toasts made from resources get the same view.
			return makeText(context, context.getText(resId), duration);
		}
	}

	final Context context = RuntimeEnvironment.getApplication();
	final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
	ShadowMediaPlayer whistle;
	int whistles;

	Window card(Integer color) {
		// The empty media info means any source the activity plays is accepted.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			whistle = shadow;
			// The count keeps growing across cards within one test, so a later card that makes no
			// player leaves it unchanged.
			whistles++;
		});
		// A null colour starts the activity with no intent at all.
		Intent card = color == null ? null : new Intent().putExtra("CardColor", color);
		return Robolectric.buildActivity(CardActivity.class, card).setup().get().getWindow();
	}

	static TextView toastText() {
		assertEquals(Toast.LENGTH_LONG, getLatestToast().getDuration());
		return (TextView) ((LinearLayout) getLatestToast().getView()).getChildAt(0);
	}

	@Test
	public void cardShowsItsColourAndMessage() {
		card(null);
		assertEquals(0, shownToastCount());
		prefs.edit().putString("strMessageRed", "Off!").commit();
		Window window = card(Color.RED);
		assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
		assertNotEquals(0, window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertEquals(Color.RED, ((ColorDrawable) window.findViewById(R.id.linearLayout1).getBackground()).getColor());
		TextView text = toastText();
		assertEquals("Off!", text.getText());
		// 25 sp turned into pixels: at a scaledDensity of 1 this is 25 px.
		assertEquals(25 * context.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
		assertEquals(Gravity.CENTER, text.getGravity());
		card(Color.YELLOW);
		assertEquals("Last warning...", getTextOfLatestToast());
	}

	@Test
	public void everyStartWhistlesUnlessSoundIsOff() {
		card(null);
		assertEquals(R.raw.whistle1, whistle.getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, whistle.getState());
		prefs.edit().putBoolean("playSound", false).commit();
		card(null);
		// The count is still 1 because the second card, with playSound off, created no player.
		assertEquals(1, whistles);
	}

	@Test
	public void showToastEnlargesTheString() {
		CardActivity.showToast(context, android.R.string.ok);
		assertEquals(context.getResources().getDimension(R.dimen.abc_text_size_large_material), toastText().getTextSize(), 0);
	}

	@Test
	public void dlgMessageShowsItsLayoutUnderTheActionBar() {
		assertNotNull(Robolectric.buildActivity(dlgMessage.class).setup().get().getSupportActionBar());
	}
}
