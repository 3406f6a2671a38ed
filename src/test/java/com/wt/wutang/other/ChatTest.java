/*
 * Tests the customer-service chat, reached from the login screen and from the intro screen, plus
 * the quick-phrase picker. signIn() follows the chat service's own sign-in screen to the chat. It
 * checks that the sign-in screen finished and that the chat client's current user name starts with
 * android. No chat layout ids are used: find() locates the input, the send button and the message
 * list by view type. messages() turns the list's adapter items into text for contains checks.
 */
package com.wt.wutang.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.wt.wutang.R;
import com.wt.wutang.huanxinhelper.chat.ui.ChatActivity;
import com.wt.wutang.huanxinhelper.chat.ui.ShortCutMsgActivity;
import com.wt.wutang.main.ui.home.login.LoginActivity;
import com.wt.wutang.main.ui.home.login.LoginNewActivity;
import com.wt.wutang.main.ui.home.login.SugarFreeIntroduceActivity;
import com.wt.wutang.support.AppTestCase;
import com.wt.wutang.support.Ui;

import org.junit.Test;

/** The customer-service chat: its sign-in screen, the chat, the quick phrases. */
public class ChatTest extends AppTestCase {

    /** The chat sign-in screen signs in at the chat service and gives way to the chat. */
    private static ChatActivity signIn(Activity from) {
        // The fully qualified name tells this chat sign-in screen apart from the app's
        // LoginActivity imported above.
        com.wt.wutang.huanxinhelper.chat.ui.LoginActivity login =
                Ui.follow(from, com.wt.wutang.huanxinhelper.chat.ui.LoginActivity.class);
        ChatActivity chat = Ui.follow(login, ChatActivity.class);
        assertTrue(login.isFinishing());
        assertTrue(EMChatManager.getInstance().getCurrentUser().startsWith("android"));
        return chat;
    }

    /**
     * Depth-first, pre-order search that checks the view itself before its children and returns
     * the first view of the type, or null if there is none; on a layout holding two Buttons, it
     * returns the earlier child.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String messages(Activity chat) {
        // Expects a ListView in the window. Each adapter item is appended by its toString followed
        // by a newline, so an empty list gives an empty string.
        ListView list = find(chat.getWindow().getDecorView(), ListView.class);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.append(list.getAdapter().getItem(i)).append('\n');
        return out.toString();
    }

    @Test
    public void contactServiceFromLoginOpensTheChatWhichKeepsSentMessages() {
        LoginActivity login = Ui.start(LoginActivity.class);
        login.findViewById(R.id.ContactService).performClick();
        ChatActivity chat = signIn(login);

        View root = chat.getWindow().getDecorView();
        // Uses the first EditText and the first Button found, and the sent text must then appear
        // in the list after the prefix 我：.
        find(root, EditText.class).setText("请问训练营什么时候开始？");
        find(root, Button.class).performClick();
        assertTrue(messages(chat).contains("我：请问训练营什么时候开始？"));

        // A new chat screen must show the same message, so the history outlives the screen that
        // sent it.
        ChatActivity reopened = Ui.start(ChatActivity.class);
        assertTrue(messages(reopened).contains("我：请问训练营什么时候开始？"));
    }

    @Test
    public void introScreenChatLinkOpensTheChat() {
        LoginNewActivity start = Ui.start(LoginNewActivity.class);
        start.findViewById(R.id.LookVip).performClick();
        SugarFreeIntroduceActivity intro = Ui.follow(start, SugarFreeIntroduceActivity.class);
        intro.findViewById(R.id.chatLinkman).performClick();
        signIn(intro);
    }

    @Test
    public void quickPhrasePicksItsText() {
        ShortCutMsgActivity phrases = Ui.start(ShortCutMsgActivity.class);
        ListView list = phrases.findViewById(R.id.list);
        // Picking the first phrase finishes the picker with RESULT_OK and returns its text as
        // content, which must also equal the text_fahuo string.
        String first = list.getAdapter().getItem(0).toString();
        list.performItemClick(null, 0, 0);
        assertTrue(phrases.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(phrases).getResultCode());
        Intent result = shadowOf(phrases).getResultIntent();
        assertEquals(first, result.getStringExtra("content"));
        assertEquals(phrases.getString(R.string.text_fahuo), first);
    }
}
