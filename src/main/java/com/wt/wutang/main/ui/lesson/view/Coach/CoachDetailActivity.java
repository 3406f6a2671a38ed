/*
 * Shows one coach's profile: the coach entity and the gym name come from the launching Intent, and
 * each shown field falls back to placeholder text when the coach or the value is missing. onCreate
 * inflates the layout, looks up the views and only then binds the coach, because binding writes
 * into those views. The coach's photos feed a horizontal list, and taps on it go to a separate
 * listener that receives this activity.
 */
package com.wt.wutang.main.ui.lesson.view.Coach;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.SFCoachEntity;
import com.wt.wutang.main.entity.SFImageEntity;
import com.wt.wutang.main.ui.adapter.CoachImageAdapter;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.utils.ImageLoader2;
import com.wt.wutang.main.widget.HorizontalListView;
import com.wt.wutang.main.widget.roundimg.RoundedImageView;

import java.util.List;

/**
 * 教练详细页面(教练个人页)
 */
public class CoachDetailActivity extends BaseActivity {

    /**
     * Set in bindCoach from the "coach" extra and left null when that extra is absent; every
     * getter below checks for null before reading it.
     */
    SFCoachEntity coach;

     private TextView gymNameView;
     /**
      * Application context, assigned in initViews and handed to the photo adapter, which is one
      * reason initViews must run before bindCoach.
      */
     Context appContext;
     private RoundedImageView coachLogoView;
     private TextView coachNameView;
    private TextView coachDescView;
    private CoachImageAdapter photoAdapter;
    private TextView coachCertView;
    private HorizontalListView photosList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_coach_detail);

        initViews();
        bindCoach(getIntent());
	}

    private void bindCoach(Intent i) {
        // A missing or differently keyed extra gives null here, so a null coach is a normal case
        // for the rest of this method.
        coach = (SFCoachEntity) i.getSerializableExtra("coach");
        // With a null coach the URL passed is null, and the same default drawable is given for
        // both image arguments.
        ImageLoader2.getDefault().loadImage(this, coachLogoView, getAvatarUrl(coach), R.drawable.defaultgym, R.drawable.defaultgym);
        coachNameView.setText(getNameText(coach));
        coachDescView.setText(getDescriptionText(coach));
        coachCertView.setText(getCertificateText(coach));
        // The gym name is a separate String extra; the course page only adds it once its gym has
        // loaded, so it can be null here.
        gymNameView.setText(i.getStringExtra("GymName"));
        photoAdapter = new CoachImageAdapter(appContext,getPhotos(coach));
        photosList.setAdapter(photoAdapter);
        photosList.setOnItemClickListener(new CoachPhotoClickListener(CoachDetailActivity.this));
    }

    private void initViews() {
        gymNameView = (TextView) this.findViewById(R.id.tv_gym_name);
        coachLogoView = (RoundedImageView) this.findViewById(R.id.riv_coach_logo);
        coachNameView = (TextView) this.findViewById(R.id.tv_coach_name);
        coachDescView = (TextView) this.findViewById(R.id.tv_coach_desc);
        coachCertView = (TextView) this.findViewById(R.id.tv_coach_zizhi1);
        photosList = (HorizontalListView) this.findViewById(R.id.hlv_coach_photos);
        appContext = this.getApplicationContext();
    }

    /**
     * Unlike getNameText, an empty description also counts as missing, so "" shows the placeholder
     * rather than a blank line.
     */
    private String getDescriptionText(SFCoachEntity coach) {
        if(coach != null && coach.getDescription() != null && !"".equals(coach.getDescription())) {
            return coach.getDescription();
        } else {
            return "暂无简介";
        }
    }

    /**
     * A null coach or null name gives the placeholder, but an empty name is returned and shown as
     * it is.
     */
    private String getNameText(SFCoachEntity coach) {
        if(coach == null || coach.getName() == null){
            return "暂无名称";
        } else {
            return coach.getName();
        }

    }

    /**
     * Returns null for a null coach, otherwise the coach's own image list, which goes to the
     * adapter without checks.
     */
    final List<SFImageEntity> getPhotos(SFCoachEntity coach) {
        if(coach == null) {
            return null;
        } else {
            return coach.getImages();
        }
    }

    /**
     * Only a null certificate string falls back to the placeholder; an empty string is shown as it
     * is.
     */
    private String getCertificateText(SFCoachEntity coach) {
        if(coach != null && coach.getCertificateStr() != null) {
            return coach.getCertificateStr();
        } else {
            return "暂无";
        }
    }


    private String getAvatarUrl(SFCoachEntity coach) {
        if(coach == null){
            return null;
        } else {
            return  coach.getAvatar();
        }
    }
}
