/*
 * Applies a submitted name to the loaded person and sends the update; with no person loaded, it
 * shows a failure toast and sends nothing.
 */
package com.wt.wutang.main.ui.mine.mycenter;

class NameSubmitListener implements ChangePersonInfoFragment.SubmitListener
{
    final ProfileActivity activity;

    NameSubmitListener (ProfileActivity parent)
    {
        activity = parent;
    }

    @Override
    public void submit(String name)
    {
        if (activity.person == null)
        {
            activity.showToast("更改姓名失败");
            return;
        }

        activity.person.setName(name);
        activity.updatePerson(activity.person, true);
    }
}
