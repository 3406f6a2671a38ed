package com.wt.wutang.main.entity;

import java.io.Serializable;

/**
 * A diet check-in result; the parsers read no field of it.
 */
public class PunchDietEntity implements Serializable {
}
