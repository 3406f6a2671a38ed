/*
 * Builds the second body-profile page: three TagFlowLayout groups (role, sport and body tags) and
 * a three-column grid of six stature images. All of them edit one shared MemberDetail in place.
 * onCreateView fills the fixed tag lists, builds the adapters over them, then binds the views and
 * click listeners, in that order. setData later loads a saved detail into the adapters'
 * selections. Tag and stature taps go to separate listener classes that change memberDetail
 * through package-visible fields, and body-tag and stature changes are reported through the
 * OnDetailChangeListener given to setMyClick.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.GridPicEntity;
import com.wt.wutang.main.entity.MemberDetail;
import com.wt.wutang.main.entity.flowTagEntity;
import com.wt.wutang.main.ui.adapter.GridPicAdapter;
import com.wt.wutang.main.widget.flowlayoutView.TagAdapter;
import com.wt.wutang.main.widget.flowlayoutView.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BodyTwoFragment extends Fragment implements View.OnClickListener {

    private TagFlowLayout roleLayout;
    private TagFlowLayout sportLayout;
    private TagFlowLayout tagLayout;

    private GridView gridDisease;

    private boolean[] checked;
    private int[] selectedTags;

    /**
     * Set in initData and shared with the tag adapters, which inflate each tag view through it.
     */
    LayoutInflater inflater;
    private TagAdapter<flowTagEntity> roleAdapter, sportAdapter, tagAdapter;
    GridPicAdapter statureAdapter;
    OnDetailChangeListener clickListener;

    /**
     * Starts as an empty detail so the tap listeners can write to it before setData supplies a
     * real one.
     */
    MemberDetail memberDetail = new MemberDetail();
    ArrayList<flowTagEntity> roleTags = new ArrayList<>();
    ArrayList<flowTagEntity> bodyTags = new ArrayList<>();
    ArrayList<flowTagEntity> sportTags = new ArrayList<>();

    /**
     * Holds the body tags currently selected, keyed by tag name. TagClickListener toggles its
     * entries, and setTag turns their values into memberDetail.mytag.
     */
    HashMap<String, flowTagEntity> selectedTagMap = new HashMap<>();

    /**
     * Must be called before the first body-tag or stature tap, since both paths call clickListener
     * without a null check.
     */
    public void setMyClick(OnDetailChangeListener averageClickListener) {
        this.clickListener = averageClickListener;
    }

    public interface OnDetailChangeListener {
        void click(MemberDetail memberDetail);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: initData fills the lists that back the adapters, and initViews
        // attaches those adapters to the layouts.
        View view = inflater.inflate(R.layout.activity_body_test_content2, container, false);
        selectedTags = new int[4];
        checked = new boolean[6];
        initData();
        initAdapters();
        initViews(view);
        return view;
    }

    private void initData() {
        inflater = LayoutInflater.from(getActivity());

        ArrayList<GridPicEntity> list = new ArrayList<>();
        // GridPicAdapter receives two six-image lists in matching order. Grid positions 0 to 5 are
        // the values stored in currentstature.
        list.add(new GridPicEntity("", R.drawable.body_type_1));
        list.add(new GridPicEntity("", R.drawable.body_type_2));
        list.add(new GridPicEntity("", R.drawable.body_type_3));
        list.add(new GridPicEntity("", R.drawable.body_type_4));
        list.add(new GridPicEntity("", R.drawable.body_type_5));
        list.add(new GridPicEntity("", R.drawable.body_type_6));

        ArrayList<GridPicEntity> list1 = new ArrayList<>();
        list1.add(new GridPicEntity("", R.drawable.body_type_p1));
        list1.add(new GridPicEntity("", R.drawable.body_type_p2));
        list1.add(new GridPicEntity("", R.drawable.body_type_p3));
        list1.add(new GridPicEntity("", R.drawable.body_type_p4));
        list1.add(new GridPicEntity("", R.drawable.body_type_p5));
        list1.add(new GridPicEntity("", R.drawable.body_type_p6));

        statureAdapter = new GridPicAdapter(getActivity(), list, list1);

        // Each tag's value equals its index in its own list, so setData can use stored values
        // directly as list positions and selection indices.
        flowTagEntity tag_role1 = new flowTagEntity("学生党", 0);
        flowTagEntity tag_role2 = new flowTagEntity("上班族", 1);
        flowTagEntity tag_role3 = new flowTagEntity("辣妈", 2);

        flowTagEntity tag_body1 = new flowTagEntity("跳操", 0);
        flowTagEntity tag_body2 = new flowTagEntity("减脂", 1);
        flowTagEntity tag_body3 = new flowTagEntity("跑步", 2);
        flowTagEntity tag_body4 = new flowTagEntity("拜拜肉", 3);
        flowTagEntity tag_body5 = new flowTagEntity("大象腿", 4);
        flowTagEntity tag_body6 = new flowTagEntity("水桶腰", 5);

        flowTagEntity tag_sport1 = new flowTagEntity("从不运动", 0);
        flowTagEntity tag_sport2 = new flowTagEntity("偶然运动", 1);
        flowTagEntity tag_sport3 = new flowTagEntity("经常运动", 2);

        // onCreateView runs again whenever the view is recreated, so clearing keeps each list at
        // its fixed size instead of appending duplicates.
        roleTags.clear();
        bodyTags.clear();
        sportTags.clear();
        roleTags.add(tag_role1);
        roleTags.add(tag_role2);
        roleTags.add(tag_role3);

        bodyTags.add(tag_body1);
        bodyTags.add(tag_body2);
        bodyTags.add(tag_body3);
        bodyTags.add(tag_body4);
        bodyTags.add(tag_body5);
        bodyTags.add(tag_body6);

        sportTags.add(tag_sport1);
        sportTags.add(tag_sport2);
        sportTags.add(tag_sport3);
    }

    /**
     * Relies on the adapters built in onCreateView, so it must be called after the view exists. A
     * role or sport of -1 means none and leaves that adapter's selection untouched.
     */
    public void setData(MemberDetail memberDetail) {
        this.memberDetail = memberDetail;
        if (this.memberDetail.getMyrole() != -1) {
            roleAdapter.setSelectedList(new int[]{this.memberDetail.getMyrole()});
        }
        if (this.memberDetail.getMysport() != -1) {
            sportAdapter.setSelectedList(new int[]{this.memberDetail.getMysport()});
        }
        if (this.memberDetail.getMytag() != null) {
            // Each stored value indexes bodyTags, so it must be 0 to 5. For mytag {1, 4}, the map
            // gets the tags at positions 1 and 4, and that same array becomes the tag selection.
            selectedTags = this.memberDetail.getMytag();
            for (int i = 0; i < selectedTags.length; i++) {
                flowTagEntity flowTagEntity = bodyTags.get(selectedTags[i]);
                selectedTagMap.put(flowTagEntity.getTagName(), flowTagEntity);
            }
            tagAdapter.setSelectedList(selectedTags);
        }
        // A null stature passes -1 to the adapter instead of a grid position.
        if (this.memberDetail.currentstature != null) {
            statureAdapter.updateOne(this.memberDetail.currentstature);
        } else {
            statureAdapter.updateOne(-1);
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void initViews(View view) {
        roleLayout = (TagFlowLayout) view.findViewById(R.id.RoleFlowLayout);
        sportLayout = (TagFlowLayout) view.findViewById(R.id.SprotFlowLayout);
        tagLayout = (TagFlowLayout) view.findViewById(R.id.TagFlowLayout);

        gridDisease = (GridView) view.findViewById(R.id.grid_disease);
        // Six images in three columns give two rows. The listener writes the tapped position into
        // memberDetail.currentstature.
        gridDisease.setAdapter(statureAdapter);
        gridDisease.setNumColumns(3);
        gridDisease.setOnItemClickListener(new StatureItemClickListener(this));

        roleLayout.setAdapter(roleAdapter);
        roleLayout.setOnTagClickListener(new RoleTagClickListener(this));
        sportLayout.setAdapter(sportAdapter);
        sportLayout.setOnTagClickListener(new SportTagClickListener(this));
        tagLayout.setAdapter(tagAdapter);
        tagLayout.setOnTagClickListener(new TagClickListener(this));
    }

    private void initAdapters() {
        // Each adapter keeps this fragment for its inflater and renders the list it is given.
        roleAdapter = new RoleTagAdapter(this, roleTags);
        sportAdapter = new SportTagAdapter(this, sportTags);
        tagAdapter = new FlowTagAdapter(this, bodyTags);
    }

    /**
     * With an empty map, selectedTags and memberDetail.mytag become null. HashMap order is
     * unspecified, so the order of values in mytag can vary.
     */
    public void setTag(HashMap<String, flowTagEntity> tags) {
        if (tags.size() == 0) {
            selectedTags = null;
        } else {
            selectedTags = new int[tags.size()];
            int i = 0;
            for (Map.Entry<String, flowTagEntity> entry : tags.entrySet()) {
                flowTagEntity tag = entry.getValue();
                selectedTags[i] = tag.getValue();
                i++;
            }
        }
        // The new array, or null, replaces mytag on the current detail before the listener is
        // told.
        memberDetail.mytag = selectedTags;
        clickListener.click(memberDetail);
    }

}
