package com.wt.wutang.main.entity;

import java.io.Serializable;

/**
 * A receipt comment as the older receipt entity holds it; no built code reads its fields.
 */
public class SFCommentEntity implements Serializable {
}
