/*
 * Builds every fragment's view inside the fragment_base frame, which owns the title and the left
 * menu button, and inserts the subclass's view from onCreateFragmentView into fragment_content.
 * Requests go through AsyncRequest with this fragment as owner, optionally with a loading dialog
 * on the attached activity. Subclasses answer doInBackground, onSuccess and onFailure by request
 * id.
 */
package com.renvenix.x431pro.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvenix.x431.EV.R;
import com.renvenix.x431pro.utils.MenuUtils;

/**
 * A fragment below a title header whose left button is the menu: it goes back to the home screen
 * while the menu is enabled. It runs the async cycle of AsyncRequest.
 */
public class BaseFragment extends Fragment implements AsyncRequest.Owner {

    public Context mContext;
    protected ImageView btn_left;
    private TextView titleView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mContext is the attached activity and stays null until onAttach, so request(id, true)
        // made earlier shows no dialog.
        mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_base, container, false);
        titleView = (TextView) root.findViewById(R.id.tv_title);
        btn_left = (ImageView) root.findViewById(R.id.btn_left);
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens while the menu is disabled. Otherwise the host activity must be
                // a child of MainActivity, whose switchActivity closes every shown screen before
                // it shows the home screen.
                if (MenuUtils.isMenuEnabled(mContext)) {
                    ((MainActivity) getActivity().getParent()).switchActivity(HomePageActivity.class, null);
                }
            }
        });
        ViewGroup content = (ViewGroup) root.findViewById(R.id.fragment_content);
        View view = onCreateFragmentView(inflater, content, savedInstanceState);
        // A subclass that returns null leaves the content area empty.
        if (view != null) {
            content.addView(view);
        }
        return root;
    }

    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * Hands the fragment its data before its views are built.
     */
    public void setBundle(Bundle bundle) {
    }

    public void setTitle(int resId) {
        // Works only after onCreateView, because titleView is null before it.
        titleView.setText(resId);
    }

    public void setLeftImage(Drawable drawable) {
        btn_left.setImageDrawable(drawable);
    }

    public void request(int id) {
        AsyncRequest.start(this, id, null);
    }

    /**
     * With showLoading, the loading dialog shows until the result arrives.
     */
    public void request(int id, boolean showLoading) {
        // For example, request(5, true) shows the dialog on mContext until the result for id 5 is
        // delivered, while request(5, false) behaves like request(5).
        AsyncRequest.start(this, id, showLoading ? mContext : null);
    }

    @Override
    public Object doInBackground(int id) {
        // With this default of null and no exception, AsyncRequest calls onSuccess with a null
        // result.
        return null;
    }

    @Override
    public void onSuccess(int id, Object result) {
    }

    @Override
    public void onFailure(int id, int code, Object result) {
    }
}
