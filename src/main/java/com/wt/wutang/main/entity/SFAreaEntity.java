package com.wt.wutang.main.entity;

import java.io.Serializable;

/**
 * A business area of a city as the older city entity holds it; no built code reads its fields.
 */
public class SFAreaEntity implements Serializable {
}
