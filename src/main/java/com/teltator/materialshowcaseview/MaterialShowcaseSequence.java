package com.teltator.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Shows showcases one after another, each after the previous one is dismissed. Progress is kept
 * in SharedPreferences under the sequence id: a sequence left half way resumes at the next unseen
 * item, and one that was finished or skipped never shows again.
 */
public class MaterialShowcaseSequence implements IDetachedListener {

    private static final String PREFS_NAME = "material_showcaseview_prefs";
    private static final String STATUS_PREFIX = "status_";
    private static final int SEQUENCE_FINISHED = -1;

    private final Activity activity;
    private final String sequenceId;
    private final SharedPreferences prefs;
    private final Queue<MaterialShowcaseView> showcaseQueue = new LinkedList<>();
    private int sequencePosition;

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this.activity = activity;
        this.sequenceId = sequenceId;
        this.prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView sequenceItem) {
        showcaseQueue.add(sequenceItem);
        return this;
    }

    /**
     * Does nothing once the sequence has been finished or skipped.
     */
    public void start() {
        sequencePosition = prefs.getInt(STATUS_PREFIX + sequenceId, 0);
        if (sequencePosition == SEQUENCE_FINISHED) {
            return;
        }
        // Items already seen in an earlier run are dropped.
        for (int i = 0; i < sequencePosition && !showcaseQueue.isEmpty(); i++) {
            showcaseQueue.poll();
        }
        showNextItem();
    }

    private void showNextItem() {
        MaterialShowcaseView next = showcaseQueue.poll();
        if (next == null || activity.isFinishing()) {
            if (next == null) {
                saveStatus(SEQUENCE_FINISHED);
            }
            return;
        }
        next.setDetachedListener(this);
        next.show(activity);
    }

    private void saveStatus(int status) {
        prefs.edit().putInt(STATUS_PREFIX + sequenceId, status).apply();
    }

    @Override
    public void onShowcaseDetached(MaterialShowcaseView showcaseView, boolean wasDismissed, boolean wasSkipped) {
        if (wasSkipped) {
            showcaseQueue.clear();
            saveStatus(SEQUENCE_FINISHED);
            return;
        }
        if (wasDismissed) {
            sequencePosition++;
            saveStatus(sequencePosition);
            showNextItem();
        }
    }
}
