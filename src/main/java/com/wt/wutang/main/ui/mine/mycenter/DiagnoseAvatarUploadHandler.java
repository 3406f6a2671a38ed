/*
 * Finishes an avatar upload made from the body test screen. On success, the returned hash becomes
 * the member detail's avatar address, and the whole detail is sent in a diagnose update whose
 * listeners hold this handler to reach the activity. On failure, it closes the dialog and shows a
 * failure toast.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.wt.wutang.main.entity.TokenEntity;
import com.wt.wutang.main.http.diagnose.MemberDiagnoseClient;

import org.json.JSONException;
import org.json.JSONObject;

class DiagnoseAvatarUploadHandler implements UpCompletionHandler
{
    final BodyTestActivity activity;
    final TokenEntity entity;

    DiagnoseAvatarUploadHandler (BodyTestActivity parent, TokenEntity param)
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
                // The address is the scheme prefix, the token's domain, a slash and the hash.
                address = "http://" + entity.getDomain() + "/" + hash;
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            // A JSONException is only printed, so the avatar can be set to null before the update
            // is sent.
            activity.memberDetail.avatar = address;

            // A new client is built for each upload from the activity's context.
            MemberDiagnoseClient client = new MemberDiagnoseClient(activity.context);
            client.updateDiagnose(activity.memberDetail, new DiagnoseUpdateSuccessCallback(this),
                    new DiagnoseUpdateFailCallback(this));
        }
        else
        {
            activity.closeDialog();
            activity.showToast("上传头像失败");
        }
    }
}
