/*
 * Toggles a body tag in BodyTwoFragment's selectedTagMap on each tap. It then rebuilds
 * memberDetail.mytag from the map through setTag.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import android.view.View;

import com.wt.wutang.main.entity.flowTagEntity;
import com.wt.wutang.main.widget.flowlayoutView.FlowLayout;
import com.wt.wutang.main.widget.flowlayoutView.TagFlowLayout;

class TagClickListener implements TagFlowLayout.OnTagClickListener {
    final BodyTwoFragment fragment;

    TagClickListener(BodyTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        flowTagEntity entity = fragment.bodyTags.get(position);
        // A null result means the tapped tag is not selected yet.
        flowTagEntity selected = fragment.selectedTagMap.get(entity.getTagName());
        if(selected != null) {
            // the map is keyed by tag name
            fragment.selectedTagMap.remove(entity.getTagName());
            // Every put on this map, here and in BodyTwoFragment.setData, uses the entity's own
            // name as the key. So the names match, and a selected tag is removed without being
            // re-added.
            if(!entity.getTagName().equals(selected.getTagName()))
                fragment.selectedTagMap.put(entity.getTagName(), entity);
        } else {
            fragment.selectedTagMap.put(entity.getTagName(), entity);
        }
        // Tapping values 1 and then 4 leaves both in the map, so mytag holds 1 and 4. Tapping 1
        // again leaves only 4, and removing the last tag makes mytag null.
        fragment.setTag(fragment.selectedTagMap);
        return true;
    }
}
