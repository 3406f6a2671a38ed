/*
 * Supplies the flow layout with one text view per tag. Each view is inflated with the fragment's
 * inflater from the item layout and shows the tag's name.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import android.view.View;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.flowTagEntity;
import com.wt.wutang.main.widget.flowlayoutView.FlowLayout;
import com.wt.wutang.main.widget.flowlayoutView.TagAdapter;

import java.util.List;

class FlowTagAdapter extends TagAdapter<flowTagEntity>
{
    final BodyTwoFragment fragment;

    FlowTagAdapter (BodyTwoFragment parent, List<flowTagEntity> datas)
    {
        super(datas);
        fragment = parent;
    }

    @Override
    public View getView(FlowLayout parent, int position, flowTagEntity flowTagEntity)
    {
        // Passing false means the view is not attached yet; the parent only supplies layout
        // params, and the flow layout adds the returned view itself.
        TextView tv = (TextView) fragment.inflater.inflate(R.layout.item_flowlayout,
                parent, false);
        tv.setText(flowTagEntity.getTagName());
        return tv;
    }
}
