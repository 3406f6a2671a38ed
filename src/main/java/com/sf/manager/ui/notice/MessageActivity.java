/*
 * Opens one conversation: reads its id from the launching intent, loads the conversation row and
 * its messages from the local database, and hands both to a MessageFragment placed in the content
 * frame. loadTalk must finish before showFragment, because it fills the talk field and the
 * messages list that the fragment receives.
 */
package com.sf.manager.ui.notice;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import com.sf.manager.base.BaseActivity;
import com.sf.manager.table.DaoMaster;
import com.sf.manager.table.DaoSession;
import com.sf.manager.table.MessageEntity;
import com.sf.manager.table.MessageEntityDao;
import com.sf.manager.table.TalkEntity;
import com.sf.manager.table.TalkEntityDao;
import com.wt.wutang.R;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {

    public static final String TAG = MessageActivity.class.getSimpleName() + "_tag";
    private Long talkId;
    private TalkEntity talk;
    private List<MessageEntity> messages = new ArrayList<MessageEntity>();
    private MessageActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the field is already available to anything that runs during
        // setup.
        activity = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        loadTalk(getIntent());

        showFragment(talk, messages);
    }

    private void loadTalk(Intent intent) {
        if (intent != null && intent.hasExtra("TALK_ID")) {
            // The -1 default does not apply here because the extra was checked just above; without
            // the extra, talkId stays null.
            talkId = intent.getLongExtra("TALK_ID", -1l);
        }
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(activity, "sf", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster master = new DaoMaster(db);
        DaoSession session = master.newSession();
        TalkEntityDao talkEntityDao = session.getTalkEntityDao();
        MessageEntityDao messageEntityDao = session.getMessageEntityDao();

        Log.d(TAG, "talkId = " + talkId);
        talk =
                talkEntityDao.load(talkId);

        // Messages whose talk id matches this conversation, newest first by creation time.
        List<MessageEntity> list =
                messageEntityDao.queryBuilder().where(MessageEntityDao.Properties.TaklId.eq(talk.getId()))
                        .orderDesc(MessageEntityDao.Properties.CreatTime).list();
        activity.messages.addAll(list);
    }

    private void showFragment(TalkEntity talk, List<MessageEntity> messages) {
        // A fragment kept by the manager under this tag, for example after the activity is
        // recreated, is reused and given the fresh data instead of adding a second copy.
        MessageFragment messageFragment =
                (MessageFragment) getSupportFragmentManager().findFragmentByTag("MessageFragment");
        if (messageFragment == null) {
            messageFragment =
                    new MessageFragment.MessageFragmentBuilder()
                            .setTalk(talk)
                            .setMessages(messages).build();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, messageFragment, "MessageFragment").commit();
        } else {
            messageFragment.setMessages(messages);
            messageFragment.setTalk(talk);
            getSupportFragmentManager().beginTransaction().show(messageFragment).commit();
        }

    }
}
