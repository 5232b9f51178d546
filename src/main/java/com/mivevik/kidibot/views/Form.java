/*
 * Base for role-specific registration forms. A subclass inflates its layout in buildView, fills
 * its spinners from the registration info in initFields, and then collects the entered values into
 * a RequestModel in buildModel. getView hands out the inflated root.
 */
package com.mivevik.kidibot.views;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import com.mivevik.kidibot.adapters.CustomSpinnerAdapter;
import com.mivevik.kidibot.models.ProfileModel;
import com.mivevik.kidibot.models.RegisterInfoModel;
import com.mivevik.kidibot.models.RequestModel;
import com.mivevik.kidibot.models.UserRole;

public abstract class Form {

    public RegisterInfoModel mRegInfo;
    public View mFormView;

    public abstract UserRole getRole();

    public abstract void buildView(Context ctx);

    public abstract RequestModel buildModel();

    public abstract void initFields(RegisterInfoModel mRegInfo, ProfileModel profileModel);

    public View getView(){
        return mFormView;
    }

    /**
     * Maps the selected row to its stored value through the adapter, so the spinner must already
     * carry a CustomSpinnerAdapter set in initFields. With no selection, the position passed on is
     * -1.
     */
    protected String getSpinnerSelectedVal(Spinner spinner){
        return ((CustomSpinnerAdapter) spinner.getAdapter()).getItemVal(spinner.getSelectedItemPosition());
    }
}
