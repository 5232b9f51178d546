/*
 * Parent registration form with a user name, a password, an email and one locality spinner.
 * buildView inflates form_parent and binds the annotated fields, and initFields loads the locality
 * choices. buildModel then reads all four inputs into a registration request tagged with the
 * PARENT role.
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

public class ParentForm extends Form {
    @BindView(R.id.user)
    EditText mUser;

    @BindView(R.id.spinner_localitate)
    Spinner mSpinnerLoc;


    @BindView(R.id.parent_email)
    EditText mEmail;

    @BindView(R.id.password)
    EditText mPassword;

    @Override
    public void initFields(RegisterInfoModel mRegInfo, ProfileModel profileModel) {
        // Only the locality list is read from the given info, and the adapter receives its values
        // and label.
        mSpinnerLoc.setAdapter(new CustomSpinnerAdapter(
                mRegInfo.getLocalitate().getValues(),
                mRegInfo.getLocalitate().getLabel()
        ));
    }

    @Override
    public void buildView(Context ctx) {
        // The view is inflated with no parent, so the caller decides where it is attached. The
        // @BindView fields stay null until the bind on the next line, so buildView must precede
        // initFields and buildModel.
        mFormView = LayoutInflater.from(ctx).inflate(R.layout.form_parent, null);
        ButterKnife.bind(this, mFormView);
    }

    @Override
    public RequestModel buildModel() {
        // Values are read when this runs, so the request reflects whatever the user has entered at
        // that moment.
        return RequestModel.registerBuilder()
                .role(getRole().getValue())
                .user(mUser.getText().toString())
                .password(mPassword.getText().toString())

                .locality(getSpinnerSelectedVal(mSpinnerLoc))

                .parentEmail(mEmail.getText().toString())
                .build();
    }

    @Override
    public UserRole getRole() {
        return UserRole.PARENT;
    }
}
