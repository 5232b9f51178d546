/*
 * Groups an avatar image, its caption and a check mark found inside one parent view into a single
 * selectable item. Taps on the image go to one registered listener, and setSelected keeps all
 * three views in step with the stored flag.
 */
package com.mivevik.kidibot.views;

import android.support.annotation.IdRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class AvatarView {

    private ImageView          mAvatarImg;
    private TextView           mAvatarText;
    private ImageView          mCheckImg;
    private OnAvatarClick      mAvatarClickListener;
    private boolean            mIsSelected;

    /**
     * All three ids must exist under parent, since the image is used straight away to attach the
     * click handler.
     */
    public AvatarView( View parent, @IdRes int idAvatar, @IdRes int idTextAvatar, @IdRes int idCheckAvatar ) {

        mAvatarImg = parent.findViewById( idAvatar );
        mAvatarText = parent.findViewById( idTextAvatar );
        mCheckImg = parent.findViewById( idCheckAvatar );


        mAvatarImg.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                // The listener may be set after construction or never, so a tap with none set does
                // nothing.
                if ( mAvatarClickListener != null )
                {
                    mAvatarClickListener.onClick( AvatarView.this );
                }
            }
         } );
    }

    public void setSelected( boolean selected ) {

        mIsSelected = selected;
        mAvatarText.setSelected( selected );
        mAvatarImg.setSelected( selected);

        if ( selected ) {
            mCheckImg.setVisibility( View.VISIBLE );
        } else {
            // INVISIBLE rather than GONE keeps the check mark's space, so the layout does not
            // shift when the selection changes.
            mCheckImg.setVisibility( View.INVISIBLE);
        }

    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setListener( OnAvatarClick listener ) {
        mAvatarClickListener = listener;
    }

    /**
     * Receives the AvatarView whose image was tapped, so one listener can serve several avatars.
     */
    public interface OnAvatarClick {
        void onClick(AvatarView view);
    }

}
