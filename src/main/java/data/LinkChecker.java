/*
 * Wraps likes.db, which is opened for writing when an instance is built. Likes are added or
 * replaced by link, removed by link, checked by link and listed newest first. Every method runs
 * its query on the calling thread.
 */
package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velrivio.baseapp.server.DBResult;

import java.util.ArrayList;

/**
 * The likes store: one SQLite table of liked pages, one row per link.
 */
public class LinkChecker {

    private final SQLiteDatabase db;

    public LinkChecker(Context context) {
        // getWritableDatabase creates the file and runs Helper.onCreate on first use, so the table
        // exists before any other method runs.
        db = new Helper(context).getWritableDatabase();
    }

    /**
     * Every liked page, the latest first.
     */
    public ArrayList<DBResult> getLikes() {
        ArrayList<DBResult> likes = new ArrayList<>();
        // AUTOINCREMENT only grows _id, so ordering by _id DESC lists the most recently inserted
        // likes first.
        try (Cursor c = db.query("likes", new String[]{"title", "link", "image", "date"}, null, null, null, null, "_id DESC")) {
            while (c.moveToNext()) {
                likes.add(new DBResult(c.getString(0), c.getString(1), c.getString(2), c.getString(3)));
            }
        }
        return likes;
    }

    /**
     * "1" for a liked link, "" for one that is not.
     */
    public String getLikeStatus(String link) {
        try (Cursor c = db.query("likes", new String[]{"_id"}, "link = ?", new String[]{link}, null, null, null)) {
            // Any matching row counts as liked. Because link is UNIQUE, at most one row can match.
            return c.moveToFirst() ? "1" : "";
        }
    }

    public void addLike(String title, String link, String image, String date) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("link", link);
        values.put("image", image);
        values.put("date", date);
        // Because link is UNIQUE, liking a saved link again replaces its row with a new, higher
        // _id. For example, A (_id 1) and B (_id 2) re-liking A gives A _id 3, so getLikes lists A
        // before B.
        db.insertWithOnConflict("likes", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void removeLike(String link) {
        db.delete("likes", "link = ?", new String[]{link});
    }

    private static class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            // Schema version 1; onCreate runs only when likes.db does not exist yet.
            super(context, "likes.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE likes (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, link TEXT UNIQUE, image TEXT, date TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
