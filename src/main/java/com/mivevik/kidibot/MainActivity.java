/*
 * Hosts every screen in one fragment container and picks the first screen at startup. onCreate
 * binds views, sets up SavePref, injects mApiInterface and only then builds mLoginModule from it,
 * because initFragments needs both. When mLoginModule.isLogged() is true, it logs in again with
 * the stored user and password and falls back to LoginFragment on a failed call or a rejected
 * answer; otherwise it shows TourFragment. Fragments reach back into the activity to swap screens,
 * pop the back stack and toggle the loading view.
 */
package com.mivevik.kidibot;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.mivevik.kidibot.engine.SavePref;
import com.mivevik.kidibot.fragments.BaseFragment;
import com.mivevik.kidibot.fragments.LoginFragment;
import com.mivevik.kidibot.fragments.TourFragment;
import com.mivevik.kidibot.modules.ApiModule;
import com.mivevik.kidibot.modules.LoginModule;
import com.mivevik.kidibot.utils.ApiUtils;
import com.mivevik.kidibot.utils.DialogUtils;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends FragmentActivity {

    private static final String TAG = MainActivity.class.getSimpleName();

    @Inject
    ApiModule.ApiInterface mApiInterface;

    private LoginModule mLoginModule;




    @BindView(R.id.loading) View mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Must run before login: both LoginModule and initFragments read the stored user and
        // password through SavePref.getInstance().
        SavePref.initializeInstance(this);
        ((MyApp)getApplication()).getApiComponent().inject(this);

        // Relies on the inject call just above; built before it, the module would hold a null
        // interface.
        mLoginModule = new LoginModule(this, mApiInterface);

        initFragments();
    }


    public void initFragments(){


        if(mLoginModule.isLogged()){


            final Callback<JsonObject> callback = new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    // As in onFailure: an answer reaching a closed activity is dropped.
                    if(isDestroyed() || isFinishing()){
                        return;
                    }
                    // With Retrofit, body() is null for a non-2xx answer, and that null goes to
                    // onLoginResponse and to the ApiUtils checks unchanged.
                    mLoginModule.onLoginResponse(response.body(), SavePref.getInstance().getPassword());

                    // LoginFragment replaces the container unless the body passes isResponseOK and
                    // isResEmptyOrFalse also returns true.
                    if(!ApiUtils.isResponseOK(response.body()) || !ApiUtils.isResEmptyOrFalse(response.body())){
                        loadFragment(LoginFragment.newInstance(), false, false);
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {

                    // Log.e rejects a null message, and some Throwables carry none.
                    if(t.getMessage() != null){
                        Log.e(TAG, t.getMessage());
                    }

                    // The dialog and the fragment transaction need a live activity, so both are
                    // skipped once it is closing.
                    if(!isDestroyed() && !isFinishing()){
                        stopLoading();
                        DialogUtils.showAlertDialog(null, getString(R.string.network_error), MainActivity.this);
                        loadFragment(LoginFragment.newInstance(), false, false);
                    }

                }
            };

            mLoginModule.login(SavePref.getInstance().getUser(), SavePref.getInstance().getPassword(), callback);

        }else{
            // Goes on the back stack, so the count becomes 1 and onBackPressed finishes the
            // activity instead of popping to an empty container.
            loadFragment(TourFragment.newInstance(), true, false);

        }

    }

    /**
     * add=true stacks the fragment over the current one; false replaces it. The fragment's tag
     * names both the fragment and its back stack entry. An answer can arrive after the activity
     * went to the background and saved its state; the screen is shown all the same.
     */
    public void loadFragment(BaseFragment fragment, boolean addToBackStack, boolean add) {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        if(add) {
            ft.add(R.id.fragment_container, fragment, fragment.getFragmentTag());
        }else{
            // Replace removes every fragment now in the container, including ones stacked there
            // with add=true.
            ft.replace(R.id.fragment_container, fragment, fragment.getFragmentTag());
        }

        if(addToBackStack) {
            ft.addToBackStack(fragment.getFragmentTag());
        }
        ft.commitAllowingStateLoss();
    }


    /**
     * Finds fragments by the same tag that loadFragment passed to add or replace.
     */
    public Fragment getFragmentByTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Pops the back stack down to the entry with the given tag */
    public boolean popFragment(String tag) {
        // Runs at once rather than posted, and returns false when no entry carries that tag.
        return getSupportFragmentManager().popBackStackImmediate(tag, 0);
    }

    @Override
    public void onBackPressed() {
        // Keeps the first screen on screen: with Tour alone (count 1) Back finishes; with Tour
        // plus one more screen (count 2) Back pops back to Tour.
        if(getSupportFragmentManager().getBackStackEntryCount() > 1)
            getSupportFragmentManager().popBackStack();
        else {
            finish();
        }
    }

    public void clearBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        if(fm.getBackStackEntryCount() > 0) {
            FragmentManager.BackStackEntry first = fm.getBackStackEntryAt(0);
            // Popping the oldest entry inclusively removes every entry above it as well; with an
            // empty stack nothing is done.
            fm.popBackStack(first.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }


    public void startLoading(){

        mLoading.setVisibility(View.VISIBLE);
    }

    public void stopLoading(){

        // GONE also drops the view from layout, unlike INVISIBLE.
        mLoading.setVisibility(View.GONE);
    }

    public LoginModule getLoginModule() {
        return mLoginModule;
    }
}
