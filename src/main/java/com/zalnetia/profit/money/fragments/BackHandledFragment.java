/*
 * Requires its hosting activity to implement BackHandledInterface and fails in onCreate with a
 * ClassCastException when it does not. On every start it hands itself to that host as the selected
 * fragment, so the fragment that started most recently is the one the host holds.
 */
package com.zalnetia.profit.money.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import unnamed.BackHandledInterface;

public abstract class BackHandledFragment extends Fragment {
    public BackHandledInterface backHandler;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!(getActivity() instanceof BackHandledInterface)) {
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        } else {
            this.backHandler = (BackHandledInterface) getActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        backHandler.setSelectedFragment(BackHandledFragment.this);
    }
}
