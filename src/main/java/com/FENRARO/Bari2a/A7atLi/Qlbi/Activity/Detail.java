/*
 * Shows one recipe chosen by id. A background task reads the row from the database into static
 * fields, and the UI thread then shows the name, a drawable looked up by name, and an HTML
 * summary. Text size comes from a seek bar whose progress is applied as pixels and saved in the
 * activity's preferences. Text color is picked from the menu, saved in the fontcolor preference
 * file and reapplied on the next create. After a delay taken from the ad configuration, an
 * interstitial is preloaded and an adaptive banner sized to its container is loaded, and the
 * lifecycle callbacks pause, hide, resume and destroy that banner.
 */
package com.FENRARO.Bari2a.A7atLi.Qlbi.Activity;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.FENRARO.Bari2a.A7atLi.Qlbi.Database.DBHelper;
import com.FENRARO.Bari2a.A7atLi.Qlbi.Plus.ActivityHelper;
import com.FENRARO.Bari2a.A7atLi.Qlbi.Plus.InterstitialAdManager;
import com.FENRARO.Bari2a.A7atLi.Qlbi.Plus.NetworkChangeListener;
import com.FENRARO.Bari2a.A7atLi.Qlbi.Plus.UnitStock;
import com.FENRARO.Bari2a.A7atLi.Qlbi.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class Detail extends AppCompatActivity {
	public ImageView recipeImageView;
	public TextView recipeNameView;
	public SeekBar fontSizeSeekBar;
	public TextView summaryView, toolbarTitleView;
	public SharedPreferences fontPrefs;
	public ScrollView scrollView;
	public RelativeLayout seekbarLayout;
	public ImageView textSizeIcon;
	public int fontSize;
	public SharedPreferences colorPrefs;
	public SharedPreferences.Editor colorEditor;
	public String colorName;
    public AdView adView;
    public FrameLayout adContainer;
    public NetworkChangeListener networkReceiver = new NetworkChangeListener();

	/**
	 * These are static, so their values outlive this instance and are shared by every Detail
	 * instance. loadDetail writes them off the UI thread, and they are read after the task
	 * finishes and when the seek bar is released.
	 */
	public static int recipeId;
	public static String recipeName;
	public static String imageName;
	public static String recipeSummary;
    public DBHelper dbHelper;

	public Handler handler = new Handler();
    public final UnitStock adsConfig = UnitStock.Init();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.d("TAG", "Back to List Activity.");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActivityHelper.setupActivity(this);

		// Get passed intent extras
		recipeId = getIntent().getIntExtra("id_for_detail", 0);

		dbHelper = new DBHelper(this);

		// Set views
		recipeNameView = findViewById(R.id.txtRecipeName);
		recipeImageView = findViewById(R.id.imgPreviewDetail);
		toolbarTitleView = findViewById(R.id.toolbarRecipeName);
		summaryView = findViewById(R.id.txtSummary);
		scrollView = findViewById(R.id.sclDetail);
		fontSizeSeekBar = findViewById(R.id.seekBar);
		textSizeIcon = findViewById(R.id.textsize);
		seekbarLayout = findViewById(R.id.lytSeekbar);
        adContainer = findViewById(R.id.ad_view_container);

        MobileAds.initialize(this, initializationStatus -> {});

        // The delay is adsConfig.Handler parsed as milliseconds, and a null or non-numeric string
        // makes parseLong throw here in onCreate. The inner post runs after the container has been
        // laid out, so getAdSize can read its real width instead of 0.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Preload an ad.
                InterstitialAdManager.loadInterstitialAd(Detail.this);
                getAdContainer().post(new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });
            }
        }, Long.parseLong(adsConfig.Handler));

        // Get the font size from preferences and set it to the seekbar
		fontPrefs = getPreferences(MODE_PRIVATE);
		// 26 is the first-run default. The stored float is a pixel text size and is cast to int
		// for the seek bar progress, which SeekBar clamps to its range.
		float savedFontSize = fontPrefs.getFloat("fontsize", 26);
		fontSizeSeekBar.setProgress((int) savedFontSize);
		recipeNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				fontSizeSeekBar.getProgress());
		summaryView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				fontSizeSeekBar.getProgress());

		// Set font size listener
		fontSizeSeekBar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// Each view gets an sp size and then a pixel size with the same number,
						// and the last call wins. For example, progress 30 ends as 30 px text.
						fontSize = progress;
						recipeNameView.setTextSize(fontSize);
						summaryView.setTextSize(fontSize);
						recipeNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
								progress);

						summaryView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
								progress);

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
						// While the bar is dragged, the name shows a loading label and the summary
						// is emptied. onStopTrackingTouch restores both from the static fields.
						recipeNameView.setText("تحميل ....");
						summaryView.setText("");
					}

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						recipeNameView.setText(Html.fromHtml(recipeName));
						summaryView.setText(Html.fromHtml(recipeSummary));
						// Both puts use the key fontsize, so the summary's pixel size is the value
						// stored. onCreate reads it back as the seek bar's starting progress.
						SharedPreferences.Editor fontEditor = fontPrefs.edit();
						fontEditor.putFloat("fontsize",
								recipeNameView.getTextSize());
						fontEditor.putFloat("fontsize",
								summaryView.getTextSize());
						fontEditor.putInt("SEEKBAR", seekBar.getProgress());
						fontEditor.apply();
					}
				});

		// Open database
		try {
			// The database must be open before LoadDetailTask runs, and onPostExecute closes it
			// after the details are shown.
			dbHelper.openDataBase();
		} catch (SQLException sqle) {
			throw sqle;
		}

		// Load the detail on another thread
		new LoadDetailTask().execute();

		// colors
		colorPrefs = getSharedPreferences("fontcolor", MODE_PRIVATE);
		colorEditor = colorPrefs.edit();
		// The default WHITE matches none of the branches below, so on first run the layout's own
		// colors stay. The stored values are the names written by onOptionsItemSelected.
		colorName = colorPrefs.getString("color", "WHITE");

		if (colorName.equals("red")) {
			recipeNameView.setTextColor(getResources()
					.getColor(R.color.red));
			summaryView.setTextColor(getResources()
					.getColor(R.color.red));
		} else if (colorName.equals("green")) {
			recipeNameView.setTextColor(getResources()
					.getColor(R.color.green));
			summaryView.setTextColor(getResources()
					.getColor(R.color.green));
		} else if (colorName.equals("blue")) {
			recipeNameView.setTextColor(getResources()
					.getColor(R.color.blue));
			summaryView.setTextColor(getResources()
					.getColor(R.color.blue));
		} else if (colorName.equals("brown")) {
			recipeNameView.setTextColor(getResources()
					.getColor(R.color.brown));
			summaryView.setTextColor(getResources()
					.getColor(R.color.brown));
		} else if (colorName.equals("resetcolor")) {
			recipeNameView.setTextColor(getResources().getColor(
					R.color.colorPrimaryDark));
			summaryView.setTextColor(getResources()
					.getColor(R.color.black));
		}
	}

	public class LoadDetailTask extends AsyncTask<Void, Void, Void> {
		@Override
		public void onPreExecute() {
		}

		@Override
		public Void doInBackground(Void... params) {
			// Runs off the UI thread, so it touches only the database and the static fields, never
			// views.
			loadDetail();

			return null;
		}

		@Override
		public void onPostExecute(Void param) {
			// The scroll view is made visible only once the data is ready.
			scrollView.setVisibility(View.VISIBLE);
			showDetails();
			dbHelper.close();
		}
	}

	public void loadDetail() {
		// Get the recipe details from the database
        ArrayList<Object> recipe = dbHelper.getDetail(recipeId);

        recipeName = recipe.get(0).toString();
        imageName = recipe.get(1).toString();
        recipeSummary = recipe.get(2).toString();
	}

	public final void loadBanner() {
        // A new AdView is created on each call, and removeAllViews drops any earlier one from the
        // container before the new one is added.
        adView = new AdView(this);
        adView.setAdUnitId(UnitStock.BANNER_ID);
        getAdContainer().removeAllViews();
        getAdContainer().addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

	public void showDetails() {
		recipeNameView.setText(recipeName);

		// getIdentifier returns 0 when no drawable has that name, and setImageResource(0) then
		// shows no image.
		int resId = getResources().getIdentifier(imageName, "drawable",
				getPackageName());

		recipeImageView.setImageResource(resId);

		// The name is set as plain text in both the header and the toolbar. Only the summary is
		// parsed as HTML.
		toolbarTitleView.setText(recipeName);
		
		// Set the summary as an HTML string
		summaryView.setText(Html.fromHtml(recipeSummary));
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the currently selected menu XML resource.
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_rd, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection.
		switch (item.getItemId()) {
		// Each color item applies the color to both views and stores its name so onCreate can
		// restore it. apply writes the preference in the background.
		case R.id.red:

			int red = getResources().getColor(R.color.red);

			recipeNameView.setTextColor(red);
			summaryView.setTextColor(red);
			colorEditor.putString("color", "red"); // Storing string
			colorEditor.apply(); // commit changes
			Toast.makeText(this, "تم تغيير النص للون الأحمر",
					Toast.LENGTH_SHORT).show();
			return true;

		case R.id.brown:
			int brown = getResources().getColor(R.color.brown);

			recipeNameView.setTextColor(brown);
			summaryView.setTextColor(brown);
			colorEditor.putString("color", "brown"); // Storing string
			colorEditor.apply(); // commit changes

			Toast.makeText(this, "تم تغيير النص للون البني", Toast.LENGTH_SHORT)
					.show();
			return true;

		case R.id.green:
			int green = getResources().getColor(R.color.green);
			recipeNameView.setTextColor(green);
			summaryView.setTextColor(green);
			colorEditor.putString("color", "green"); // Storing string
			colorEditor.apply(); // commit changes
			Toast.makeText(this, "تم تغيير النص للون الأخضر",
					Toast.LENGTH_SHORT).show();
			return true;

		case R.id.blue:
			int blue = getResources().getColor(R.color.blue);
			recipeNameView.setTextColor(blue);
			summaryView.setTextColor(blue);
			colorEditor.putString("color", "blue"); // Storing string
			colorEditor.apply(); // commit changes
			Toast.makeText(this, "تم تغيير النص للون الأزرق", Toast.LENGTH_SHORT)
					.show();
			return true;

		case R.id.reset:
			int prim = getResources().getColor(R.color.colorPrimaryDark);
			int black = getResources().getColor(R.color.black);
			recipeNameView.setTextColor(prim);
			summaryView.setTextColor(black);
			colorEditor.putString("color", "resetcolor"); // Storing string
			colorEditor.apply(); // commit changes
			Toast.makeText(this, "تم تغيير النص للون الافتراضي",
					Toast.LENGTH_SHORT).show();
			return true;

		case R.id.textsize:
			// The text-size item toggles the seek bar row and fades it in only when the row
			// becomes visible.
			if (seekbarLayout.getVisibility() == View.GONE) {
				seekbarLayout.setVisibility(View.VISIBLE);
				Animation animation = AnimationUtils.loadAnimation(this,
						R.anim.fade_in_animation);
				seekbarLayout.startAnimation(animation);
			} else {
				seekbarLayout.setVisibility(View.GONE);

			}
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

    private FrameLayout getAdContainer() {
        return adContainer;
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView stays null until the delayed banner load runs, so a pause before then does
        // nothing.
        if (adView != null) {
            adView.pause();
            getAdContainer().setVisibility(View.GONE);
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
            // The container reappears 15 seconds (15 * 1000 ms) after resume, not at once.
            // onDestroy clears this runnable if the activity ends first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getAdContainer().setVisibility(View.VISIBLE);
                }
            }, 15 * 1000);
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is registered in onStart and unregistered in onStop, so it is active only
        // while the activity is visible. The two calls must stay paired, because
        // unregisterReceiver throws for a receiver that is not registered.
        registerReceiver(networkReceiver, filter);
        super.onStart();
    }

    @Override
    public void onStop() {
        unregisterReceiver(networkReceiver);
        super.onStop();
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Removing every callback stops the delayed ad load and the delayed container reshow from
        // running on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    public final AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width is 0 before layout, and then the full screen width is used instead. Example:
        // 1080 px at density 2.75 gives an ad width of 392 dp, since 392.7 is truncated.
        float adWidthPixels = getAdContainer().getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
