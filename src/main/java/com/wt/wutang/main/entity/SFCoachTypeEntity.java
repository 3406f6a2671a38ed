package com.wt.wutang.main.entity;

import java.io.Serializable;

/**
 * A coach type as the older contract entity holds it; no built code reads its fields.
 */
public class SFCoachTypeEntity implements Serializable {
}
