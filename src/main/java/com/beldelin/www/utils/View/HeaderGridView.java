/*
 * Adds full-width header rows to a grid by wrapping the caller's adapter. setAdapter wraps it in
 * HeaderAdapter, which puts one row of cells per header before the wrapped items. onMeasure feeds
 * the measured column count into that adapter so each header fills exactly one row. Headers may be
 * added before or after setAdapter, because adding one notifies an existing adapter.
 */
package com.beldelin.www.utils.View;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView with header views above its cells, each spanning the whole width. A header takes one
 * row: its first cell holds the header (measured to the grid's full width) and the other cells
 * of that row are empty spaces of the same height.
 */
public class HeaderGridView extends GridView {
    private final List<FrameLayout> headers = new ArrayList<>();
    private HeaderAdapter headerAdapter;

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        FrameLayout container = new FullWidthLayout(getContext());
        container.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headers.add(container);
        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
    }

    public int getHeaderViewCount() {
        return headers.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The wrapper registers an observer on the given adapter in its constructor, so the
        // adapter passed here must not be null.
        headerAdapter = new HeaderAdapter(adapter);
        super.setAdapter(headerAdapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // the column count is known only once measured; header rows follow it
        if (headerAdapter != null && getNumColumns() > 0 && getNumColumns() != headerAdapter.columns) {
            headerAdapter.columns = getNumColumns();
            headerAdapter.notifyDataSetChanged();
        }
    }

    // holds a header; as wide as the grid's content area
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Width is the grid's measured width minus its left and right padding, so the header
            // spans all columns rather than one cell. The incoming mode is kept and the height
            // spec is passed through.
            int width = HeaderGridView.this.getMeasuredWidth()
                    - HeaderGridView.this.getPaddingLeft() - HeaderGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec)), heightMeasureSpec);
        }
    }

    // fills the rest of a header row, as tall as that header
    private static class RowSpace extends View {
        private final View header;

        RowSpace(Context context, View header) {
            super(context);
            this.header = header;
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Width comes from the cell's own spec and height from the header's last measured
            // height, so the blank cells line up with the header in its row.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
        }
    }

    // the cells: headers.size() rows of header cells, then the wrapped adapter's items
    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter adapter;
        /**
         * Starts at the column count known now, but at least 1, so the division and modulo in
         * getView never use zero. onMeasure corrects it later.
         */
        private int columns = Math.max(getNumColumns(), 1);

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        private int headerCells() {
            // Example: 2 headers at 3 columns give 6 header cells, positions 0 to 5, so item 0 of
            // the wrapped adapter is position 6.
            return headers.size() * columns;
        }

        @Override
        public int getCount() {
            return headerCells() + adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return position < headerCells() ? null : adapter.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            return position < headerCells() ? -1 : adapter.getItemId(position - headerCells());
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return position >= headerCells() && adapter.isEnabled(position - headerCells());
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            // header cells are never recycled
            return position < headerCells()
                    ? AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER
                    : adapter.getItemViewType(position - headerCells());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position >= headerCells()) {
                return adapter.getView(position - headerCells(), convertView, parent);
            }
            // Example at 3 columns: position 3 is row 1, column 0, and returns the second header
            // itself. Position 4 is row 1, column 1, and returns a RowSpace beside that header.
            FrameLayout header = headers.get(position / columns);
            if (position % columns == 0) {
                return header;
            }
            // Blank cells are built fresh on each call and convertView is ignored.
            return new RowSpace(parent.getContext(), header);
        }
    }
}
