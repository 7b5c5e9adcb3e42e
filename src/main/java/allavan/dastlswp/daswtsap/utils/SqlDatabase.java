/*
 * Keeps per-character shape strings in an SQLite database through SQLiteOpenHelper. The main table
 * "shape" has one row for each shape character, with plain, thick, flipped and flipped-thick
 * variant strings plus text flags and a use_custom integer. The second table "shape_flip" keeps
 * only plain and thick variants. Rows are inserted by setActiveShapes, looked up by character in
 * select_data and select_flip_data, and changed column by column by the update methods. Most
 * methods open the writable database and close it again before returning.
 */
package allavan.dastlswp.daswtsap.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class SqlDatabase extends SQLiteOpenHelper {


    /**
     * Raising DATABASE_VERSION makes onUpgrade drop both tables, so every stored row is lost on a
     * version change.
     */
    private static final String DATABASE_NAME = "EmojiShape.db";

    private static final int DATABASE_VERSION = 1;


    private static final String DB_TABLE = "shape";//table name
    private static final String DB_FLIP_TABLE = "shape_flip";
    private static final String ID = "id";
    private static final String DEFAULT_SHAPE = "default_shape";
    private static final String DEFAULT_THICK_SHAPE = "default_thick_shape";
    private static final String DEFAULT_FLIP_SHAPE = "default_flip_shape";
    private static final String DEFAULT_FLIP_THICK_SHAPE = "default_flip_thick_shape";
    private static final String DEFAULT_CUSTOM_SHAPE = "default_custom";

    private static final String IS_SELECT = "is_select";
    private static final String IS_THICK = "is_thick";
    private static final String IS_FLIP = "is_flip";
    private static final String IS_FLIP_THICK = "is_flip_thick";
    private static final String USE_CUSTOM = "use_custom";
    private static final String SHAPE_CHAR = "shape_char";

    /**
     * getActiveShapes and select_data read this table by column position: id 0, default_shape 1,
     * shape_char 2, default_thick_shape 3, default_flip_shape 4, default_flip_thick_shape 5,
     * use_custom 6, is_select 7, is_thick 8, is_flip 9, is_flip_thick 10. Reordering or inserting
     * columns shifts those indices.
     */
    private static final String CREATE_SHAPE_TABLE = "CREATE TABLE " + DB_TABLE + "("
            + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + DEFAULT_SHAPE + " TEXT,"
            + SHAPE_CHAR + " TEXT,"
            + DEFAULT_THICK_SHAPE + " TEXT,"
            + DEFAULT_FLIP_SHAPE + " TEXT,"
            + DEFAULT_FLIP_THICK_SHAPE + " TEXT,"
            + USE_CUSTOM + " INTEGER,"
            + IS_SELECT + " TEXT,"
            + IS_THICK + " TEXT,"
            + IS_FLIP + " TEXT,"
            + IS_FLIP_THICK + " TEXT"
            + ")";


    /**
     * select_flip_data reads this table by position: default_shape is 1 and default_thick_shape is
     * 3.
     */
    private static final String CREATE_FLIP_TEXT = "CREATE TABLE " + DB_FLIP_TABLE + "("
            + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + DEFAULT_SHAPE + " TEXT,"

            + SHAPE_CHAR + " TEXT,"

            + DEFAULT_THICK_SHAPE + " TEXT,"
            +USE_CUSTOM + " INTEGER"

            + ")";

    /**
     * Assigned only inside onCreate, so it stays null in an instance whose database file already
     * existed when it was opened.
     */
    SQLiteDatabase sqLiteDatabase;


    public SqlDatabase(Context context){super(context,DATABASE_NAME,null,DATABASE_VERSION);}

    /**
     * Runs only when the database file does not yet exist, and creates both tables in one pass.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_SHAPE_TABLE);
        db.execSQL(CREATE_FLIP_TEXT);
        sqLiteDatabase = db;
    }

    /**
     * Drops both tables and rebuilds them empty, whatever the old and new version numbers are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + DB_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + DB_FLIP_TABLE);
        onCreate(db);
    }

    /**
     * Always inserts a new row without checking shape_char, so two calls for the same character
     * leave two rows. The character is stored as a one-character string, which is how select_data
     * and delete_shape match it.
     */
    public void setActiveShapes(Shape shape) throws SQLiteException {
        SQLiteDatabase db = this.getWritableDatabase();
        Log.d("CuSTOMVALue","in database::"+shape.getUsecustom());
        ContentValues contentValues = new ContentValues();
        contentValues.put(DEFAULT_SHAPE, shape.getCustomshape());
        contentValues.put(SHAPE_CHAR, String.valueOf(shape.getC()));
        contentValues.put(DEFAULT_THICK_SHAPE, shape.getThickcustomshape());
        contentValues.put(DEFAULT_FLIP_SHAPE, shape.getCustomflip_shape());
        contentValues.put(DEFAULT_FLIP_THICK_SHAPE, shape.getCustom_flip_thick_shape());
        contentValues.put(USE_CUSTOM, shape.getUsecustom());

        contentValues.put(IS_SELECT, shape.isIsselected());

        contentValues.put(IS_THICK, shape.getIsthick());
        contentValues.put(IS_FLIP, shape.getIsflip());
        contentValues.put(IS_FLIP_THICK, shape.getIsflipthick());
        db.insert(DB_TABLE, null, contentValues);
    }


    /**
     * Returns an empty list when the table has no rows. charAt(0) needs a non-empty shape_char,
     * which rows written by setActiveShapes always have because String.valueOf of a char has
     * length 1. The database is closed before the list is returned.
     */
    public ArrayList<Shape> getActiveShapes() {
        ArrayList<Shape> shapesArrayList = new ArrayList<Shape>();
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT  * FROM " + DB_TABLE;
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                Shape shape = new Shape();
                shape.setCustomshape(c.getString(1));
                shape.setC(c.getString(2).charAt(0));
                shape.setThickcustomshape(c.getString(3));
                shape.setCustomflip_shape(c.getString(4));
                shape.setCustom_flip_thick_shape(c.getString(5));
                shape.setUsecustom(c.getInt(6));
                shape.setIsselected(c.getString(7));
                shape.setIsthick(c.getString(8));
                shape.setIsflip(c.getString(9));
                shape.setIsflipthick(c.getString(10));

                shapesArrayList.add(shape);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return shapesArrayList;
    }

    /**
     * Sets default_shape to data in every row whose id is between 0 and 35. Rows with id 36 or
     * higher are left unchanged. The database is reopened on each pass because the previous pass
     * closed it.
     */
    public void updateActiveShapes(String data) throws SQLiteException {
        SQLiteDatabase db = null;
        for (int i = 0; i < 36; i++) {
            db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(DEFAULT_SHAPE, data);
            db.update(DB_TABLE, contentValues, "id" + "=" + i, null);
            db.close();
        }
    }

    public void createTable(String Tablename, String[] columnname) {
        String columns;
        columns = "CREATE TABLE " + Tablename + "(id INTEGER PRIMARY KEY AUTOINCREMENT,";
        StringBuilder columnBuilder = new StringBuilder();

        for (int i = 0; i < columnname.length; i++) {
            columnBuilder.append(columnname[i]);
            columnBuilder.append(" TEXT,");

        }
        // The last column's comma closes the statement instead.
        columns = columns.concat(columnBuilder.toString()).replaceAll(",$", ")");

        Log.d("Columnname", "::" + columns);
        this.getWritableDatabase().execSQL(columns);

    }

    /**
     * Picks the column from the flags: thick and flip gives 5, thick only gives 3, flip only gives
     * 4, and neither gives 1. For example, input 'A' with isthick true and isflip false returns
     * default_thick_shape. When several rows match, the loop keeps the last one. When no row
     * matches, the result is the string "not found", so callers must test for that string rather
     * than for null.
     */
    public String select_data(char input, boolean isthick, boolean isflip) {
        SQLiteDatabase db = this.getWritableDatabase();
        String s = null;
        Cursor cursor = db.rawQuery("select * from " + DB_TABLE + " where " + SHAPE_CHAR + "=?", new String[]{String.valueOf(input)});
        if (cursor.moveToFirst()) {
            do {
                if (isthick && isflip) {
                    s = cursor.getString(5);
                } else if (isthick && !isflip) {
                    s = cursor.getString(3);
                } else if (!isthick && isflip) {
                    s = cursor.getString(4);
                }else {
                    s = cursor.getString(1);
                }
            } while (cursor.moveToNext());
        } else {
            s = "not found";

        }
        Log.d("Select", "::" + s);
        cursor.close();
        db.close();


        return s;
    }
    /**
     * Looks the character up in shape_flip: isthick returns default_thick_shape at column 3,
     * otherwise default_shape at column 1, and no match returns "not found".
     */
    public String select_flip_data(char input, boolean isthick) {
        SQLiteDatabase db = this.getWritableDatabase();
        String s = null;
        Cursor cursor = db.rawQuery("select * from " + DB_FLIP_TABLE + " where " + SHAPE_CHAR + "=?", new String[]{String.valueOf(input)});
        if (cursor.moveToFirst()) {
            do {
                if (isthick) {
                    s = cursor.getString(3);
                }else {
                    s = cursor.getString(1);
                }
            } while (cursor.moveToNext());
        } else {
            s = "not found";

        }
        Log.d("Select", "::" + s);
        cursor.close();
        db.close();


        return s;
    }

    /**
     * Only the shape's character is used, to select every row with that shape_char; the new
     * default_shape comes from data.
     */
    public void onDefaultUpdate(Shape shape, String data) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DEFAULT_SHAPE, data);
        db.update(DB_TABLE, values, SHAPE_CHAR + "= ?", new String[]{String.valueOf(shape.getC())});
        db.close();

    }

    /**
     * Same matching by character as onDefaultUpdate, but it writes the thick variant column.
     */
    public void onThickDefaultUpdate(Shape shape, String data) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DEFAULT_THICK_SHAPE, data);
        db.update(DB_TABLE, values, SHAPE_CHAR + "= ?", new String[]{String.valueOf(shape.getC())});
        db.close();

    }

    /**
     * Same matching by character as onDefaultUpdate, but it writes the flipped variant column.
     */
    public void onDefault_flip_Update(Shape shape, String data) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DEFAULT_FLIP_SHAPE, data);
        db.update(DB_TABLE, values, SHAPE_CHAR + "= ?", new String[]{String.valueOf(shape.getC())});
        db.close();

    }

    /**
     * Same matching by character as onDefaultUpdate, but it writes the flipped-thick variant
     * column.
     */
    public void onThickDefault_flip_Update(Shape shape, String data) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DEFAULT_FLIP_THICK_SHAPE, data);
        db.update(DB_TABLE, values, SHAPE_CHAR + "= ?", new String[]{String.valueOf(shape.getC())});
        db.close();

    }

    /**
     * Empties both tables but keeps their schema. With AUTOINCREMENT, SQLite does not reuse the
     * old ids, so rows inserted afterwards get ids larger than any used before.
     */
    public void deleteAll(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DB_FLIP_TABLE,null,null);
        db.delete(DB_TABLE,null,null);

    }

    /**
     * The row is chosen by the shape's current use_custom value, not by its character, so every row
     * sharing that value is changed. For example, if getUsecustom returns 0 and data is 1, all
     * rows with 0 become 1.
     */
    public void onUseCustomUpdate(Shape shape,int data){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(USE_CUSTOM, data);
        db.update(DB_TABLE, values, USE_CUSTOM + "= ?", new String[]{String.valueOf(shape.getUsecustom())});
        db.close();
    }


    /**
     * Like onUseCustomUpdate, this matches on the current is_flip value, so all rows holding that
     * value receive data.
     */
    public void onUpdateIsFlip(Shape shape, String data) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(IS_FLIP, data);
        db.update(DB_TABLE, values, IS_FLIP + "= ?", new String[]{String.valueOf(shape.getIsflip())});
        db.close();


    }

    /**
     * Matches on the current is_flip_thick value, so every row holding that value is rewritten.
     */
    public void onUpdateIsFlipThick(Shape shape, String data) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(IS_FLIP_THICK, data);
        db.update(DB_TABLE, values, IS_FLIP_THICK + "= ?", new String[]{String.valueOf(shape.getIsflipthick())});
        db.close();


    }

    /**
     * Matches on the current is_thick value, so every row holding that value is rewritten.
     */
    public void onUpdateIsThick(Shape shape, String data) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(IS_THICK, data);
        db.update(DB_TABLE, values, IS_THICK + "= ?", new String[]{String.valueOf(shape.getIsthick())});
        db.close();


    }




    /**
     * The same value-matched update as onUseCustomUpdate, applied to the shape_flip table.
     */
    public void onUseCustom_flip_Update(Shape shape,int data){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(USE_CUSTOM, data);
        db.update(DB_FLIP_TABLE, values, USE_CUSTOM + "= ?", new String[]{String.valueOf(shape.getUsecustom())});
        db.close();
    }

    /**
     * Removes every shape row whose shape_char equals the shape's character, including duplicates
     * left by repeated setActiveShapes calls.
     */
    public void delete_shape(Shape shape) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DB_TABLE, SHAPE_CHAR + " = ?",
                new String[]{String.valueOf(shape.getC())});
        db.close();
    }

    /**
     * Matches rows whose is_select text equals String.valueOf of the shape's current selection
     * value and replaces it with data in all of them.
     */
    public void onupdateIsSelect(Shape shape, String data){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(IS_SELECT, data);
        db.update(DB_TABLE, values, IS_SELECT + "= ?", new String[]{String.valueOf(shape.isIsselected())});
        db.close();
    }



}
