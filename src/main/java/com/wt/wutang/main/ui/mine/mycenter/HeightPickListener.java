/*
 * Applies a height selection. The index from the first column picks an entry from the fragment's
 * height options; the entry is shown with a cm suffix, stored as the detail's height and reported
 * upward.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import com.wt.wutang.main.widget.iospic.OptionsPickerView;

class HeightPickListener implements OptionsPickerView.OnOptionsSelectListener
{
    final HeightClickListener clickListener;

    HeightPickListener (HeightClickListener parent)
    {
        clickListener = parent;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3)
    {
        // Without a loaded detail, the selection is dropped.
        if (clickListener.fragment.memberDetail == null)
        {
            return;
        }

        //返回的分别是三个级别的选中位置
        String content = clickListener.fragment.heightOptions.get(options1);
        // If the entry were 170, the view shows 170 cm while the stored height stays 170.
        clickListener.fragment.heightText.setText(content + " cm");

        clickListener.fragment.memberDetail.height = content;
        clickListener.fragment.profileClickListener.click(clickListener.fragment.memberDetail);
    }
}
