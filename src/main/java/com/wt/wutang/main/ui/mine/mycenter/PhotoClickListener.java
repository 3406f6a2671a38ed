/*
 * Starts photo selection through a new PhotoPicker built on the fragment's host activity, with one
 * picker for each click.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import android.view.View;

import com.wt.wutang.main.ui.base.PhotoPicker;

class PhotoClickListener implements View.OnClickListener
{
    final BodyOneFragment fragment;

    PhotoClickListener (BodyOneFragment parent)
    {
        fragment = parent;
    }

    @Override
    public void onClick(View v)
    {
        PhotoPicker pp = new PhotoPicker(fragment.getActivity());
        pp.setPhoto();
    }
}
