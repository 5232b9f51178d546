/*
 * Binds EditChildForm's nine annotated fields (four spinners and five text inputs) from the
 * inflated edit layout, and clears them on unbind. Each instance binds one target once.
 */
package com.mivevik.kidibot.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivevik.kidibot.R;

public class EditChildForm_ViewBinding<T extends EditChildForm> implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    protected T target;

    /**
     * Every id must be present with the declared widget type, or binding fails with an exception
     * naming the field. The lookups are independent, so their order does not matter.
     */
    @UiThread
    public EditChildForm_ViewBinding(T target, View source) {
        this.target = target;

        target.mSpinnerLoc = Utils.findRequiredViewAsType(source, R.id.spinner_localitate, "field 'mSpinnerLoc'", Spinner.class);
        target.mSpinnerScoala = Utils.findRequiredViewAsType(source, R.id.spinner_scoala, "field 'mSpinnerScoala'", Spinner.class);
        target.mSpinnerClass = Utils.findRequiredViewAsType(source, R.id.spinner_clasa, "field 'mSpinnerClass'", Spinner.class);
        target.mSpinnerLitera = Utils.findRequiredViewAsType(source, R.id.spinner_litera, "field 'mSpinnerLitera'", Spinner.class);
        target.mEmailParinte = Utils.findRequiredViewAsType(source, R.id.parent_email, "field 'mEmailParinte'", EditText.class);
        target.mFirstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'mFirstName'", EditText.class);
        target.mLastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'mLastName'", EditText.class);
        target.mWebsite = Utils.findRequiredViewAsType(source, R.id.website, "field 'mWebsite'", EditText.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDesc'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this the form's view fields are null, so its initFields or buildModel would fail
        // until it is bound again.
        target.mSpinnerLoc = null;
        target.mSpinnerScoala = null;
        target.mSpinnerClass = null;
        target.mSpinnerLitera = null;
        target.mEmailParinte = null;
        target.mFirstName = null;
        target.mLastName = null;
        target.mWebsite = null;
        target.mDesc = null;

        this.target = null;
    }
}
