/*
 * Edit-profile form for a teacher. Four spinners show the profile's locality, school, class and
 * letter, and text fields show its names, website, description and parent email. From these it
 * builds an edit-profile request for the logged-in user. getRole reports the teacher role, and
 * buildView has to run before initFields or buildModel.
 */
package com.mivevik.kidibot.views;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivevik.kidibot.R;
import com.mivevik.kidibot.adapters.CustomSpinnerAdapter;
import com.mivevik.kidibot.engine.UserManager;
import com.mivevik.kidibot.models.ProfileModel;
import com.mivevik.kidibot.models.RegisterInfoModel;
import com.mivevik.kidibot.models.RequestModel;
import com.mivevik.kidibot.models.UserModel;
import com.mivevik.kidibot.models.UserRole;

public class EditTeacherForm extends Form
{

    @BindView(R.id.spinner_localitate)
    Spinner mSpinnerLoc;

    @BindView(R.id.spinner_scoala)
    Spinner mSpinnerScoala;

    @BindView(R.id.spinner_clasa)
    Spinner mSpinnerClass;

    @BindView(R.id.spinner_litera)
    Spinner mSpinnerLitera;

    @BindView(R.id.first_name)
    EditText mFirstName;

    @BindView(R.id.last_name)
    EditText mLastName;

    @BindView(R.id.website)
    EditText mWebsite;

    @BindView(R.id.description)
    EditText mDesc;

    @BindView(R.id.parent_email)
    EditText mEmailParinte;

    @Override
    public void initFields( RegisterInfoModel info, ProfileModel model )
    {
        mRegInfo = info;

        // The adapter's second argument is null if the profile holds a value for that list and ""
        // if not. For example, a teacher with no class set passes "" for the class spinner.
        mSpinnerLoc.setAdapter(new CustomSpinnerAdapter( info.getLocalitate().getValues(), model.getLocalitate() != null ? null : "" ));
        mSpinnerScoala.setAdapter(new CustomSpinnerAdapter( info.getScoala().getValues(), model.getScoala() != null ? null : "" ));
        mSpinnerClass.setAdapter(new CustomSpinnerAdapter( info.getClasa().getValues(), model.getClasa() != null ? null : "" ));
        // Same outcome as the lines above, with the test inverted.
        mSpinnerLitera.setAdapter(new CustomSpinnerAdapter( info.getLitera().getValues(), model.getLitera() == null ? "" : null ));

        // Posted on a Handler for the current thread's looper and run about 100 ms later, once the
        // adapters are attached. The runnable reads info and model at the time it runs.
        new Handler().postDelayed( new Runnable()
        {
            @Override
            public void run()
            {
                // getValuePos turns each stored value into the index that setSelection shows.
                mSpinnerLoc.setSelection( info.getLocalitate().getValuePos( model.getLocalitate() ));
                mSpinnerScoala.setSelection( info.getScoala().getValuePos( model.getScoala() ));
                mSpinnerClass.setSelection( info.getClasa().getValuePos( model.getClasa() ));
                mSpinnerLitera.setSelection( info.getLitera().getValuePos( model.getLitera() ));
            }
        }, 100);

        // Text fields are set immediately, before the delayed spinner selection runs.
        mFirstName.setText( model.getFirstName() );
        mLastName.setText( model.getLastName() );
        mWebsite.setText( model.getUserUrl() );
        mDesc.setText( model.getDescription() );
        mEmailParinte.setText( model.getEmailParinte() );
    }

    @Override
    public void buildView( Context context )
    {
        mFormView = LayoutInflater.from( context ).inflate( R.layout.form_edit_teacher, null );
        ButterKnife.bind( this, mFormView );
    }

    @Override
    public RequestModel buildModel()
    {
        // The request is keyed by the current UserManager user's id and session id, read when
        // buildModel runs.
        UserModel user = UserManager.getInstance().getUser();
        return RequestModel.editProfileBuilder( user.getID(), user.getSessionId() )
                .localitate( getSpinnerSelectedVal( mSpinnerLoc) )
                .scoala( getSpinnerSelectedVal( mSpinnerScoala) )
                .clasa( getSpinnerSelectedVal( mSpinnerClass) )
                .litera( getSpinnerSelectedVal( mSpinnerLitera) )
                .emailParente( mEmailParinte.getText().toString() )
                .firstName( mFirstName.getText().toString() )
                .lastName( mLastName.getText().toString() )
                .website( mWebsite.getText().toString() )
                .description( mDesc.getText().toString() )
                .build();
    }

    @Override
    public UserRole getRole() {
        return UserRole.TEACHER;
    }
}
