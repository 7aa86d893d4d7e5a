/*
 * An ArrayAdapter that holds items of any type and, when an item implements SelectableItem,
 * returns that item's title from getItem instead of the item itself. All other items are returned
 * unchanged, and every constructor only forwards to ArrayAdapter. Views that ArrayAdapter builds
 * from getItem therefore show the title of a SelectableItem.
 */
package com.teltator.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;

import com.teltator.interfaces.SelectableItem;

import java.util.List;

public class CustomArrayAdapter extends ArrayAdapter {

    public CustomArrayAdapter(@NonNull Context context, int resource) {
        super(context, resource);
    }

    public CustomArrayAdapter(@NonNull Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    public CustomArrayAdapter(@NonNull Context context, int resource, @NonNull Object[] objects) {
        super(context, resource, objects);
    }

    public CustomArrayAdapter(@NonNull Context context, int resource, int textViewResourceId, @NonNull Object[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public CustomArrayAdapter(@NonNull Context context, int resource, @NonNull List objects) {
        super(context, resource, objects);
    }

    public CustomArrayAdapter(@NonNull Context context, int resource, int textViewResourceId, @NonNull List objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @Nullable
    @Override
    public Object getItem(int position) {
        // super.getItem is used because calling this override would give back a title, not the
        // item. For example, a SelectableItem at position 2 yields its getItemTitle() result.
        if (super.getItem(position) instanceof SelectableItem) {
            return ((SelectableItem) super.getItem(position)).getItemTitle();
        } else {
            return super.getItem(position);
        }
    }
}
