package com.wt.wutang.main.entity;

import java.io.Serializable;

/**
 * A package lesson as the older receipt entities hold it; no built code reads its fields.
 */
public class PackageLessonEntity implements Serializable {
}
