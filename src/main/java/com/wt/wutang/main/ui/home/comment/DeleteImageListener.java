/*
 * Confirm handler of the remove-picture dialog: on submit it rebuilds the activity's imageList
 * without the entry at the stored index and refreshes the grid; cancel does nothing.
 */
package com.wt.wutang.main.ui.home.comment;

import com.wt.wutang.main.entity.GridImageEntity;
import com.wt.wutang.main.widget.ChoiceDialog;

import java.util.ArrayList;

class DeleteImageListener implements ChoiceDialog.Listener{
    final GridItemClickListener parent;
    final long position;
    DeleteImageListener(GridItemClickListener parent, long id) {
        this.parent = parent;
        this.position = id;
    }

    @Override
    public void submit() {
        // An index at or past the list size is ignored, so the list is left as it is.
        if(parent.activity.imageList.size() > position){
            ArrayList<GridImageEntity> tmp = new ArrayList<>();
            for(int i = 0 ; i < parent.activity.imageList.size() ; i++){
                if(i != position) tmp.add(parent.activity.imageList.get(i));
            }
            parent.activity.imageList.clear();
            parent.activity.imageList.addAll(tmp);
            parent.activity.imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void cancel() {

    }
}
