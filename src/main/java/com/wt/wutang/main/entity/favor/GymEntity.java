/*
 * Plain data holder for a gym's id, name, address and logo, all stored as public strings.
 */
package com.wt.wutang.main.entity.favor;

public class GymEntity {
    public String id;
    public String name;
    public String address;
    public String logo;
}
