/*
 * Teacher registration form with a user name, a password, an email and four spinners. buildView
 * inflates form_teacher and binds the seven annotated views. initFields stores the registration
 * info and gives each spinner a CustomSpinnerAdapter built from the matching list. buildModel then
 * turns the text and the selected spinner values into a TEACHER registration request. The three
 * calls must run in that order, since each relies on fields set by the one before.
 */
package com.mivevik.kidibot.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivevik.kidibot.R;
import com.mivevik.kidibot.adapters.CustomSpinnerAdapter;
import com.mivevik.kidibot.models.ProfileModel;
import com.mivevik.kidibot.models.RegisterInfoModel;
import com.mivevik.kidibot.models.RequestModel;
import com.mivevik.kidibot.models.UserRole;

public class TeacherForm extends Form {
    @BindView(R.id.user)
    EditText mUser;

    @BindView(R.id.spinner_localitate)
    Spinner mSpinnerLoc;

    @BindView(R.id.spinner_scoala)
    Spinner mSpinnerScoala;

    @BindView(R.id.spinner_clasa)
    Spinner mSpinnerClass;

    @BindView(R.id.spinner_litera)
    Spinner mSpinnerLitera;

    @BindView(R.id.password)
    EditText mPassword;

    @BindView(R.id.email)
    EditText mEmail;

    @Override
    public void initFields(RegisterInfoModel mRegInfo, ProfileModel profileModel) {
        // Stored on the base-class field so it stays reachable after this call.
        this.mRegInfo = mRegInfo;
        // Each spinner gets its own adapter from the matching list's values and label.
        // getSpinnerSelectedVal later casts back to CustomSpinnerAdapter, so setting another
        // adapter type here would make buildModel throw.
        mSpinnerLoc.setAdapter(new CustomSpinnerAdapter(
                mRegInfo.getLocalitate().getValues(),
                mRegInfo.getLocalitate().getLabel()
        ));

        mSpinnerScoala.setAdapter(new CustomSpinnerAdapter(
                mRegInfo.getScoala().getValues(),
                mRegInfo.getScoala().getLabel()
        ));

        mSpinnerClass.setAdapter(new CustomSpinnerAdapter(
                mRegInfo.getClasa().getValues(),
                mRegInfo.getClasa().getLabel()
        ));

        mSpinnerLitera.setAdapter(new CustomSpinnerAdapter(
                mRegInfo.getLitera().getValues(),
                mRegInfo.getLitera().getLabel()
        ));
    }

    @Override
    public void buildView(Context ctx) {
        // Until the bind below runs, every @BindView field is null.
        mFormView = LayoutInflater.from(ctx).inflate(R.layout.form_teacher, null);
        ButterKnife.bind(this, mFormView);
    }

    @Override
    public RequestModel buildModel() {
        // Each spinner contributes its selected item's stored value rather than its position. The
        // email field's text is sent under parentEmail.
        return RequestModel.registerBuilder()
                .role(getRole().getValue())
                .user(mUser.getText().toString())
                .password(mPassword.getText().toString())

                .locality(getSpinnerSelectedVal(mSpinnerLoc))
                .school(getSpinnerSelectedVal(mSpinnerScoala))
                .schoolClass(getSpinnerSelectedVal(mSpinnerClass))
                .letter(getSpinnerSelectedVal(mSpinnerLitera))

                .parentEmail(mEmail.getText().toString())
                .build();
    }

    @Override
    public UserRole getRole() {
        return UserRole.TEACHER;
    }


}
