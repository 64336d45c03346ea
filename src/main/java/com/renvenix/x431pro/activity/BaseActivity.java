/*
 * Base screen that wraps every layout in activity_base and keeps the header text in step with the
 * activity title. It sends requests through AsyncRequest with itself as owner, and subclasses
 * handle each request id in doInBackground, onSuccess and onFailure. startFragment swaps fragments
 * in layout_fragment_head and stacks the earlier one so Back returns to it.
 */
package com.renvenix.x431pro.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvenix.x431.EV.R;

/**
 * A screen with a title header and the async cycle of AsyncRequest.
 */
public class BaseActivity extends Activity implements AsyncRequest.Owner {

    public Context context;
    protected Context mContext;
    private TextView headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context and mContext both point to this activity and are set only here, so they are null
        // before onCreate.
        context = this;
        mContext = this;
    }

    /**
     * Puts the layout below the title header.
     */
    @Override
    public void setContentView(int layoutResID) {
        // Each call sets activity_base first and then inflates the given layout into
        // layout_base_content, so the header always sits above whatever layout the subclass
        // passes.
        super.setContentView(R.layout.activity_base);
        headerView = (TextView) findViewById(R.id.tv_header_title);
        // getTitle gives the label or any title set earlier; later setTitle calls reach the header
        // through onTitleChanged.
        headerView.setText(getTitle());
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.layout_base_content));
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // A title change can come before setContentView, while headerView is still null;
        // setContentView then copies the title in from getTitle.
        if (headerView != null) {
            headerView.setText(title);
        }
    }

    protected void setHeaderVisibility(int visibility) {
        // setContentView must have run first, or headerView is null.
        headerView.setVisibility(visibility);
    }

    /**
     * Shows the fragment of that class in layout_fragment_head; one shown before it goes on the
     * back stack.
     */
    protected void startFragment(String fragmentClassName, Bundle args) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction().replace(R.id.layout_fragment_head,
                Fragment.instantiate(this, fragmentClassName, args), fragmentClassName);
        // Checked before commit, so the first fragment stays off the back stack and Back on it
        // leaves the activity instead of emptying the container.
        if (manager.findFragmentById(R.id.layout_fragment_head) != null) {
            transaction.addToBackStack(fragmentClassName);
        }
        // commit is asynchronous: the fragment appears once the main thread runs the transaction.
        transaction.commit();
    }

    protected void request(int id) {
        // Requests made this way show no loading dialog.
        AsyncRequest.start(this, id, null);
    }

    protected void requestData(int id) {
        // Behaves the same as request, also without a dialog.
        request(id);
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
