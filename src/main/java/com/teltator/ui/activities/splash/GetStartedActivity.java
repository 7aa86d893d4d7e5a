package com.teltator.ui.activities.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.teltator.R;
import com.teltator.base.BaseActivity;

/**
 * Launcher, and where logout lands. It loads the configuration through startMainActivity, which
 * opens MainActivity once the lookups are cached.
 */
public class GetStartedActivity extends BaseActivity {

    /**
     * NEW_TASK with CLEAR_TASK drops the existing back stack, so after logout no screen of the
     * signed-in user stays behind. NEW_TASK also allows starting from a non-activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GetStartedActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MainActivity.start clears the task, so this activity goes away when Main opens.
        startMainActivity(this, null);
    }

    @Override
    public int getViewID() {
        return R.layout.activity_get_started;
    }
}
