package com.wt.wutang.main.entity;

import java.io.Serializable;

/**
 * A member as the older lesson, coupon, gift and receipt entities hold it; no built code reads its fields.
 */
public class SFPersonEntity implements Serializable {
}
