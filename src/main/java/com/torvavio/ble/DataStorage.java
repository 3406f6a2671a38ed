/*
 * Storage contract for saving measurement data, singly or as a list, and for reading the current
 * user list.
 */
package com.torvavio.ble;

import java.util.List;

public interface DataStorage {


    /**
     *  存储测量数据
     *
     */
    public void saveData(QNData data);


    /**
     *  存储测量数据列表
     *
     */
    public void saveDataList(List<QNData> dataList);



    /**
     *  获取用户信息列表
     *
     *  @return 返回当前的用户列表
     */
    public List<QNUser> getUsers();

}
