/*
 * Takes the name submitted from ChangePersonInfoFragment and shows it in BodyOneFragment's name
 * field. When a member detail is loaded, it also stores the name there and reports the change
 * through profileClickListener.
 */
package com.wt.wutang.main.ui.mine.mycenter;

class BodyOneNameListener implements ChangePersonInfoFragment.SubmitListener {
    final BodyOneFragment fragment;

    BodyOneNameListener(BodyOneFragment bodyOneFragment) {
        fragment = bodyOneFragment;
    }

    @Override
    public void submit(String s) {
        fragment.nameText.setText(s);
        // The text is shown even without a detail; only the model update and the callback need
        // one.
        if (fragment.memberDetail != null) {
            fragment.memberDetail.name = s;
            fragment.profileClickListener.click(fragment.memberDetail);
        }
    }

}
