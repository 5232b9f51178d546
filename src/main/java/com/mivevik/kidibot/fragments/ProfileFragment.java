/*
 * Shows a profile passed in as a serialized argument, together with a flag for whether it may be
 * edited. Once the view exists, initUI fills in the name, school, city, class label and avatar. It
 * then builds three lists: filtered badges and books in horizontal rows, and colleagues in a
 * vertical list with a divider. The edit button opens EditProfileFragment with this fragment as
 * its target, and a ProfileChangeEvent replaces the stored profile and redraws the screen.
 */
package com.mivevik.kidibot.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivevik.kidibot.R;
import com.mivevik.kidibot.adapters.BadgesAdaper;
import com.mivevik.kidibot.adapters.BookAdapter;
import com.mivevik.kidibot.adapters.ColleaguesAdapter;
import com.mivevik.kidibot.events.ProfileChangeEvent;
import com.mivevik.kidibot.models.BadgeModel;
import com.mivevik.kidibot.models.BadgeType;
import com.mivevik.kidibot.models.BookModel;
import com.mivevik.kidibot.models.ChildModel;
import com.mivevik.kidibot.models.ProfileModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ProfileFragment extends HeaderFragment {

    public static final int EDIT_REQUEST_CODE = 1;
    private static final String ARG_PROFILE = "profile";
    private static final String ARG_CAN_EDIT = "edit";
    private static final String TAG = ProfileFragment.class.getSimpleName();
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.school)
    TextView mSchool;
    @BindView(R.id.city)
    TextView mCity;
    @BindView(R.id.classa)
    TextView mClass;
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.edit)
    View mEdit;
    @BindView(R.id.badges_list)
    RecyclerView mBadgesList;
    @BindView(R.id.books_list)
    RecyclerView mBooksList;
    @BindView(R.id.colleagues_list)
    RecyclerView mColleaguesList;
    @BindView(R.id.badges_header)
    View mHeaderBadges;
    @BindView(R.id.books_header)
    View mBookHeader;
    @BindView(R.id.colleagues_header)
    View mColleaguesHeader;
    /**
     * Comes from the arguments and is replaced on each profile change. initUI dereferences it, so
     * the fragment must be created through newInstance.
     */
    private ProfileModel mProfile;
    /**
     * False unless the arguments set it.
     */
    private boolean mCanEdit;

    public static ProfileFragment newInstance(ProfileModel profile, boolean canEdit) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PROFILE, profile);
        args.putBoolean(ARG_CAN_EDIT, canEdit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mProfile = (ProfileModel) getArguments().getSerializable(ARG_PROFILE);
            mCanEdit = getArguments().getBoolean(ARG_CAN_EDIT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(mProfile);
    }

    @Override
    public String headerText() {
        return getString(R.string.profile_title);
    }

    /**
     * Edit is only ever made visible here, never hidden, so when editing is off the layout's own
     * visibility for it stands.
     */
    private void initUI(ProfileModel profile) {
        if (mCanEdit) {
            mEdit.setVisibility(View.VISIBLE);
        }
        mName.setText(profile.getDisplayName());
        mSchool.setText(profile.getScoala());
        mCity.setText(profile.getLocalitate());
        String classText = String.format(getString(R.string.profile_class_label), profile.getClasa(), profile.getLitera());
        mClass.setText(classText);
        // An avatar is loaded only for a non-empty URL; otherwise the image view keeps what it
        // already showed. If Picasso fails to load it, the child avatar drawable is shown instead.
        if (profile.getAvatar() != null && !profile.getAvatar().isEmpty()) {
            Picasso.with(getContext()).load(profile.getAvatar()).error(R.drawable.avatar_child_on).into(mAvatar);
        }
        createBadgesList(mProfile.getBadgeModels());
        createBooksList(profile.getCarti());
        createColleaguesList(profile.getChildModel());
    }

    /**
     * A null list leaves the row and its header untouched. An empty list hides the header but
     * still sets an empty adapter.
     */
    private void createBooksList(List<BookModel> books) {
        if (books != null && !isDetached()) {
            showHeader(mBookHeader, !books.isEmpty());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            mBooksList.setLayoutManager(layoutManager);
            BookAdapter adapter = new BookAdapter(books);
            mBooksList.setAdapter(adapter);
        }
    }

    /**
     * This is the only place the screen calls stopLoading, and it is reached only with a non-null
     * list on an attached fragment.
     */
    private void createColleaguesList(List<ChildModel> items) {
        if (items != null && !isDetached()) {
            showHeader(mColleaguesHeader, !items.isEmpty());
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            mColleaguesList.setLayoutManager(manager);
            ColleaguesAdapter adapter = new ColleaguesAdapter(items);
            // The divider is added with the first list only; a redraw keeps it.
            if (mColleaguesList.getAdapter() == null) {
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), manager.getOrientation());
                mColleaguesList.addItemDecoration(dividerItemDecoration);
            }
            mColleaguesList.setAdapter(adapter);
            stopLoading();
        }
    }

    /**
     * A badge is kept only if its value is non-empty and either differs from "0" or the badge has
     * the NIVEL_0 or VECHIME type. For example, a value of "3" of any type is kept, "0" is kept
     * only for those two types, and a null or empty value is always dropped. The header shows only
     * if at least one badge passes.
     */
    public void createBadgesList(List<BadgeModel> items) {
        if (items != null && !isDetached()) {
            List<BadgeModel> realBadges = new ArrayList<>();
            for (BadgeModel badge : items) {
                if (badge.getValue() != null && !badge.getValue().isEmpty() && (!badge.getValue().equals("0") || badge.getType().equals(BadgeType.NIVEL_0.getType()) || badge.getType().equals(BadgeType.VECHIME.getType()))) {
                    realBadges.add(badge);
                }
            }
            showHeader(mHeaderBadges, !realBadges.isEmpty());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            mBadgesList.setLayoutManager(layoutManager);
            BadgesAdaper adapter = new BadgesAdaper(realBadges);
            mBadgesList.setAdapter(adapter);
        }
    }

    @Override
    public void onAvatarClick(View v) {

    }

    /**
     * The target fragment and EDIT_REQUEST_CODE give the edit screen a reference back to this
     * fragment and the code to report with.
     */
    @OnClick(R.id.edit)
    public void onEdit(View v) {
        EditProfileFragment edit = EditProfileFragment.newInstance(mProfile);
        edit.setTargetFragment(this, EDIT_REQUEST_CODE);
        loadFragment(edit, true, true);
    }

    @Override
    @Subscribe
    public void onProfileChange(ProfileChangeEvent event) {
        // The new profile is stored even when detached, so a later view creation shows it.
        super.onProfileChange(event);
        mProfile = event.getProfile();
        if (!isDetached()) {
            initUI(event.getProfile());
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden header takes no space.
     */
    public void showHeader(View headerText, boolean visible) {
        if (visible) {
            headerText.setVisibility(View.VISIBLE);
        } else {
            headerText.setVisibility(View.GONE);
        }
    }
}
