/*
 * Creates recipes.db at version 1 on first open by running each statement of the recipes.sql
 * asset, then answers queries through the db field. openDataBase must be called before getTitles
 * or getDetail, since both use db and would otherwise throw a NullPointerException; callers close
 * the helper when done.
 */
package com.FENRARO.Bari2a.A7atLi.Qlbi.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The recipes database. On first use it is built from the SQL statements of the recipes.sql
 * asset, one per line.
 */
public class DBHelper extends SQLiteOpenHelper {
    public final Context context;
    public SQLiteDatabase db;

    public DBHelper(Context context) {
        super(context, "recipes.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        try (InputStream in = context.getAssets().open("recipes.sql")) {
            // Splits on a semicolon directly followed by a newline, so the asset must use \n line
            // ends and no statement may hold that pair inside a string.
            for (String statement : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";\n")) {
                // Drops the blank piece after the last separator and any blank runs between
                // statements.
                if (!statement.trim().isEmpty()) {
                    database.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // Unchecked because onCreate can't throw IOException; it leaves getReadableDatabase,
            // the creation transaction rolls back, and the next open tries again.
            throw new IllegalStateException("recipes.sql asset unreadable", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    /** Throws android.database.SQLException when the database can't be opened. */
    public void openDataBase() {
        db = getReadableDatabase();
    }

    /** Every recipe's id and title, in id order. */
    public Cursor getTitles() {
        // The caller owns the returned cursor and must close it; List does so with
        // try-with-resources.
        return db.rawQuery("SELECT id, title FROM recipes ORDER BY id", null);
    }

    /** The title, image name and summary of one recipe; empty when no recipe has that id. */
    public ArrayList<Object> getDetail(int id) {
        ArrayList<Object> detail = new ArrayList<>();
        // The id is bound as a string, since rawQuery takes only string arguments.
        try (Cursor cursor = db.rawQuery("SELECT title, image, summary FROM recipes WHERE id = ?",
                new String[]{String.valueOf(id)})) {
            // Only the first row is read; the list then holds title, image and summary at indices
            // 0, 1 and 2.
            if (cursor.moveToFirst()) {
                detail.add(cursor.getString(0));
                detail.add(cursor.getString(1));
                detail.add(cursor.getString(2));
            }
        }
        return detail;
    }
}
