/*
 * Stand-in for com.daimajia.swipe:library (not served by any registry here): the item manager of
 * a RecyclerView adapter. It remembers which positions are open (one at a time in Single mode, any
 * number in Multiple), restores that state when a row is bound, and closes rows on request.
 */
package com.daimajia.swipe.implments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SwipeItemRecyclerMangerImpl implements SwipeItemMangerInterface {

    private Attributes.Mode mode = Attributes.Mode.Single;
    private final Set<Integer> openPositions = new HashSet<>();
    private final Set<SwipeLayout> shownLayouts = new LinkedHashSet<>();
    private final Map<SwipeLayout, PositionKeeper> keepers = new HashMap<>();
    private final RecyclerView.Adapter adapter;
    private final SwipeAdapterInterface swipeAdapterInterface;

    /**
     * The adapter must implement SwipeAdapterInterface.
     */
    public SwipeItemRecyclerMangerImpl(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        this.swipeAdapterInterface = (SwipeAdapterInterface) adapter;
    }

    /**
     * Ties the SwipeLayout found in target to position and shows it open or closed as remembered.
     */
    public void bindView(View target, int position) {
        int resId = swipeAdapterInterface.getSwipeLayoutResourceId(position);
        SwipeLayout swipeLayout = (SwipeLayout) target.findViewById(resId);
        PositionKeeper keeper = keepers.get(swipeLayout);
        if (keeper == null) {
            keeper = new PositionKeeper();
            swipeLayout.addSwipeListener(keeper);
            keepers.put(swipeLayout, keeper);
        }
        keeper.position = position;
        shownLayouts.add(swipeLayout);
        if (isOpen(position))
            swipeLayout.open(false, false);
        else
            swipeLayout.close(false, false);
    }

    @Override
    public void openItem(int position) {
        if (mode == Attributes.Mode.Single)
            openPositions.clear();
        openPositions.add(position);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void closeItem(int position) {
        openPositions.remove(position);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        for (SwipeLayout shown : new ArrayList<>(shownLayouts)) {
            if (shown != layout)
                shown.close();
        }
    }

    @Override
    public void closeAllItems() {
        openPositions.clear();
        for (SwipeLayout shown : new ArrayList<>(shownLayouts))
            shown.close();
    }

    /**
     * In Single mode this stub lists the open positions, empty when none is open, unlike the
     * library, which there returns a one-element list holding its single open position, or -1 when
     * none is open.
     */
    @Override
    public List<Integer> getOpenItems() {
        return new ArrayList<>(openPositions);
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        return new ArrayList<>(shownLayouts);
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        shownLayouts.remove(layout);
    }

    @Override
    public boolean isOpen(int position) {
        return openPositions.contains(position);
    }

    @Override
    public Attributes.Mode getMode() {
        return mode;
    }

    /**
     * This stub also closes every shown layout through closeAllItems and keeps them listed as
     * shown, unlike the library, which clears the open and shown records without closing any
     * layout.
     */
    @Override
    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
        closeAllItems();
    }

    /**
     * Listens to one row layout and records its position as open or closed.
     */
    private class PositionKeeper implements SwipeLayout.SwipeListener {

        int position;

        @Override
        public void onStartOpen(SwipeLayout layout) {
            if (mode == Attributes.Mode.Single)
                closeAllExcept(layout);
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            if (mode == Attributes.Mode.Single)
                openPositions.clear();
            openPositions.add(position);
        }

        @Override
        public void onStartClose(SwipeLayout layout) {
        }

        @Override
        public void onClose(SwipeLayout layout) {
            openPositions.remove(position);
        }

        @Override
        public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
        }

        @Override
        public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
        }
    }
}
