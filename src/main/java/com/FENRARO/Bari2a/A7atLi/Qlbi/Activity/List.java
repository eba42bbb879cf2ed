/*
 * Copies every recipe's id and title from DBHelper into two lists kept index for index, so a row's
 * position maps straight to the id that Detail receives as the id_for_detail extra. The database
 * is opened, read and closed inside onCreate, before the adapter is built, so the lists are filled
 * once per creation and later database changes only show after a new creation.
 */
package com.FENRARO.Bari2a.A7atLi.Qlbi.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.FENRARO.Bari2a.A7atLi.Qlbi.Database.DBHelper;
import com.FENRARO.Bari2a.A7atLi.Qlbi.Plus.ActivityHelper;
import com.FENRARO.Bari2a.A7atLi.Qlbi.R;

import java.util.ArrayList;

/** Lists every recipe's title; a tap opens its Detail, and the menu opens About. */
public class List extends AppCompatActivity {
	public ListView listView;
	/**
	 * Kept parallel to recipeTitles: index i holds the id of the title the adapter shows at
	 * position i.
	 */
	public final ArrayList<Integer> recipeIds = new ArrayList<>();
	public final ArrayList<String> recipeTitles = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		setSupportActionBar(findViewById(R.id.toolbar));
		ActivityHelper.setupActivity(this);

		DBHelper dbHelper = new DBHelper(this);
		dbHelper.openDataBase();
		// Try-with-resources closes the cursor before the helper is closed; rows come in id order,
		// so id 2 lands at position 1.
		try (Cursor cursor = dbHelper.getTitles()) {
			while (cursor.moveToNext()) {
				recipeIds.add(cursor.getInt(0));
				recipeTitles.add(cursor.getString(1));
			}
		}
		dbHelper.close();

		listView = findViewById(R.id.listView);
		listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, recipeTitles));
		listView.setOnItemClickListener((parent, view, position, id) -> {
			Intent intent = new Intent(List.this, Detail.class);
			// Indexes recipeIds rather than reading the adapter, since the adapter only holds
			// titles.
			intent.putExtra("id_for_detail", recipeIds.get(position));
			startActivity(intent);
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_list, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.about) {
			startActivity(new Intent(this, About.class));
			return true;
		}
		// Any other item id falls through to the default handling.
		return super.onOptionsItemSelected(item);
	}
}
