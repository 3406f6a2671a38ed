/*
 * Handles the end of a profile avatar upload. On success it closes the dialog, builds the avatar
 * address from the token's domain and the returned hash, stores it on the activity's person and
 * sends the update. On failure it only closes the dialog and shows a failure toast.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.wt.wutang.main.entity.TokenEntity;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadHandler implements UpCompletionHandler
{
    final ProfileActivity activity;
    /**
     * Token result whose domain is placed in front of the uploaded file's hash.
     */
    final TokenEntity entity;

    AvatarUploadHandler (ProfileActivity parent, TokenEntity param)
    {
        activity = parent;
        entity = param;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response)
    {
        if (info.isOK())
        {
            activity.closeDialog();
            activity.showToast("上传头像成功");

            String address = null;
            try
            {
                String hash = response.getString("hash");
                // The address is the scheme prefix, then the domain, a slash and the hash; for
                // example, domain d and hash h give the prefix followed by d/h.
                address = "http://" + entity.getDomain() + "/" + hash;
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            // A JSONException is only printed, so the address can still be null when it is stored
            // and sent.
            activity.person.setAvatar(address);
            activity.updatePerson(activity.person, true);
        }
        else
        {
            activity.closeDialog();
            activity.showToast("上传头像失败");
        }
    }
}
