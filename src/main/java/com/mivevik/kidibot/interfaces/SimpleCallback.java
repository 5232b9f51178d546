/*
 * Base Retrofit callback that leaves successful responses to subclasses and handles every failure
 * by logging the throwable's message, then, when a context was given, stopping the loading
 * indicator and showing a network-error alert.
 */
package com.mivevik.kidibot.interfaces;

import android.content.Context;
import android.util.Log;

import com.mivevik.kidibot.MainActivity;
import com.mivevik.kidibot.R;
import com.mivevik.kidibot.utils.DialogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class SimpleCallback<T> implements Callback<T> {

    private static final String TAG = SimpleCallback.class.getSimpleName();
    private Context mContext;

    public SimpleCallback(Context context) {
        this.mContext = context;
    }

    @Override
    public abstract void onResponse(Call<T> call, Response<T> response);

    @Override
    public void onFailure(Call call, Throwable throwable) {
        if(throwable.getMessage() != null) {
            Log.e(TAG, throwable.getMessage());
        }
        // A non-null context must be a MainActivity, because it is cast to call stopLoading.
        if(mContext != null) {
            ((MainActivity) mContext).stopLoading();
            DialogUtils.showAlertDialog(null, mContext.getString(R.string.network_error), mContext);
        }
    }
}
