/*
 * Dagger module that turns a Retrofit instance into an ApiInterface implementation scoped with
 * @UserScope. Every interface method is a POST to the same relative path "./", so calls differ
 * only in the body object sent and the type the reply is parsed into. The request models and
 * RequestModel choose the action through their method field rather than through the URL.
 */
package com.mivevik.kidibot.modules;

import com.google.gson.JsonObject;
import com.mivevik.kidibot.models.BaseResponseModel;
import com.mivevik.kidibot.models.FeedModel;
import com.mivevik.kidibot.models.LecturaModel;
import com.mivevik.kidibot.models.ProfileModel;
import com.mivevik.kidibot.models.QuestionsModel;
import com.mivevik.kidibot.models.RegisterInfoModel;
import com.mivevik.kidibot.models.RequestModel;
import com.mivevik.kidibot.models.TopModel;
import com.mivevik.kidibot.models.requests.FeedRequest;
import com.mivevik.kidibot.models.requests.LikeRequest;
import com.mivevik.kidibot.models.requests.QuizRequest;
import com.mivevik.kidibot.models.requests.RecoverPassRequest;
import com.mivevik.kidibot.models.requests.SaveQuizRequest;
import com.mivevik.kidibot.models.requests.UploadImageRequest;
import com.mivevik.kidibot.scopes.UserScope;

import dagger.Provides;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

@dagger.Module
public class ApiModule {


  @UserScope
  @Provides
  public ApiInterface providesGitHubInterface(Retrofit retrofit) {

    return retrofit.create(ApiInterface.class);
  }

  /**
   * Retrofit builds the implementation from these annotations; each method returns a Call that
   * sends nothing until it is executed or enqueued.
   */
  public interface ApiInterface {

    /**
     * Returns the raw JSON tree, so callers such as LoginModule read the response fields
     * themselves.
     */
    @POST("./")
    Call<JsonObject> getJsonObj(@Body RequestModel requestModel);

    @POST("./")
    Call<BaseResponseModel<ProfileModel>> getProfile(@Body RequestModel requestModel);

    @POST("./")
    Call<BaseResponseModel<ProfileModel>> editProfile(@Body RequestModel requestModel);

    @POST("./")
    Call<TopModel> top(@Body RequestModel requestModel);

    @POST("./")
    Call<LecturaModel> lecturi(@Body RequestModel requestModel);

    @POST("./")
    Call<QuestionsModel> questions(@Body QuizRequest request);

    @POST("./")
    Call<BaseResponseModel<Boolean>> recoverPass(@Body RecoverPassRequest request);

    @POST("./")
    Call<FeedModel> feeds(@Body FeedRequest request);

    @POST("./")
    Call<BaseResponseModel<Object>> like(@Body LikeRequest request);

    @POST("./")
    Call<BaseResponseModel<String>> uploadAvatar(@Body UploadImageRequest request);

    @POST("./")
    Call<BaseResponseModel<LecturaModel.Model>> saveQuiz(@Body SaveQuizRequest request);

    @POST("./")
    Call<BaseResponseModel<RegisterInfoModel>> getRegiterInfo(@Body RequestModel request);
  }
}
