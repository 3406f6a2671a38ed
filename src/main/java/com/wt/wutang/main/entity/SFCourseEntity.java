package com.wt.wutang.main.entity;

import java.io.Serializable;

/**
 * A course as the older lesson entities hold it; no built code reads its fields.
 */
public class SFCourseEntity implements Serializable {
}
