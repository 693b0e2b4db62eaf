/*
 * Builds the Room database by hand. getInstance makes one instance over trends.db and opens it at
 * once, which lets the open helper's onCreate build the three tables. Only when that creation
 * happened in this run does it fill them from the shipped JSON asset. The created flag is the
 * state the helper callback and getInstance share, so the open must come before the flag is read.
 * The DAO accessors make each implementation on first use and reuse it.
 */
package com.meltezo.trends.persistence;

import android.content.Context;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import androidx.room.Database;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import app.dao.CommentDao;
import app.dao.CommentDaoImpl;
import app.dao.TrendDao;
import app.dao.TrendDaoImpl;
import app.dao.TrendImageDao;
import app.dao.TrendImageDaoImpl;
import app.entity.Comment;
import app.entity.Trend;
import app.entity.TrendImage;
import model.CommentData;
import model.TrendData;
import util.Json;
import util.Logger;

/**
 * The trends feed's database: trends, their images and their comments, one file for the app.
 */
@Database(entities = {Trend.class, TrendImage.class, Comment.class}, version = 1)
public class TrendDatabase extends RoomDatabase {
    private static TrendDatabase instance;

    private TrendDao trendDao;
    private TrendImageDao trendImageDao;
    private CommentDao commentDao;
    // Set by the open helper's onCreate, which runs only for a new database file; read once in
    // getInstance.
    private boolean created;

    public static synchronized TrendDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new TrendDatabase();
            // The application context is used so the singleton does not keep a shorter-lived
            // context alive.
            instance.init(new DatabaseConfiguration(context.getApplicationContext(), "trends.db"));
            // Opening creates the tables on a fresh install; the shipped trends go in then, once.
            instance.getOpenHelper().getWritableDatabase();
            if (instance.created) {
                instance.insertShippedTrends(context);
            }
        }
        return instance;
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Callback version 1 matches the @Database version; the helper calls onCreate when the
        // file is new and onUpgrade when the stored version is lower.
        return new FrameworkSQLiteOpenHelper(configuration.context, configuration.name, new SupportSQLiteOpenHelper.Callback(1) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                created = true;
                // Columns follow the three entities; IF NOT EXISTS leaves a table already present
                // untouched.
                db.execSQL("CREATE TABLE IF NOT EXISTS `trend` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userName` TEXT, `portrait` TEXT, `content` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `trend_image` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT, `trend_id` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `comment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `from` TEXT, `to` TEXT, `content` TEXT, `trend_id` INTEGER NOT NULL)");
            }

            // With the version fixed at 1 there is nothing to migrate, so this is not reached.
            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            }
        });
    }

    /**
     * Writes the trends of assets/trends.json, with their images and comments, through the DAOs.
     */
    private void insertShippedTrends(Context context) {
        TrendData[] shipped;
        try (Reader reader = new InputStreamReader(context.getAssets().open("trends.json"), StandardCharsets.UTF_8)) {
            shipped = Json.gson().fromJson(reader, TrendData[].class);
        } catch (IOException e) {
            // A missing or unreadable asset leaves the tables empty and is only logged; later
            // launches find the file already made, so the insert is not tried again.
            Logger.error(e);
            return;
        }
        for (int i = 0; i < shipped.length; i++) {
            TrendData data = shipped[i];
            Trend trend = new Trend();
            // Ids are given as 1, 2, 3 in file order, so images and comments can point at their
            // trend without reading an insert result; the third entry becomes trend 3.
            trend.id = i + 1;
            trend.setUserName(data.getUserName());
            trend.setPortrait(data.getPortrait());
            trend.setContent(data.getTextContent());
            trendDao().insert(trend);
            for (String url : data.getImages()) {
                TrendImage image = new TrendImage();
                image.setUrl(url);
                image.setTrendId(trend.id);
                trendImageDao().insert(image);
            }
            for (CommentData comment : data.getComments()) {
                commentDao().insert(new Comment(comment.getFrom(), comment.getTo(), comment.getContent(), trend.id));
            }
        }
    }

    // Synchronized lazy creation gives one DAO per database, made on the first call;
    // insertShippedTrends reaches the DAOs through these same accessors.
    public synchronized TrendDao trendDao() {
        if (trendDao == null) {
            trendDao = new TrendDaoImpl(this);
        }
        return trendDao;
    }

    public synchronized TrendImageDao trendImageDao() {
        if (trendImageDao == null) {
            trendImageDao = new TrendImageDaoImpl(this);
        }
        return trendImageDao;
    }

    public synchronized CommentDao commentDao() {
        if (commentDao == null) {
            commentDao = new CommentDaoImpl(this);
        }
        return commentDao;
    }
}
