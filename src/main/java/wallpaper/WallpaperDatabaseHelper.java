/*
 * Gives access to a prebuilt SQLite file named database.db that ships in the app's assets.
 * copyDatabaseIfMissing copies the asset into the app's database path when no file is there yet.
 * The helper's getWritableDatabase then opens that copy for updateFavourite. onCreate builds no
 * schema, so the tables come only from the copied file.
 */
package wallpaper;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class WallpaperDatabaseHelper extends SQLiteOpenHelper {

    public final Context context;
    public SQLiteDatabase db;
    public ContentValues values;

    public WallpaperDatabaseHelper(Context context) {
        // The version is fixed at 1; SQLiteOpenHelper calls onUpgrade only when this number is
        // higher than the one stored in the file.
        super(context, "database.db", null, 1);
        this.context = context;
    }

    /**
     * Writes the favourite text for the row with the given id in wallpaper_table. The write goes
     * through the helper's writable database, and the handle is kept in db.
     */
    public final void updateFavourite(int id, String incomingText) {
        db = this.getWritableDatabase();
        values = new ContentValues();
        values.put("favourite", incomingText);
        // The id is an int, so the concatenated where clause always holds just a number, e.g.
        // "id=7".
        db.update("wallpaper_table", values, "id=" + id + "", null);
    }

    // Copies the bundled database from assets when it is not yet on disk
    public final void copyDatabaseIfMissing() throws IOException {
        boolean exists = false;
        String sP = context.getDatabasePath("database.db").getPath();
        try {
            exists = new File(sP).exists();
        } catch(SQLiteException e) {
        }
        if(!exists) {
            // Opening through the helper creates the database folder and an empty file, so the
            // FileOutputStream below has a path to write to. close releases that handle before the
            // file is overwritten.
            this.getReadableDatabase();
            try
            {
                this.close();
                FileOutputStream myOutput = new FileOutputStream(sP);
                InputStream myInput = context.getAssets().open("database.db");
                byte[] buffer = new byte[1024];
                int length;
                // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
                while ((length = myInput.read(buffer)) > 0)
                {
                    myOutput.write(buffer, 0, length);
                }
                myInput.close();
                myOutput.flush();
                myOutput.close();
            }
            catch (IOException ex)
            {
                // A copy failure is passed on as the declared IOException, with its cause.
                throw ex;
            }
        }
    }

    /**
     * Left empty because the schema and data come from the copied asset, not from SQL run here.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {

    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
        // On a version increase the existing file is deleted. A later copyDatabaseIfMissing then
        // finds no file and copies the asset again.
        if (newV > oldV) {
            Log.v("Database Upgrade", "Database version higher than old.");
            File old_db = context.getDatabasePath("database.db");
            if (old_db.exists()) {
                old_db.delete();
                System.out.println("delete database file.");
            }
        }
    }

    /**
     * Opens the file directly, bypassing the helper; throws SQLiteException if the file is absent.
     * The handle is closed again at once: callers read and write through the helper's own database.
     */
    public final void openExistingDatabase() throws SQLException {
        String myPath = context.getDatabasePath("database.db").getPath();
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        db.close();
    }


}
