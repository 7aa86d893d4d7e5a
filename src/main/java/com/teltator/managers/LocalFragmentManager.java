/*
 * Runs fragment transactions from one process-wide instance and keeps a queue of those that
 * failed. Each public method wraps its transaction in a Runnable and hands it to runTransaction.
 * The replace and add methods handle reflection failures by putting that Runnable on
 * pendingTransaction. The two child-manager replaces also queue on an IllegalStateException from
 * commit. onOwnerStateChanged replays and clears the queue, so queued transactions run only when a
 * caller invokes it.
 */
package com.teltator.managers;

import android.arch.lifecycle.LifecycleOwner;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.teltator.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class LocalFragmentManager {

    private static final String TAG = LocalFragmentManager.class.getSimpleName();

    /**
     * Shared by every activity and fragment that uses this manager; it holds Runnables that add
     * themselves from their catch blocks.
     */
    private final List<Runnable> pendingTransaction = new ArrayList<>();

    private LocalFragmentManager() {
    }

    public static LocalFragmentManager getInstance() {
        return LocalFragmentManager.InstanceHolder.fragmentManager;
    }

    /**
     * Holder idiom: the instance is created on first getInstance call through class
     * initialization.
     */
    private static final class InstanceHolder {
        private static final LocalFragmentManager fragmentManager = new LocalFragmentManager();
    }

    /**
     * Runs the queue newest first and removes each entry after running it. A runnable that fails
     * again appends itself at the end, beyond index i, so remove(i) still drops the old slot. With
     * [A, B], for example, B runs; if it re-queues, the list becomes [A, B, B] and index 1 is
     * removed, giving [A, B]. Then A runs, leaving B queued for the next call.
     */
    public void onOwnerStateChanged() {
        LoggerManager.getInstance().logInfo(TAG, "pending transactions size =" + pendingTransaction.size());
        for (int i = pendingTransaction.size() - 1; i >= 0; i--) {
            pendingTransaction.get(i).run();
            pendingTransaction.remove(i);
        }
        LoggerManager.getInstance().logInfo(TAG, "pending transactions size after commit=" + pendingTransaction.size());
    }

    /**
     * Uses the fragment's own manager and commitAllowingStateLoss, so it does not fail after state
     * is saved and is never queued.
     */
    public void remove(Fragment fragment) {
        runTransaction(fragment, () -> fragment.getFragmentManager().beginTransaction()
                .remove(fragment).commitAllowingStateLoss());
    }

    /**
     * The tag is the class's simple name. If a fragment with that tag already exists, it gets
     * update(bundle) instead of being replaced, so repeated calls reuse one instance. The class
     * needs an accessible no-argument constructor for newInstance.
     */
    public void replaceFragment(final int id, final Class<? extends BaseFragment> clazz, final AppCompatActivity activity, final Bundle bundle, final boolean addtoBackStack) {
        runTransaction(activity, new Runnable() {
            public void run() {
                try {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    BaseFragment frag = (BaseFragment) fragmentManager.findFragmentByTag(clazz.getSimpleName());
                    if (frag == null) {
                        BaseFragment newFragment = clazz.newInstance();
                        if (bundle != null) {
                            newFragment.setArguments(bundle);
                        }
                        if (addtoBackStack)
                            transaction.addToBackStack(newFragment.getClass().getSimpleName());
                        else
                            transaction.disallowAddToBackStack();

                        transaction.replace(id, newFragment, newFragment.getClass().getSimpleName());
                        // Allowing state loss here means only reflection errors reach the catch
                        // below.
                        transaction.commitAllowingStateLoss();
                    }
                    else {
                        frag.update(bundle);
                    }
                } catch (InstantiationException | IllegalAccessException e) {
                    pendingTransaction.add(this);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same lookup-or-update flow as the activity version, but inside the fragment's child manager.
     */
    public void replaceFragment(final int id, final Class<? extends BaseFragment> clazz, final Fragment fragment, final Bundle bundle, final boolean addToBackStack) {
        runTransaction(fragment, new Runnable() {
            public void run() {
                try {
                    FragmentManager fragmentManager = fragment.getChildFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    BaseFragment frag = (BaseFragment) fragmentManager.findFragmentByTag(clazz.getSimpleName());
                    if (frag == null) {
                        BaseFragment newFragment = clazz.newInstance();
                        if (bundle != null) {
                            newFragment.setArguments(bundle);
                        }
                        // commitNow cannot be combined with addToBackStack, hence the two commit
                        // paths.
                        if (addToBackStack)
                            transaction.addToBackStack(newFragment.getClass().getSimpleName());
                        else
                            transaction.disallowAddToBackStack();

                        transaction.replace(id, newFragment, newFragment.getClass().getSimpleName());
                        // commitNow (or commit for back stack entries) throws IllegalStateException
                        // once state is saved. That exception is caught below and the runnable queued.
                        if (addToBackStack)
                            transaction.commit();
                        else
                            transaction.commitNow();
                    }
                    else {
                        frag.update(bundle);
                    }
                } catch (InstantiationException | IllegalAccessException | IllegalStateException e) {
                    pendingTransaction.add(this);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Takes a ready instance, so there is no tag lookup and an existing fragment is always
     * replaced. A queued retry reuses the same instance and bundle.
     */
    public void replaceFragment(final int id, final Fragment nextFragment, final Fragment fragment, final Bundle bundle, final boolean addtoBackStack) {
        runTransaction(fragment, new Runnable() {
            public void run() {
                try {
                    FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
                    if (bundle != null) {
                        nextFragment.setArguments(bundle);
                    }
                    if (addtoBackStack)
                        transaction.addToBackStack(nextFragment.getClass().getSimpleName());
                    else
                        transaction.disallowAddToBackStack();

                    transaction.replace(id, nextFragment, nextFragment.getClass().getSimpleName());
                    if (addtoBackStack)
                        transaction.commit();
                    else
                        transaction.commitNow();
                } catch (IllegalStateException e) {
                    pendingTransaction.add(this);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Always creates a new instance, even when one with the same tag already exists. Adding and
     * hiding in one transaction attaches the fragment without showing it.
     */
    public void addFragment(final int id, final Class<? extends BaseFragment> clazz, final Fragment fragment, final Bundle bundle, final boolean addtoBackStack, final boolean stateHidden) {
        runTransaction(fragment, new Runnable() {
            public void run() {
                try {
                    FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
                    BaseFragment newFragment = clazz.newInstance();
                    if (bundle != null) {
                        newFragment.setArguments(bundle);
                    }
                    if (addtoBackStack)
                        transaction.addToBackStack(newFragment.getClass().getSimpleName());
                    else
                        transaction.disallowAddToBackStack();

                    transaction.add(id, newFragment, newFragment.getClass().getSimpleName());
                    if (stateHidden) {
                        transaction.hide(newFragment);
                    }
                    // Unlike the replace methods, an IllegalStateException from the commit
                    // propagates to the caller.
                    if (addtoBackStack)
                        transaction.commit();
                    else
                        transaction.commitNow();
                } catch (InstantiationException | IllegalAccessException e) {
                    pendingTransaction.add(this);
                    e.printStackTrace();
                }
            }
        });
    }

    // The owner is not consulted; transactions always run immediately
    private void runTransaction(LifecycleOwner owner, Runnable runnable) {
        // Queuing therefore happens only in each runnable's catch block, and the queue is drained
        // by onOwnerStateChanged.
        runnable.run();
    }
}
