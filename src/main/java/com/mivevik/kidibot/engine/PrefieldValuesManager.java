/*
 * Fetches the register_info data once and keeps it in a static field, so later loadData calls
 * answer the listener at once with no network call. A failed call or an empty body gives the
 * listener null and leaves the cache empty, so the next call tries again.
 */
package com.mivevik.kidibot.engine;

import com.mivevik.kidibot.constants.ApiConstants;
import com.mivevik.kidibot.models.BaseResponseModel;
import com.mivevik.kidibot.models.RegisterInfoModel;
import com.mivevik.kidibot.models.RequestModel;
import com.mivevik.kidibot.modules.ApiModule;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrefieldValuesManager {
    private static PrefieldValuesManager sInstance;

    public interface OnDataLoadListener {
        void onFinish(RegisterInfoModel infoModel);
    }

    /**
     * Static cache of the last fetched info. It stays null until a response arrives whose body and
     * payload are both non-null.
     */
    private static RegisterInfoModel mRegPredefinedFields;

    public static PrefieldValuesManager getInstance() {
        if (sInstance == null) {
            sInstance = new PrefieldValuesManager();
        }
        return sInstance;
    }

    /**
     * When the cache is filled the listener is called synchronously; otherwise it is called later
     * from the Retrofit callback, so callers must handle both cases.
     */
    public void loadData(ApiModule.ApiInterface mApiInterface, final OnDataLoadListener listener) {
        if (mRegPredefinedFields != null) {
            listener.onFinish(mRegPredefinedFields);
        } else {
            mApiInterface.getRegiterInfo(new RequestModel(ApiConstants.METHOD_REGISTER_INFO)).enqueue(new Callback<BaseResponseModel<RegisterInfoModel>>() {
                @Override
                public void onResponse(Call<BaseResponseModel<RegisterInfoModel>> call, Response<BaseResponseModel<RegisterInfoModel>> response) {
                    if (response.body() == null) {
                        listener.onFinish(null);
                        return;
                    }
                    mRegPredefinedFields = response.body().getResponse();
                    listener.onFinish(mRegPredefinedFields);
                }

                @Override
                public void onFailure(Call<BaseResponseModel<RegisterInfoModel>> call, Throwable t) {
                    listener.onFinish(null);
                }
            });
        }
    }
}
