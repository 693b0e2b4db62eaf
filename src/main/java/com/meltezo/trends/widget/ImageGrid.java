/*
 * Measures every child as an equal square sized from the grid's width, then places the children
 * row by row in measure order; the cell size found in onMeasure is what onLayout uses.
 */
package com.meltezo.trends.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import util.ViewUtil;

/**
 * Lays its child images out as square cells, three to a row.
 */
public class ImageGrid extends ViewGroup {
    public static final int COLUMNS = 3;
    public final int spacing = ViewUtil.dp2px(4);
    public int cellSize;

    public ImageGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Three cells and two gaps fill the width: width 1000 with spacing 12 gives (1000 - 24) /
        // 3 = 325, the remainder dropped; max keeps a too-narrow width from giving a negative
        // size.
        cellSize = Math.max(0, (width - spacing * (COLUMNS - 1)) / COLUMNS);
        int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Rounds the row count up, so 4 children give 2 rows; gaps are counted only between rows,
        // and no children gives height 0.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cellSize + (rows - 1) * spacing);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i sits in column i % 3 and row i / 3, so child 4 lands at column 1, row 1.
            int left = i % COLUMNS * (cellSize + spacing);
            int top = i / COLUMNS * (cellSize + spacing);
            child.layout(left, top, left + cellSize, top + cellSize);
        }
    }
}
