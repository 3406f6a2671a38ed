/*
 * Checks that the invitation screen loads its page for the receipt id with the login token and
 * version headers, and that a finished page load opens sharing only for some addresses.
 * onPageFinished is called on the web view client directly. The plain show address must leave the
 * latest dialog unchanged, while a comma-joined pair of addresses must bring up the share targets.
 * Picking the second target and reading the share SDK's static shares list checks the shared
 * address and title.
 */
package com.wt.wutang.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.home.InvitationActivity;
import com.wt.wutang.support.Ui;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

/** The page after a purchase: loaded with the member's token, and shared when the page asks. */
public class InvitationTest extends Home {

    @Test
    public void thePageIsLoadedWithTheTokenAndItsRedirectSharesTheInvitation() {
        String token = Ui.loginAs("13800000000", "123456");
        InvitationActivity invitation = Ui.start(InvitationActivity.class,
                new Intent(Ui.app(), InvitationActivity.class).putExtra("receiptId", "201"));
        WebView page = invitation.findViewById(R.id.webView);
        assertEquals("https://shop.example/member240/invitation/show?receiptId=201", shadowOf(page).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(page).getLastAdditionalHttpHeaders();
        // Authorization must be exactly the token loginAs returned, while sfToken is only checked
        // to be present.
        assertEquals(token, headers.get("Authorization"));
        assertEquals("member2.4.0", headers.get("versionId"));
        assertNotNull(headers.get("sfToken"));

        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://shop.example/member240/invitation/show?receiptId=201");
        // assertSame on the latest dialog shows that no new dialog appeared for the plain show
        // address.
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());

        shadowOf(page).getWebViewClient().onPageFinished(page,
                "https://shop.example/member240/invitation/done,https://shop.example/member240/invitation/share");
        GridView targets = ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.share_gridView);
        // Index 1 picks the second target of the grid.
        shadowOf(targets).performItemClick(1);
        Ui.until(() -> "分享成功".equals(Ui.lastToast()));
        List<?> shares = ReflectionHelpers.getStaticField(cn.sharesdk.framework.ShareSDK.class, "shares");
        Object share = shares.get(shares.size() - 1);
        // The shared address is the shared page with the receipt id passed as invitationId, not
        // the address the page loaded.
        assertEquals("http://shop.example/member240/invitation/shared/show?invitationId=201", ReflectionHelpers.getField(share, "url"));
        assertEquals("为啥你的好友瘦到不行  你却还在欺骗自己", ReflectionHelpers.getField(share, "title"));
    }
}
