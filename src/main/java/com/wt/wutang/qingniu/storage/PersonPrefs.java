/*
 * Keeps the user's profile fields, phone and last weight as strings in shared preferences through
 * SpUtils, and passes avatar downloading and loading to ImageCache. Each string getter maps an
 * empty stored value to null, so null means unset. saveData writes only the non-null fields of a
 * PersonEntity and may start an avatar download. saveWeight and getWeight let the scale callbacks
 * compare each reading with the last accepted one and store it.
 */
package com.wt.wutang.qingniu.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.wt.wutang.main.entity.PersonEntity;
import com.wt.wutang.main.utils.SpUtils;
import com.wt.wutang.main.utils.file.ImageCache;

import java.io.File;

public class PersonPrefs {

    /**
     * Null fields are skipped, so saving a partial entity keeps earlier values for the missing
     * fields.
     */
    public static void saveData(Context context, PersonEntity entity) {

        if (entity.getGender() != null) {
            SpUtils.saveString(context, "person_info_gender", entity.getGender());

        }
        if (entity.getHeight() != null) {
            SpUtils.saveString(context, "person_info_height", entity.getHeight());
        }
        if (entity.getBirthday() != null) {
            SpUtils.saveString(context, "person_info_birthday", entity.getBirthday());
        }
        if (entity.getAvatar() != null) {
            // getAvator(Context) reads this same key, so the two must change together.
            SpUtils.saveString(context, "person_info_avator", entity.getAvatar());
        }
        if (entity.getName() != null) {
            SpUtils.saveString(context, "person_info_name", entity.getName());
        }

        if (entity.getAvatar() != null) {

            // This path is only checked for existence here; the download itself goes through
            // ImageCache.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/person_avator";
            File file = new File(path);
            if (file.exists()) {
                // With the file present, the avatar is downloaded again only when the name differs
                // from the one last stored, so a new picture under the same name is not fetched; a
                // null name skips the download.
                if (entity.getName() != null && !entity.getName().equals(SpUtils.getString(context, "user_avatar_name"))) {
                    ImageCache am =  new ImageCache();
                    am.downLoad_saveBitmap(entity.getAvatar());
                    SpUtils.saveString(context, "user_avatar_name",entity.getName());
                }
            } else {
                // With no file yet, the avatar is downloaded whatever the name, and the name is
                // recorded for the comparison on later saves.
                ImageCache am =  new ImageCache();
                am.downLoad_saveBitmap(entity.getAvatar());
                SpUtils.saveString(context, "user_avatar_name",entity.getName());
            }
        }
    }
    /**
     * Builds a fresh PersonEntity and writes whichever of its fields are non-null. If it has an
     * avatar, it downloads it with no file or name check, unlike saveData.
     */
    public static void getPerson(Context context ){
        PersonEntity entity = new PersonEntity();
        if (entity.getGender() != null) {
            SpUtils.saveString(context, "person_info_gender", entity.getGender());

        }
        if (entity.getHeight() != null) {
            SpUtils.saveString(context, "person_info_height", entity.getHeight());
        }
        if (entity.getBirthday() != null) {
            SpUtils.saveString(context, "person_info_birthday", entity.getBirthday());
        }
        if (entity.getAvatar() != null) {
            SpUtils.saveString(context, "person_info_avator", entity.getAvatar());
        }
        if (entity.getName() != null) {
            SpUtils.saveString(context, "person_info_name", entity.getName());
        }

        if (entity.getAvatar() != null ) {
            ImageCache am =  new ImageCache();
            am.downLoad_saveBitmap(entity.getAvatar());
        }
    }
    public static String getName(Context context) {
        String string = SpUtils.getString(context, "person_info_name");
        if ("".equals(string)) {
            return null;
        }
        return string;
    }

    public static void saveAvator(Context context, Bitmap bitmap) {
    }

    /**
     * Returns the avatar string saved by saveData under the same key, not an image.
     */
    public static String getAvator(Context context) {
        String string = SpUtils.getString(context, "person_info_avator");
        if ("".equals(string)) {
            return null;
        }
        return string;
    }
    /**
     * Reads the avatar bitmap through ImageCache, not from preferences.
     */
    public static Bitmap getAvator(){
        ImageCache am = new ImageCache();
        return am.loadBitmap();
    }

    public static String getGender(Context context) {
        String string = SpUtils.getString(context, "person_info_gender");
        if ("".equals(string)) {
            return null;
        }
        return string;
    }

    public static String getHeight(Context context) {
        String string = SpUtils.getString(context, "person_info_height");
        if ("".equals(string)) {
            return null;
        }
        return string;
    }

    public static String getBirthday(Context context) {
        String string = SpUtils.getString(context, "person_info_birthday");
        if ("".equals(string)) {
            return null;
        }
        return string;
    }
    /**
     * There is no null check here, unlike saveData, and an empty phone reads back as null.
     */
    public static void savePhone(Context context,String phone){
        SpUtils.saveString(context,"person_info_phone",phone);
    }
    public static String getPhone(Context context){
        String string = SpUtils.getString(context,"person_info_phone");
        if ("".equals(string)){
            return null;
        }
        return string;
    }
    /**
     * The weight is kept as text, so 62.5f is saved as "62.5". getWeight returns it for
     * Float.valueOf to parse in the scale callback.
     */
    public static void saveWeight(Context context,String weight ){
        SpUtils.saveString(context,"person_info_weight",weight);
    }
    public static String getWeight(Context context){
        // An empty value becomes null, which the scale callback treats as no previous weight, so
        // the next reading is saved without a prompt.
        String s = SpUtils.getString(context,"person_info_weight");
        if ("".equals(s)){
            return null;
        }
        return s;
    }
}
