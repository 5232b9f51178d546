/*
 * Binds ChildForm's nine annotated view fields from a source view and clears them again on unbind,
 * following ButterKnife's binding pattern. One instance serves one target and cannot be reused
 * after unbind.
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

public class ChildForm_ViewBinding<T extends ChildForm> implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Each lookup throws an exception naming the field if the id is missing or the view has
     * another type, so the layout must contain all nine views.
     */
    @UiThread
    public ChildForm_ViewBinding(T target, View source) {
        this.target = target;

        target.mSpinnerLoc = Utils.findRequiredViewAsType(source, R.id.spinner_localitate, "field 'mSpinnerLoc'", Spinner.class);
        target.mSpinnerScoala = Utils.findRequiredViewAsType(source, R.id.spinner_scoala, "field 'mSpinnerScoala'", Spinner.class);
        target.mSpinnerClass = Utils.findRequiredViewAsType(source, R.id.spinner_clasa, "field 'mSpinnerClass'", Spinner.class);
        target.mSpinnerLitera = Utils.findRequiredViewAsType(source, R.id.spinner_litera, "field 'mSpinnerLitera'", Spinner.class);
        target.mSpinnerUserPart1 = Utils.findRequiredViewAsType(source, R.id.user_part_1, "field 'mSpinnerUserPart1'", Spinner.class);
        target.mSpinnerUserPart2 = Utils.findRequiredViewAsType(source, R.id.user_part_2, "field 'mSpinnerUserPart2'", Spinner.class);
        target.mSpinnerUserPart3 = Utils.findRequiredViewAsType(source, R.id.user_part_3, "field 'mSpinnerUserPart3'", Spinner.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
        target.mEmailParinte = Utils.findRequiredViewAsType(source, R.id.parent_email, "field 'mEmailParinte'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the form's references to the views once it is unbound.
        target.mSpinnerLoc = null;
        target.mSpinnerScoala = null;
        target.mSpinnerClass = null;
        target.mSpinnerLitera = null;
        target.mSpinnerUserPart1 = null;
        target.mSpinnerUserPart2 = null;
        target.mSpinnerUserPart3 = null;
        target.mPassword = null;
        target.mEmailParinte = null;

        this.target = null;
    }
}
