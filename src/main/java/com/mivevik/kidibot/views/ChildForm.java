/*
 * Registration form for a child account. It inflates its layout, fills seven spinners with option
 * lists from the registration info, and turns the user's choices into a register request with the
 * child role. buildView must run before initFields and buildModel, because both use the views
 * bound there.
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

public class ChildForm extends Form
{
    @BindView(R.id.spinner_localitate)
    Spinner mSpinnerLoc;

    @BindView(R.id.spinner_scoala)
    Spinner mSpinnerScoala;

    @BindView(R.id.spinner_clasa)
    Spinner mSpinnerClass;

    @BindView(R.id.spinner_litera)
    Spinner mSpinnerLitera;

    @BindView(R.id.user_part_1)
    Spinner mSpinnerUserPart1;

    @BindView(R.id.user_part_2)
    Spinner mSpinnerUserPart2;

    @BindView(R.id.user_part_3)
    Spinner mSpinnerUserPart3;

    @BindView(R.id.password)
    EditText mPassword;

    @BindView(R.id.parent_email)
    EditText mEmailParinte;

    /**
     * Each spinner gets its own option list and label from the matching section of info. No
     * initial selection is set, and the profile model is not read here.
     */
    @Override
    public void initFields( RegisterInfoModel info, ProfileModel model )
    {
        mRegInfo = info;

        mSpinnerLoc.setAdapter(new CustomSpinnerAdapter( info.getLocalitate().getValues(), info.getLocalitate().getLabel() ));
        mSpinnerScoala.setAdapter(new CustomSpinnerAdapter( info.getScoala().getValues(), info.getScoala().getLabel() ));
        mSpinnerClass.setAdapter(new CustomSpinnerAdapter( info.getClasa().getValues(), info.getClasa().getLabel() ));
        mSpinnerLitera.setAdapter(new CustomSpinnerAdapter( info.getLitera().getValues(), info.getLitera().getLabel() ));

        // These three spinners supply the pieces that buildModel joins into the user name.
        mSpinnerUserPart1.setAdapter(new CustomSpinnerAdapter( info.getCopilSelect1().getValues(), info.getCopilSelect1().getLabel() ));
        mSpinnerUserPart2.setAdapter(new CustomSpinnerAdapter( info.getCopilSelect2().getValues(), info.getCopilSelect2().getLabel() ));
        mSpinnerUserPart3.setAdapter(new CustomSpinnerAdapter( info.getCopilSelect3().getValues(), info.getCopilSelect3().getLabel() ));
    }

    @Override
    public void buildView( Context context )
    {
        // Inflated without a parent view, so no container layout params are applied here.
        mFormView = LayoutInflater.from( context ).inflate( R.layout.form_child, null );
        // Binding fills the annotated fields from mFormView; until then they are null.
        ButterKnife.bind( this, mFormView );
    }

    @Override
    public RequestModel buildModel()
    {

        // The user name is the three part values joined with no separator, so parts "ana", "12"
        // and "x" give "ana12x". Password and parent email are sent exactly as typed, without
        // trimming.
        return RequestModel.registerBuilder()
                .role( getRole().getValue() )
                .user( getSpinnerSelectedVal( mSpinnerUserPart1 ) +
                        getSpinnerSelectedVal( mSpinnerUserPart2 ) +
                        getSpinnerSelectedVal( mSpinnerUserPart3 ))
                .password( mPassword.getText().toString())
                .locality( getSpinnerSelectedVal( mSpinnerLoc) )
                .school( getSpinnerSelectedVal( mSpinnerScoala) )
                .schoolClass( getSpinnerSelectedVal( mSpinnerClass) )
                .letter( getSpinnerSelectedVal( mSpinnerLitera) )
                .parentEmail( mEmailParinte.getText().toString() )
                .build();
    }

    @Override
    public UserRole getRole() {
        return UserRole.CHILD;
    }
}
