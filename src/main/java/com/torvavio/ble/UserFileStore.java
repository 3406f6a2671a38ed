/*
 * Keeps each user in a separate file in the user directory, named from the encrypted user id.
 * Files are written from user.encode and read back through QNUser.decode.
 */
package com.torvavio.ble;

import android.content.Context;

import com.torvavio.ble.utils.EncryptUtils;
import com.torvavio.ble.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserFileStore {

    Context context;

    public UserFileStore(Context context) {
        this.context = context;
    }

    List<QNUser> listUsers() {
        // Files the filter rejects are skipped, and a file whose contents decode to null is left
        // out. A null listing gives an empty list.
        File[] files = new File(FileUtils.getUserDir(context)).listFiles(new UserFileFilter(this));
        List<QNUser> users = new ArrayList<QNUser>();
        if (files != null) {
            for (File file : files) {
                String result = FileUtils.readFile(file);
                if (QNUser.decode(result) != null) {
                    users.add(QNUser.decode(result));
                }
            }
        }
        return users;
    }

    public void saveUser(QNUser user) {
        String path = userFilePath(user.id);
        FileUtils.writeFile(user.encode(), path);
    }

    public void deleteUser(String userId) {
        String path = userFilePath(userId);
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public QNUser loadUser(String userId) {
        return QNUser.decode(FileUtils.readPath(userFilePath(userId)));
    }

    String userFilePath(String userId) {
        // The user id is encrypted before it is used as the file name, and the .qnu extension is
        // appended.
        return FileUtils.getUserDir(context) + EncryptUtils.encrypt(userId) + ".qnu";
    }
}
