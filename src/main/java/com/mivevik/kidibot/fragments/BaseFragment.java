package com.mivevik.kidibot.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivevik.kidibot.MainActivity;
import com.mivevik.kidibot.MyApp;
import com.mivevik.kidibot.events.ProfileChangeEvent;
import com.mivevik.kidibot.modules.ApiModule;
import com.mivevik.kidibot.modules.LoginModule;
import com.mivevik.kidibot.utils.PermissionUtils;
import com.mivevik.kidibot.utils.ProjectUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import javax.inject.Inject;

/**
 * Base of every screen: injects the API interface, takes the activity's login module, binds the
 * views once they exist, listens to EventBus while started and picks images for the avatar.
 */
public abstract class BaseFragment extends Fragment implements View.OnKeyListener {

    /**
     * Separate codes so that a permission answer is not taken for an image result.
     */
    private static final int REQUEST_IMAGE = 100;
    private static final int REQUEST_IMAGE_PERMISSION = 101;

    @Inject
    ApiModule.ApiInterface mApiInterface;

    protected LoginModule mLoginModule;
    /** Where the camera writes the picture; read back when the camera returns no data. */
    protected Uri mCameraUri;
    private Unbinder mUnbinder;
    /** The host, kept so that an answer arriving after this screen has gone still ends its loading. */
    private MainActivity mActivity;

    public abstract String getFragmentTag();

    protected abstract void initListeners();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity; any other activity fails here with a
        // ClassCastException.
        mActivity = (MainActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MyApp) getActivity().getApplication()).getApiComponent().inject(this);
        // mApiInterface is injected just before this. Both it and mLoginModule are set before
        // initListeners runs, so subclasses may use them there.
        mLoginModule = ((MainActivity) getActivity()).getLoginModule();
        initListeners();
    }

    /** Binds this fragment's views; screens that bind in onCreateView are not bound again. */
    public void bind(View view) {
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mUnbinder == null) {
            bind(view);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after unbinding so the fragment's next view is bound again in onViewCreated.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so events posted while stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Gives every screen a subscriber method, which EventBus needs before register succeeds.
     * Screens override it to react.
     */
    @Subscribe
    public void onProfileChange(ProfileChangeEvent event) {
    }

    public void startLoading() {
        mActivity.startLoading();
    }

    public void stopLoading() {
        mActivity.stopLoading();
    }

    public void loadFragment(BaseFragment fragment, boolean addToBackStack, boolean add) {
        ((MainActivity) getActivity()).loadFragment(fragment, addToBackStack, add);
    }

    /** Removes this fragment from its fragment manager. */
    public void closeFragment() {
        // commit runs the removal later on the main thread and throws if the state has already
        // been saved.
        getFragmentManager().beginTransaction().remove(this).commit();
    }

    /** False when the fragment has handled back itself. */
    public boolean allowBackPressed() {
        return true;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Lets the user take a picture or choose one from the gallery; the result reaches
     * onLoadImageResult. Without the storage permission it is asked for first.
     */
    public void loadImage() {
        // Returns when the permission is missing; onRequestPermissionsResult calls loadImage again
        // once it is granted.
        if (!PermissionUtils.checkWriteStoragePermission(this, REQUEST_IMAGE_PERMISSION)) {
            return;
        }
        mCameraUri = ProjectUtils.getCameraOutputLocation(getActivity());
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
        gallery.setType("image/*");
        // The gallery is the main choice; the camera is added as an extra entry in the same
        // chooser.
        Intent chooser = Intent.createChooser(gallery, null);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        startActivityForResult(chooser, REQUEST_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A denied request, or one cancelled with empty results, ends here without opening the
        // picker.
        if (requestCode == REQUEST_IMAGE_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored. data may be null after a camera picture; subclasses then
        // read mCameraUri.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            onLoadImageResult(data);
        }
    }

    protected void onLoadImageResult(Intent data) {
    }
}
