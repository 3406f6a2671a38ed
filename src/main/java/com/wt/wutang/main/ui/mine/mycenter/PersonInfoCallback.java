/*
 * Handles the person fetch. The result replaces the activity's person, fills the name and birthday
 * views, and is saved to preferences with the activity's context.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.PersonEntity;
import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.utils.ImageLoader2;
import com.wt.wutang.qingniu.storage.PersonPrefs;

class PersonInfoCallback extends ResultCallback<PersonEntity>
{
    final ProfileActivity activity;
    /**
     * The avatar image is reloaded only when this flag is false.
     */
    final boolean loadAvatar;

    PersonInfoCallback (ProfileActivity parent, boolean update)
    {
        activity = parent;
        loadAvatar = update;
    }

    @Override
    public void onSuccess(PersonEntity result)
    {
        activity.person = result;

        // The avatar is drawn as a circle into the avatar view, with the logo drawable passed as
        // the last argument.
        if (!loadAvatar)
            ImageLoader2.getDefault().loadImageCircle(activity, activity.avatarView,
                    activity.person.getAvatar(), R.drawable.logoicon);

        activity.nameView.setText(activity.person.getName());
        activity.showBirthday(activity.person);
        // Saving comes after the views are filled, so the preferences hold the same person that is
        // on screen.
        PersonPrefs.saveData(activity.context, activity.person);
    }

    @Override
    public void onFail(String errorMsg)
    {

    }
}
