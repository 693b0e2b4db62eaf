/*
 * Shows the home feed of posts read from the local trend database. onInit finds the list and
 * setupRecyclerView creates the adapter over the trendItems list, then refreshTrends runs
 * queryTrends on an io thread, where each Trend is combined with its image URLs and comments into
 * a TrendData, and swaps the result into that same list on the main thread. The pending query is
 * disposed in onDestroy, and a back press exits only when repeated within one second.
 */
package com.meltezo.trends;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.base.view.RecyclerView;
import com.meltezo.trends.persistence.TrendDatabase;
import com.bravatro.xingfunongtian.game.view.ItemDecoration;

import util.Logger;
import util.ToastUtil;

import io.reactivex.Single;

import model.CommentData;
import model.TrendData;

import app.entity.Comment;
import app.entity.Trend;
import app.entity.TrendImage;

import app.dao.CommentDao;
import app.dao.TrendImageDao;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 *        首页-动态
 */
public class HomeTrends extends com.android.base.controller.BaseFragment {
    /**
     * Static, so the last press time outlives this fragment instance.
     */
    public static long lastBackPressTime = 0;

    public RecyclerView recyclerView;
    public TrendsAdapter adapter;
    public List<TrendData> trendItems;

    @Override
    public int layoutId() {
        return R.layout.home_trends;
    }

    @Override
    public void onInit() {
        recyclerView = findView(R.id.trends);
        setupRecyclerView();
    }

    /**
     * A press more than 1000 ms after the previous one only shows a toast; presses at 5000 and
     * 5600 ms finish the activity on the second. The time is updated on every press, so presses
     * 1500 ms apart keep showing the toast.
     */
    public void handleBackPress() {
        long now = System.currentTimeMillis();
        if (now - lastBackPressTime > 1000) {
            ToastUtil.show("再按一次返回退出应用");
        } else {
            finishActivity();
        }
        lastBackPressTime = now;
    }

    public final List<String> mapImageUrls(@NonNull TrendImageDao trendImageDao, int trendId) {
        TrendImage[] trendImageArr = trendImageDao.findByTrendId(trendId);
        List<String> imageUrls = new ArrayList<>();
        for (TrendImage ti : trendImageArr) {
            imageUrls.add(ti.getUrl());
        }
        return imageUrls;
    }

    public final List<CommentData> mapComments(@NonNull CommentDao commentDao, int trendId) {
        Comment[] commentArr = commentDao.findByTrendId(trendId);
        List<CommentData> comments= new ArrayList<>();
        for (Comment c : commentArr) {
            comments.add(new CommentData(c.getFrom(), c.getTo(), c.getContent()));
        }
        return comments;
    }

    /**
     * Runs one trend query plus one image query and one comment query per trend, all on the
     * calling thread; refreshTrends calls it on the io scheduler.
     */
    public final List<TrendData> queryTrends(@NonNull Context context) {
        List<TrendData> trendData = new ArrayList<>();
        TrendDatabase db = TrendDatabase.getInstance(context);
        Trend[] trends = db.trendDao().findAll();

        TrendImageDao trendImageDao = db.trendImageDao();
        CommentDao commentDao = db.commentDao();
        for (Trend t : trends) {
            List<String> images = mapImageUrls(trendImageDao, t.id);
            List<CommentData> comments = mapComments(commentDao, t.id);
            trendData.add(new TrendData(t.getPortrait(), t.getUserName(), t.getContent(), images, comments));
        }

        return trendData;
    }

    @Override
    public boolean onBackPressed() {
        handleBackPress();
        // Returning true reports the press as handled, even when only the toast was shown.
        return true;
    }

    public io.reactivex.disposables.Disposable disposable;

    public final void refreshTrends(@NonNull final Context context) {
        disposable = Single.fromCallable(new Callable<List<TrendData>>() {
            @Override
            public List<TrendData> call() {
                return queryTrends(context);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TrendData>>() {
                    @Override
                    public void accept(List<TrendData> data) {
                        // The list is changed in place because the adapter and its view holders
                        // keep this same list instance.
                        trendItems.clear();
                        trendItems.addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.error(throwable);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing keeps the query result from reaching the adapter after the fragment is
        // destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public final void setupRecyclerView() {
        final Context context = getContext();
        // Without a context nothing is set up, and trendItems and adapter stay null.
        if (context == null) {
            return;
        }
        recyclerView.addItemDecoration(new ItemDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        trendItems = new ArrayList<>();
        adapter = new TrendsAdapter(context, trendItems);
        recyclerView.setAdapter(adapter);

        // The refresh starts only after trendItems and adapter exist, since its result callback
        // uses both.
        refreshTrends(context);
    }

}
