/*
 * Base for pages. onAttach keeps the context, and onCreateView inflates the subclass's layout,
 * binds its ButterKnife fields to that view and only then calls initView. As a result, initView
 * can use rootView and the bound views. onDestroyView unbinds those fields.
 */
package com.zalnetia.profit.money.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Page base: inflates getLayoutId(), binds the views (ButterKnife) and then calls initView().
 */
public abstract class MyBaseFragment extends Fragment {
    public Context context;
    public View rootView;
    public Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initView runs after bind, so bound fields are already set. RedBagGroupFragment also
        // registers with EventBus here.
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field is set to null after unbinding, so a repeated onDestroyView does nothing until
        // onCreateView binds again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
