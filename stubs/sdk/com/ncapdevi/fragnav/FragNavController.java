// Stand-in for FragNav's FragNavController (com.ncapdevi:frag-nav, not served): only the members the
// app calls. It really switches root fragments: one root fragment per tab index, created through the
// RootFragmentListener on first use, kept (detached) while another tab shows, attached again on return.
package com.ncapdevi.fragnav;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragNavController {
    private static final String KEY_INDEX = "fragnav.currentIndex";
    private static final String TAG = "fragnav.root.";

    public interface RootFragmentListener {
        int getNumberOfRootFragments();

        Fragment getRootFragment(int index);
    }

    private final FragmentManager fragmentManager;
    private final int containerId;
    private RootFragmentListener rootFragmentListener;
    private FragNavTransactionOptions defaultTransactionOptions;
    private int currentIndex = -1;

    public FragNavController(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void setRootFragmentListener(RootFragmentListener rootFragmentListener) {
        this.rootFragmentListener = rootFragmentListener;
    }

    public void setDefaultTransactionOptions(FragNavTransactionOptions options) {
        this.defaultTransactionOptions = options;
    }

    /** Shows the tab saved in savedInstanceState, else the given index. */
    public void initialize(int index, Bundle savedInstanceState) {
        if (savedInstanceState != null) index = savedInstanceState.getInt(KEY_INDEX, index);
        switchTab(index);
    }

    public void switchTab(int index) {
        if (index < 0 || index >= rootFragmentListener.getNumberOfRootFragments())
            throw new IndexOutOfBoundsException("Tab index " + index + " is out of bounds");
        Fragment current = getCurrentFrag();
        Fragment next = fragmentManager.findFragmentByTag(TAG + index);
        if (next != null && next == current) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (current != null) transaction.detach(current);
        if (next == null) transaction.add(containerId, rootFragmentListener.getRootFragment(index), TAG + index);
        else transaction.attach(next);
        transaction.commitNow();
        currentIndex = index;
    }

    /** Pops the current tab back to its root; tabs here hold their root fragment only. */
    public void clearStack() {
        fragmentManager.executePendingTransactions();
    }

    public Fragment getCurrentFrag() {
        return currentIndex < 0 ? null : fragmentManager.findFragmentByTag(TAG + currentIndex);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_INDEX, currentIndex);
    }
}
