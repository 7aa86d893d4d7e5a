package org.bratatix.sectionadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * RecyclerView adapter over sections of items. Subclasses give the section count, the item count
 * and view type of each section, and create and bind one item holder per item, addressed by an
 * {@link IndexPath}.
 * <p>
 * The adapter positions are rows. A view type whose {@link ViewOption} has more than one column
 * puts that many items side by side in one row (the row holder is built here and holds one item
 * holder per column); with one column the item holder is the row itself. Each section starts on a
 * new row. The RecyclerView view type of a row is the section item view type.
 */
public abstract class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;

    public SectionAdapter(Context context) {
        this.context = context;
    }

    public abstract int getSectionCount();

    public abstract int getSectionItemCount(int section);

    public abstract int getSectionItemViewType(int section);

    public abstract RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemHolder(RecyclerView.ViewHolder holder, IndexPath indexPath);

    /**
     * How items of the given view type are laid out; one per row unless a subclass says otherwise.
     */
    public ViewOption getItemViewOption(int viewType) {
        return new ViewOption(1);
    }

    @Override
    public int getItemCount() {
        int rows = 0;
        for (int section = 0; section < getSectionCount(); section++)
            rows += getSectionRowCount(section);
        return rows;
    }

    @Override
    public int getItemViewType(int position) {
        return getSectionItemViewType(getIndexPath(position).section);
    }

    /**
     * The adapter position of the row that shows the item at indexPath.
     */
    public int getRowPosition(IndexPath indexPath) {
        int position = 0;
        for (int section = 0; section < indexPath.section; section++)
            position += getSectionRowCount(section);
        return position + indexPath.item / getColumns(getSectionItemViewType(indexPath.section));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int columns = getColumns(viewType);
        if (columns == 1)
            return onCreateItemHolder(parent, viewType);

        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView.ViewHolder[] cells = new RecyclerView.ViewHolder[columns];
        for (int column = 0; column < columns; column++) {
            cells[column] = onCreateItemHolder(row, viewType);
            View cellView = cells[column].itemView;
            ViewGroup.LayoutParams params = cellView.getLayoutParams();
            // Every column takes an equal share of the row width; margins and height are kept.
            LinearLayout.LayoutParams cellParams = params instanceof ViewGroup.MarginLayoutParams
                    ? new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) params)
                    : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            cellParams.width = 0;
            cellParams.weight = 1;
            row.addView(cellView, cellParams);
        }
        return new RowViewHolder(row, cells);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IndexPath first = getIndexPath(position);
        if (!(holder instanceof RowViewHolder)) {
            onBindItemHolder(holder, first);
            return;
        }
        // The last row of a section may have fewer items; its empty columns keep their width.
        int itemCount = getSectionItemCount(first.section);
        RecyclerView.ViewHolder[] cells = ((RowViewHolder) holder).cells;
        for (int column = 0; column < cells.length; column++) {
            int item = first.item + column;
            if (item < itemCount) {
                cells[column].itemView.setVisibility(View.VISIBLE);
                onBindItemHolder(cells[column], new IndexPath(first.section, item));
            } else {
                cells[column].itemView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The section of the row at position and the index of the first item in it.
     */
    private IndexPath getIndexPath(int position) {
        int rowStart = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int rows = getSectionRowCount(section);
            if (position < rowStart + rows)
                return new IndexPath(section, (position - rowStart) * getColumns(getSectionItemViewType(section)));
            rowStart += rows;
        }
        throw new IndexOutOfBoundsException("No row at position " + position + ", row count " + rowStart);
    }

    private int getSectionRowCount(int section) {
        int columns = getColumns(getSectionItemViewType(section));
        return (getSectionItemCount(section) + columns - 1) / columns;
    }

    private int getColumns(int viewType) {
        return Math.max(1, getItemViewOption(viewType).columns);
    }

    /**
     * Section and item of one item. Same as the package's {@link org.bratatix.sectionadapter.IndexPath},
     * so subclasses can name it without an import.
     */
    public static class IndexPath extends org.bratatix.sectionadapter.IndexPath {

        public IndexPath(int section, int item) {
            super(section, item);
        }
    }

    /**
     * Layout of the items of one view type: how many of them share a row.
     */
    public static class ViewOption {

        public final int columns;

        public ViewOption(int columns) {
            this.columns = columns;
        }
    }

    private static class RowViewHolder extends RecyclerView.ViewHolder {

        final RecyclerView.ViewHolder[] cells;

        RowViewHolder(View itemView, RecyclerView.ViewHolder[] cells) {
            super(itemView);
            this.cells = cells;
        }
    }
}
