/*
 * Puts the Policy_Content string into txtPolicy after parsing it as HTML, so its markup shows as
 * styled text rather than tags; the window is switched to right-to-left before the view is looked
 * up.
 */
package com.FENRARO.Bari2a.A7atLi.Qlbi.Activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.FENRARO.Bari2a.A7atLi.Qlbi.Plus.ActivityHelper;
import com.FENRARO.Bari2a.A7atLi.Qlbi.R;

/** Shows the privacy policy. */
public class Policy extends AppCompatActivity {
	public TextView policyText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.policy);
		ActivityHelper.setupActivity(this);
		policyText = findViewById(R.id.txtPolicy);
		policyText.setText(Html.fromHtml(getResources().getString(R.string.Policy_Content)));
	}
}
