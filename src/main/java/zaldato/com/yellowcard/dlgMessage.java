/*
 * Activity that only shows the activity_dlg_message layout and holds no state or logic.
 */
package zaldato.com.yellowcard;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

public class dlgMessage extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dlg_message);
	}

}
