/*
 * Edit-profile form for a child. It inflates its layout, fills four spinners and five text fields
 * from the current profile, and builds an edit-profile request for the logged-in user from what is
 * on screen. Text fields are filled at once, but spinner selections are applied later through a
 * posted runnable. buildView has to run before initFields.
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

public class EditChildForm extends Form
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

    /**
     * info supplies the option lists and positions, and model supplies the current values. The
     * delayed runnable below reads both.
     */
    @Override
    public void initFields( RegisterInfoModel info, ProfileModel model )
    {
        mRegInfo = info;

        // The second argument is null when the profile already has a value and an empty string
        // when it has none; a profile with no locality passes "".
        mSpinnerLoc.setAdapter(new CustomSpinnerAdapter( info.getLocalitate().getValues(), model.getLocalitate() != null ? null : "" ));
        mSpinnerScoala.setAdapter(new CustomSpinnerAdapter( info.getScoala().getValues(), model.getScoala() != null ? null : "" ));
        mSpinnerClass.setAdapter(new CustomSpinnerAdapter( info.getClasa().getValues(), model.getClasa() != null ? null : "" ));
        // The test is written the other way round but gives the same result as the three lines
        // above.
        mSpinnerLitera.setAdapter(new CustomSpinnerAdapter( info.getLitera().getValues(), model.getLitera() == null ? "" : null ));

        // A Handler built with no looper posts to the current thread's looper. This runnable
        // therefore runs on that thread about 100 ms after initFields returns, once the adapters
        // above are in place.
        new Handler().postDelayed( new Runnable()
        {
            @Override
            public void run()
            {
                // getValuePos maps each stored profile value to its index in the matching option
                // list, and setSelection then shows that index.
                mSpinnerLoc.setSelection( info.getLocalitate().getValuePos( model.getLocalitate() ));
                mSpinnerScoala.setSelection( info.getScoala().getValuePos( model.getScoala() ));
                mSpinnerClass.setSelection( info.getClasa().getValuePos( model.getClasa() ));
                mSpinnerLitera.setSelection( info.getLitera().getValuePos( model.getLitera() ));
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
        mFormView = LayoutInflater.from( context ).inflate( R.layout.form_edit_child, null );
        ButterKnife.bind( this, mFormView );
    }

    @Override
    public RequestModel buildModel()
    {
        // The id and session id come from the user held by UserManager at the moment buildModel
        // runs, not from the profile passed to initFields.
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
        return UserRole.CHILD;
    }
}
