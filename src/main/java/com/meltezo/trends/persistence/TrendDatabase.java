package com.meltezo.trends.persistence;

import android.content.Context;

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

/**
 * The trends feed's database: trends, their images and their comments, one file for the app.
 */
@Database(entities = {Trend.class, TrendImage.class, Comment.class}, version = 1)
public class TrendDatabase extends RoomDatabase {
    private static TrendDatabase instance;

    private TrendDao trendDao;
    private TrendImageDao trendImageDao;
    private CommentDao commentDao;

    public static synchronized TrendDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new TrendDatabase();
            instance.init(new DatabaseConfiguration(context.getApplicationContext(), "trends.db"));
        }
        return instance;
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        return new FrameworkSQLiteOpenHelper(configuration.context, configuration.name, new SupportSQLiteOpenHelper.Callback(1) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `trend` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userName` TEXT, `portrait` TEXT, `content` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `trend_image` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT, `trend_id` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `comment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `from` TEXT, `to` TEXT, `content` TEXT, `trend_id` INTEGER NOT NULL)");
            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            }
        });
    }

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
