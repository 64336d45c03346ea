/*
 * start shows the optional loading dialog on the caller's thread, then runs the request on a new
 * thread for each call. The worker calls the owner's doInBackground and derives a code from a
 * thrown HttpException or from a BaseResponse result. It then posts a single callback to the main
 * thread, which closes the dialog first. Requests share no state, so results for different ids can
 * arrive in any order.
 */
package com.renvenix.x431pro.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.renvenix.common.network.http.HttpException;
import com.renvenix.x431.EV.R;
import com.renvenix.x431pro.module.base.BaseResponse;
import com.renvenix.x431pro.widget.dialog.LoadingDialog;

/**
 * The async cycle of the screens: doInBackground(id) runs on a worker thread, then onSuccess runs
 * on the main thread, or onFailure when it threw or the service answered an error code.
 */
public final class AsyncRequest implements Runnable {

    public interface Owner {
        Object doInBackground(int id);

        void onSuccess(int id, Object result);

        void onFailure(int id, int code, Object result);
    }

    private final Owner owner;
    private final int id;
    /** Shows the loading dialog while the request runs, when not null. */
    private final Context loading;
    /**
     * Bound to the main looper, so onSuccess and onFailure run on the UI thread whichever thread
     * start was called from.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AsyncRequest(Owner owner, int id, Context loading) {
        this.owner = owner;
        this.id = id;
        this.loading = loading;
    }

    public static void start(Owner owner, int id, Context loading) {
        // With a context, the dialog is shown right here before the worker starts, so start must
        // then be called on the main thread; a null context means no dialog.
        if (loading != null) {
            LoadingDialog.show(loading, loading.getString(R.string.refresh_txt));
        }
        new Thread(new AsyncRequest(owner, id, loading)).start();
    }

    @Override
    public void run() {
        Object result = null;
        Exception error = null;
        try {
            result = owner.doInBackground(id);
        } catch (Exception e) {
            e.printStackTrace();
            error = e;
        }
        // Copied into final locals so the posted Runnable can capture them.
        final Object answer = result;
        // For example, a thrown HttpException with code 404 gives 404, and a BaseResponse with
        // code 0 gives 0. Any other exception or result gives 0.
        final int code = error instanceof HttpException ? ((HttpException) error).getCode()
                : result instanceof BaseResponse ? ((BaseResponse) result).getCode() : 0;
        // A non-HTTP exception fails with code 0 and a null result. A BaseResponse with a non-zero
        // code fails even though nothing was thrown, and onFailure receives that response.
        final boolean failed = error != null || code != 0;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Dismissed with the same context the dialog was shown with in start, and before
                // either callback runs.
                if (loading != null) {
                    LoadingDialog.dismiss(loading);
                }
                if (failed) {
                    owner.onFailure(id, code, answer);
                } else {
                    owner.onSuccess(id, answer);
                }
            }
        });
    }
}
