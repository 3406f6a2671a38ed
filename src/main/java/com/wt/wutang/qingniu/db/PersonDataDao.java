/*
 * Saves a user's profile fields as strings under fixed SpUtils keys and reads them back.
 * Getters return null when the stored string is empty. saveData writes only non-null fields, so a
 * null field leaves the previously stored value in place. It also fetches the avatar through
 * ImageCache when no file exists at a fixed external-storage path, or when the name recorded for
 * the last downloaded avatar differs from the entity's name.
 */
package com.wt.wutang.qingniu.db;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.wt.wutang.main.entity.PersonEntity;
import com.wt.wutang.main.utils.SpUtils;
import com.wt.wutang.main.utils.file.ImageCache;

import java.io.File;

/**
 * Description:从本地存储信息
 */

public class PersonDataDao {

    /**
     * Each field is written independently. An entity carrying only a new name updates that key and
     * keeps the stored gender, height, birthday and avatar.
     */
    public static void saveData(Context mContext, PersonEntity entity) {
        if (entity.getGender() != null) {
            SpUtils.saveString(mContext, "person_info_gender", entity.getGender());
        }

        if (entity.getHeight() != null) {
            SpUtils.saveString(mContext, "person_info_height", entity.getHeight());
        }

        if (entity.getBirthday() != null) {
            SpUtils.saveString(mContext, "person_info_birthday", entity.getBirthday());
        }

        if (entity.getAvatar() != null) {
            SpUtils.saveString(mContext, "person_info_avator", entity.getAvatar());
        }
        if (entity.getName()!=null){
            SpUtils.saveString(mContext, "person_info_name", entity.getName());
        }
        //本地头像文件不存在，或已保存头像对应的用户名不一致时，重新下载头像
        if (entity.getAvatar()!=null){
            // Only the existence of this path is checked here. The file's contents are never
            // compared with the avatar value.
            String path= Environment.getExternalStorageDirectory().getAbsolutePath()+"/person_avator";
            File file=new File(path);
            if (file.exists()){
                String name=SpUtils.getString(mContext,"user_avatar_name");
                // TextUtils.equals treats two nulls as equal. For example, with "A" recorded and
                // an entity named "B", the avatar is fetched again and "B" is recorded, so a later
                // call with "B" skips the download.
                if (!TextUtils.equals(entity.getName(), name)){
                    ImageCache util=new ImageCache();
                    util.downLoad_saveBitmap(entity.getAvatar());
                    // The name is recorded after the download call, and this record is what lets
                    // later calls skip the download.
                    SpUtils.saveString(mContext, "user_avatar_name", entity.getName());
                }
            }else{
                // With no local file, the avatar is always fetched, whatever name is recorded.
                ImageCache util=new ImageCache();
                util.downLoad_saveBitmap(entity.getAvatar());
                SpUtils.saveString(mContext, "user_avatar_name", entity.getName());
            }
        }
    }

    public static void saveAvator(Context mContext,Bitmap bitmap){
    }

    public static void getPerson(Context mContext) {
        PersonEntity entity=new PersonEntity();
        if (entity.getGender() != null) {
            SpUtils.saveString(mContext, "person_info_gender", entity.getGender());
        }
        if (entity.getHeight() != null) {
            SpUtils.saveString(mContext, "person_info_height", entity.getHeight());
        }

        if (entity.getBirthday() != null) {
            SpUtils.saveString(mContext, "person_info_birthday", entity.getBirthday());
        }

        if (entity.getAvatar() != null) {
            SpUtils.saveString(mContext, "person_info_avator", entity.getAvatar());
        }
        if (entity.getName()!=null){
            SpUtils.saveString(mContext, "person_info_name", entity.getName());
        }

        if (entity.getAvatar()!=null){
            ImageCache util=new ImageCache();
            util.downLoad_saveBitmap(entity.getAvatar());
        }
    }

    public static String getName(Context mContext) {
        String info = SpUtils.getString(mContext, "person_info_name");
        // An empty stored string is treated as absent, so callers only need to check for null.
        if ("".equals(info)) {
            return null;
        }
        return info;
    }

    public static String getAvator(Context mContext) {
        String info = SpUtils.getString(mContext, "person_info_avator");
        if ("".equals(info)) {
            return null;
        }
        return info;
    }


    /**
     * Reads the same key as getName and gives the same result, since isEmpty maps both null and
     * empty to null.
     */
    public static String getNickName(Context mContext){
        String NickName=SpUtils.getString(mContext, "person_info_name");
        if(TextUtils.isEmpty(NickName)){
            NickName=null;
        }
        return NickName;
    }

    /**
     * Delegates entirely to ImageCache.loadBitmap. No SpUtils key is read here.
     */
    public static Bitmap getAvator() {
        ImageCache util=new ImageCache();
        return util.loadBitmap();
    }

    public static String getGender(Context mContext) {
        String info = SpUtils.getString(mContext, "person_info_gender");
        if ("".equals(info)) {
            return null;
        }
        return info;
    }

    public static String getHeight(Context mContext) {
        String info = SpUtils.getString(mContext, "person_info_height");
        if ("".equals(info)) {
            return null;
        }
        return info;
    }

    public static String getBirthday(Context mContext) {
        String info = SpUtils.getString(mContext, "person_info_birthday");
        if ("".equals(info)) {
            return null;
        }
        return info;
    }

    /**
     * Unlike saveData, this writes its argument without a null check.
     */
    public static void savePhone(Context mContext,String s){
        SpUtils.saveString(mContext, "person_info_phone", s);
    }
    public static String getPhone(Context mContext) {
        String info = SpUtils.getString(mContext, "person_info_phone");
        if ("".equals(info)) {
            return null;
        }
        return info;
    }

    /**
     * Weight is kept as a string. Any parsing is left to callers of getWeight.
     */
    public static void saveWeight(Context mContext,String s){
        SpUtils.saveString(mContext, "person_info_weight", s);
    }
    public static String getWeight(Context mContext) {
        String info = SpUtils.getString(mContext, "person_info_weight");
        if ("".equals(info)) {
            return null;
        }
        return info;
    }

}
