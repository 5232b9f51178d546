/*
 * Edit-profile form for a parent, with only a locality spinner and five text fields. initFields
 * fills them from the profile, buildModel returns an edit-profile request for the current user,
 * and getRole reports the parent role. buildView must run first.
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

public class EditFormParent extends Form
{
    @BindView(R.id.spinner_localitate)
    Spinner mSpinnerLoc;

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
        // The second adapter argument is null when the profile has a locality and "" when it has
        // none.
        mSpinnerLoc.setAdapter(new CustomSpinnerAdapter( info.getLocalitate().getValues(), model.getLocalitate() != null ? null : "" ));

        // The selection is posted to the current thread's looper and applied about 100 ms later,
        // after the adapter is attached. The text fields below are filled immediately.
        new Handler().postDelayed( new Runnable()
        {
            @Override
            public void run()
            {
                mSpinnerLoc.setSelection( info.getLocalitate().getValuePos( model.getLocalitate() ));
            }
        }, 100);

        mFirstName.setText( model.getFirstName() );
        mLastName.setText( model.getLastName() );
        mWebsite.setText( model.getUserUrl() );
        mDesc.setText( model.getDescription() );
        mEmailParinte.setText( model.getEmailParinte() );
    }

    @Override
    public void buildView( Context context )
    {
        // Uses the parent edit layout, which must hold every id bound by
        // EditFormParent_ViewBinding.
        mFormView = LayoutInflater.from( context ).inflate( R.layout.form_edit_parent, null );
        ButterKnife.bind( this, mFormView );
    }

    @Override
    public RequestModel buildModel()
    {
        // Only the locality and the text fields go into the request; no school, class or letter
        // values are set here.
        UserModel user = UserManager.getInstance().getUser();
        return RequestModel.editProfileBuilder( user.getID(), user.getSessionId() )
                .localitate( getSpinnerSelectedVal( mSpinnerLoc) )
                .emailParente( mEmailParinte.getText().toString() )
                .firstName( mFirstName.getText().toString() )
                .lastName( mLastName.getText().toString() )
                .website( mWebsite.getText().toString() )
                .description( mDesc.getText().toString() )
                .build();
    }

    @Override
    public UserRole getRole() {
        return UserRole.PARENT;
    }
}
