/*
 * Renders each role tag in BodyTwoFragment's role layout as a TextView showing the tag's name.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import android.view.View;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.flowTagEntity;
import com.wt.wutang.main.widget.flowlayoutView.FlowLayout;
import com.wt.wutang.main.widget.flowlayoutView.TagAdapter;

import java.util.List;

class RoleTagAdapter extends TagAdapter<flowTagEntity> {
    final BodyTwoFragment fragment;

    /**
     * The tag list is passed straight to the base adapter.
     */
    RoleTagAdapter(BodyTwoFragment fragment, List<flowTagEntity> tags) {
        super(tags);
        this.fragment = fragment;
    }

    @Override
    public View getView(FlowLayout parent, int position, flowTagEntity tag) {
        // Uses the fragment's inflater, which initData sets before the adapters are built. The
        // item layout's root must be a TextView. It is inflated against the parent without
        // attaching, so the flow layout adds it itself.
        TextView textView = (TextView) fragment.inflater.inflate(R.layout.item_flowlayout, parent, false);
        textView.setText(tag.getTagName());
        return textView;
    }
}
